/*
 * Converts one RatingReviewsVo to and from JSON with Jackson streaming, used both on its own and
 * for each rating nested in ProgramReviewsVo. parse reads an object key by key through parseField
 * and returns null for any non-object value. serialize always writes rating and reviewDate, and
 * writes the three strings only when they are non-null.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RatingReviewsVo$$JsonObjectMapper extends JsonMapper<RatingReviewsVo> {
  
  @Override
  public RatingReviewsVo parse(JsonParser jsonParser) throws IOException {
    RatingReviewsVo instance = new RatingReviewsVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Nested containers under names parseField does not handle are skipped here.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(RatingReviewsVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if("comment".equals(fieldName)) {
      instance.setComment(jsonParser.getValueAsString(null));
    } else if("rating".equals(fieldName)) {
      // Read as a double and narrowed to float, so 4.5 stays 4.5 while values that need more
      // precision are rounded; JSON null gives 0.
      instance.setRating((float) jsonParser.getValueAsDouble());
    } else if("reviewDate".equals(fieldName)) {
      // JSON null gives 0, the same as a missing key.
      instance.setReviewDate(jsonParser.getValueAsLong());
    } else if("userNickname".equals(fieldName)) {
      instance.setUserNickname(jsonParser.getValueAsString(null));
    } else if("userServingUrl".equals(fieldName)) {
      instance.setUserServingUrl(jsonParser.getValueAsString(null));
    }
  }


  @Override
  public void serialize(RatingReviewsVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Strings are omitted when null, so they parse back as null.
    if (object.getComment() != null) {
      jsonGenerator.writeStringField("comment", object.getComment());
    }
    jsonGenerator.writeNumberField("rating", object.getRating());
    jsonGenerator.writeNumberField("reviewDate", object.getReviewDate());
    if (object.getUserNickname() != null) {
      jsonGenerator.writeStringField("userNickname", object.getUserNickname());
    }
    if (object.getUserServingUrl() != null) {
      jsonGenerator.writeStringField("userServingUrl", object.getUserServingUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
