/*
 * Reads and writes TokenModel's two string properties, model and token, as a flat JSON object;
 * keys other than these two are skipped along with any nested value under them.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TokenModel$$JsonObjectMapper extends JsonMapper<TokenModel> {
  @Override
  public TokenModel parse(JsonParser jsonParser) throws IOException {
    TokenModel object = new TokenModel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level JSON null or array gives null instead of an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(TokenModel object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("model".equals(fieldName)) {
      // getValueAsString returns the text of a scalar, so a number 42 is stored as "42", while
      // JSON null, an object or an array stores null.
      object.setModel(jsonParser.getValueAsString(null));
    } else if ("token".equals(fieldName)) {
      object.setToken(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(TokenModel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false the caller supplies the surrounding braces, so these fields can be added to an
    // object already being written.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are left out entirely rather than written as JSON null; parse reads a
    // missing key as null, so the round trip keeps the value.
    if (object.getModel() != null) {
      jsonGenerator.writeStringField("model", object.getModel());
    }
    if (object.getToken() != null) {
      jsonGenerator.writeStringField("token", object.getToken());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
