/*
 * Reads and writes StatusMessage as JSON through Jackson's streaming parser and generator for
 * LoganSquare. parse walks the object's fields and hands each one to parseField, which keeps only
 * "message". serialize writes that field back only when it is non-null.
 */
package com.weldedor.droid90lib.api;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class StatusMessage$$JsonObjectMapper extends JsonMapper<StatusMessage> {
  @Override
  public StatusMessage parse(JsonParser jsonParser) throws IOException {
    StatusMessage instance = new StatusMessage();
    // A fresh parser has no current token yet, so it is advanced once before checking for an
    // object start.
    if (jsonParser.getCurrentToken() == null)
      jsonParser.nextToken();
    // Input that is not an object, for example a bare string or an array, is skipped and yields
    // null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For fields that hold a nested array or object, skipChildren moves past their contents;
      // after a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(StatusMessage instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StatusMessage object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the field is written, so a caller can place it inside
    // an object it opened itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
