/*
 * Maps one rank-score JSON object to and from UserProgramRankScoreVo. parse walks the fields and
 * passes each to parseField, which copies the four known keys and ignores the rest; serialize
 * writes them back.
 */
package com.weldedor.droid90lib.transport;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProgramRankScoreVo$$JsonObjectMapper extends JsonMapper<UserProgramRankScoreVo> {
  @Override
  public UserProgramRankScoreVo parse(JsonParser jsonParser) throws IOException {
    UserProgramRankScoreVo instance = new UserProgramRankScoreVo();
    // Advances only when no token is current, so a caller already positioned on START_OBJECT keeps
    // its place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so a JSON null inside a ranks array becomes a null list
    // element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProgramRankScoreVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("score".equals(fieldName)) {
      // getValueAsDouble yields 0.0 for null or unconvertible values. Numeric text converts, so
      // "12.5" gives 12.5.
      instance.score = jsonParser.getValueAsDouble();
    } else if ("servingUrl".equals(fieldName)) {
      instance.servingUrl = jsonParser.getValueAsString(null);
    } else if ("userId".equals(fieldName)) {
      instance.userId = jsonParser.getValueAsString(null);
    } else if ("userNickname".equals(fieldName)) {
      instance.userNickname = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(UserProgramRankScoreVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // score is a primitive, so it is always written, as 0.0 when never set. The three strings are
    // omitted when null.
    jsonGenerator.writeNumberField("score", object.score);
    if (object.servingUrl != null) {
      jsonGenerator.writeStringField("servingUrl", object.servingUrl);
    }
    if (object.userId != null) {
      jsonGenerator.writeStringField("userId", object.userId);
    }
    if (object.userNickname != null) {
      jsonGenerator.writeStringField("userNickname", object.userNickname);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
