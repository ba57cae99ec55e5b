/*
 * Converts SharedProgramVo objects to and from JSON objects using the LoganSquare mapper contract
 * over a Jackson streaming parser and generator. parse walks the object token by token and hands
 * each field to parseField. parseField fills the twelve shared-program properties and passes every
 * other name to the ProgramVo mapper, so the superclass's own logic reads the inherited
 * properties. serialize works the same way in reverse: it writes the non-null shared properties,
 * then lets the ProgramVo mapper append its properties to the same JSON object. The parent mapper
 * is looked up once and kept in a static field.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SharedProgramVo$$JsonObjectMapper extends JsonMapper<SharedProgramVo> {
  /**
   * The superclass mapper is resolved once at class load. Both parseField and serialize delegate
   * to it, so ProgramVo's own properties need no handling here.
   */
  private static final JsonMapper<ProgramVo> parentObjectMapper = LoganSquare.mapperFor(ProgramVo.class);

  @Override
  public SharedProgramVo parse(JsonParser jsonParser) throws IOException {
    SharedProgramVo instance = new SharedProgramVo();
    // A parser that has not been advanced has no current token, so it steps once to reach the
    // first token. A parser already on START_OBJECT, such as one inside an enclosing array, is
    // used as it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, yields null. skipChildren
    // moves past an array or object so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a FIELD_NAME token. The name is read first, then the parser moves
    // onto the value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left the parser on the start of a nested object or array it did not consume,
      // this skips to the matching end, so the next nextToken lands on the following field name.
      // On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharedProgramVo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("downloadCount".equals(fieldName)) {
      // Boxed numeric and boolean properties test for VALUE_NULL so a JSON null becomes a Java
      // null; without the test, getValueAsLong would give 0. For example, {"downloadCount": null}
      // leaves downloadCount null, while {"downloadCount": 7} stores 7L.
      object.setDownloadCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("enabled".equals(fieldName)) {
      object.setEnabled(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null);
    } else if ("lastUpdate".equals(fieldName)) {
      object.setLastUpdate(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("numberOfDays".equals(fieldName)) {
      object.setNumberOfDays(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null);
    } else if ("productVersion".equals(fieldName)) {
      // getValueAsString(null) returns the given default, null, for a JSON null, so string
      // properties need no separate VALUE_NULL test.
      object.setProductVersion(jsonParser.getValueAsString(null));
    } else if ("ratingAverage".equals(fieldName)) {
      object.setRatingAverage(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("ratingCount".equals(fieldName)) {
      object.setRatingCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("ratingSum".equals(fieldName)) {
      object.setRatingSum(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsDouble() : null);
    } else if ("ratingUpdateDate".equals(fieldName)) {
      object.setRatingUpdateDate(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("userId".equals(fieldName)) {
      object.setUserId(jsonParser.getValueAsString(null));
    } else if ("userNickName".equals(fieldName)) {
      object.setUserNickName(jsonParser.getValueAsString(null));
    } else if ("userServingUrl".equals(fieldName)) {
      object.setUserServingUrl(jsonParser.getValueAsString(null));
    } else {
      // Names not handled above, including all of ProgramVo's own properties, go to the superclass
      // mapper, which decides what happens to names it does not know.
      parentObjectMapper.parseField(object, fieldName, jsonParser);
    }
  }

  /**
   * writeStartAndEnd is false when an enclosing serializer has already opened the object; this
   * method then only appends fields. Null properties are left out rather than written as JSON
   * null, and parse maps an absent key to null as well, so a round trip keeps them null.
   */
  @Override
  public void serialize(SharedProgramVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    // Parent properties are written after the shared ones, with writeStartAndEnd false, so they
    // join the object opened above instead of starting a nested one. This call must come before
    // writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
