/*
 * Converts RequestBackupTokenVo to and from JSON through Jackson streaming calls for LoganSquare.
 * parse walks the tokens of one object and hands each field to parseField, which fills token and
 * lastUpdated and ignores any other name. serialize writes only the non-null fields back, wrapped
 * in braces when asked.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RequestBackupTokenVo$$JsonObjectMapper extends JsonMapper<RequestBackupTokenVo> {
  @Override
  public RequestBackupTokenVo parse(JsonParser uniqueClassJsonParser) throws IOException {
    RequestBackupTokenVo instance = new RequestBackupTokenVo();
    // A parser that has not read anything yet has no current token, so one advance is needed to
    // reach the opening brace.
    if (uniqueClassJsonParser.getCurrentToken() == null) {
      uniqueClassJsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null or an array, is skipped whole and the
    // result is null.
    if (uniqueClassJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      uniqueClassJsonParser.skipChildren();
      
      return null;
    }
    
    while (uniqueClassJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = uniqueClassJsonParser.getCurrentName();
      uniqueClassJsonParser.nextToken();
      parseField(instance, fieldName, uniqueClassJsonParser);
      // Moves past any nested object or array that parseField did not consume, such as the value
      // of an unknown field, so the next iteration starts on a field name.
      uniqueClassJsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RequestBackupTokenVo instance, String fieldName, JsonParser uniqueClassJsonParser) throws IOException {
    if ("lastUpdated".equals(fieldName)) {
      // A JSON null leaves lastUpdated null instead of 0; other tokens go through getValueAsLong.
      instance.lastUpdated = uniqueClassJsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? uniqueClassJsonParser.getValueAsLong() : null;
    } else if ("token".equals(fieldName)) {
      instance.token = uniqueClassJsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RequestBackupTokenVo object, JsonGenerator uniqueClassJsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeStartObject();
    }
    
    // Null fields are left out rather than written as JSON null.
    if (object.lastUpdated != null) {
      uniqueClassJsonGenerator.writeNumberField("lastUpdated", object.lastUpdated);
    }
    
    if (object.token != null) {
      uniqueClassJsonGenerator.writeStringField("token", object.token);
    }
    
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeEndObject();
    }
  }
}
