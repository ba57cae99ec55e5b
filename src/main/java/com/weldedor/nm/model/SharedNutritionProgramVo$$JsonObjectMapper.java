/*
 * LoganSquare mapper for SharedNutritionProgramVo that handles the subclass's own fields and hands
 * every other field to the NutritionProgramVo mapper. parse runs the same token loop as the parent
 * mapper, and parseField checks the subclass names first, then falls back to the parent. serialize
 * writes the non-null subclass fields and then asks the parent mapper to append the inherited
 * fields to the same object without opening a new one, so one flat JSON object carries both sets.
 */
package com.weldedor.nm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SharedNutritionProgramVo$$JsonObjectMapper extends JsonMapper<SharedNutritionProgramVo> {
  /**
   * Looked up once from LoganSquare when the class loads and shared by all calls, this mapper
   * handles the inherited fields.
   */
  private static final JsonMapper<NutritionProgramVo> parentObjectMapper = LoganSquare.mapperFor(NutritionProgramVo.class);

  @Override
  public SharedNutritionProgramVo parse(JsonParser jsonParser) throws IOException {
    SharedNutritionProgramVo instance = new SharedNutritionProgramVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // As in the parent mapper, input that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards nested values that no setter consumed, so the next pass starts at a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharedNutritionProgramVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("downloadCount".equals(fieldName)) {
      // The wrapper-typed fields check for JSON null first, so "downloadCount": null stays null
      // while "downloadCount": 5 becomes 5L.
      instance.setDownloadCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("enabled".equals(fieldName)) {
      instance.setEnabled(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("lastUpdate".equals(fieldName)) {
      instance.setLastUpdate(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("numberOfDays".equals(fieldName)) {
      instance.setNumberOfDays(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("productVersion".equals(fieldName)) {
      // String fields use a null default, so a JSON null or a value that cannot be turned into
      // text is stored as null.
      instance.setProductVersion(jsonParser.getValueAsString(null));
    } else if ("ratingAverage".equals(fieldName)) {
      instance.setRatingAverage(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("ratingCount".equals(fieldName)) {
      instance.setRatingCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("ratingSum".equals(fieldName)) {
      instance.setRatingSum(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("ratingUpdateDate".equals(fieldName)) {
      instance.setRatingUpdateDate(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("userId".equals(fieldName)) {
      instance.setUserId(jsonParser.getValueAsString(null));
    } else if ("userNickName".equals(fieldName)) {
      instance.setUserNickName(jsonParser.getValueAsString(null));
    } else if ("userServingUrl".equals(fieldName)) {
      instance.setUserServingUrl(jsonParser.getValueAsString(null));
    }
    else {
      // Every other name, including id, name, notes, npid, time and editable, goes to the parent
      // mapper, which ignores names it does not know.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(SharedNutritionProgramVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null subclass field is left out of the output instead of being written as JSON null.
    if (object.getDownloadCount() != null) {
      jsonGenerator.writeNumberField("downloadCount", object.getDownloadCount());
    }
    if (object.getEnabled() != null) {
      jsonGenerator.writeBooleanField("enabled", object.getEnabled());
    }
    if (object.getLastUpdate() != null) {
      jsonGenerator.writeNumberField("lastUpdate", object.getLastUpdate());
    }
    if (object.getNumberOfDays() != null) {
      jsonGenerator.writeNumberField("numberOfDays", object.getNumberOfDays());
    }
    if (object.getProductVersion() != null) {
      jsonGenerator.writeStringField("productVersion", object.getProductVersion());
    }
    if (object.getRatingAverage() != null) {
      jsonGenerator.writeNumberField("ratingAverage", object.getRatingAverage());
    }
    if (object.getRatingCount() != null) {
      jsonGenerator.writeNumberField("ratingCount", object.getRatingCount());
    }
    if (object.getRatingSum() != null) {
      jsonGenerator.writeNumberField("ratingSum", object.getRatingSum());
    }
    if (object.getRatingUpdateDate() != null) {
      jsonGenerator.writeNumberField("ratingUpdateDate", object.getRatingUpdateDate());
    }
    if (object.getUserId() != null) {
      jsonGenerator.writeStringField("userId", object.getUserId());
    }
    if (object.getUserNickName() != null) {
      jsonGenerator.writeStringField("userNickName", object.getUserNickName());
    }
    if (object.getUserServingUrl() != null) {
      jsonGenerator.writeStringField("userServingUrl", object.getUserServingUrl());
    }
    // The parent writes editable, id, name, notes, npid and time after the subclass fields, and
    // false stops it from opening or closing a second object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
