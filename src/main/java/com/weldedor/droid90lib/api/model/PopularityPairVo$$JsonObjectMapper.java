/*
 * Converts PopularityPairVo to and from JSON using LoganSquare on top of the Jackson streaming
 * API. parse walks the fields of one object and passes each name and its value to parseField,
 * which fills count and time. serialize writes only the fields that are non-null.
 */
package com.weldedor.droid90lib.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PopularityPairVo$$JsonObjectMapper extends JsonMapper<PopularityPairVo> {
  @Override
  public PopularityPairVo parse(JsonParser jsonParser) throws IOException {
    PopularityPairVo instance = new PopularityPairVo();
    // A parser that has not been advanced has no current token, so it moves once onto the first
    // token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the nested object or array of a field that parseField ignored, so the loop
      // resumes at the next name. On a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PopularityPairVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // A JSON null leaves count null. Other tokens are coerced by getValueAsLong, so the string
      // "12" becomes 12.
      instance.count = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("time".equals(fieldName)) {
      instance.time = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  @Override
  public void serialize(PopularityPairVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.count != null) {
      jsonGenerator.writeNumberField("count", object.count);
    }
    if (object.time != null) {
      jsonGenerator.writeNumberField("time", object.time);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
