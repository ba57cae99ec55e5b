package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes only the four properties declared in UserFeedEntryExtendedAction. Inherited
 * keys such as userId or postId are skipped on parse and never written, so after a round trip they
 * are null and actionPostTime is 0.
 */
public final class UserFeedEntryExtendedAction$$JsonObjectMapper extends JsonMapper<UserFeedEntryExtendedAction> {
  @Override
  public UserFeedEntryExtendedAction parse(JsonParser jsonParser) throws IOException {
    UserFeedEntryExtendedAction object = new UserFeedEntryExtendedAction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, JSON null included, returns null after skipping its children.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // The skipChildren call below steps over nested values of keys this mapper does not handle.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(UserFeedEntryExtendedAction object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reviewerNickname".equals(fieldName)) {
      // Scalars are stored as their text. JSON null, arrays and objects give null.
      object.setReviewerNickname(jsonParser.getValueAsString(null));
    } else if ("reviewerThumbnailServingUrl".equals(fieldName)) {
      object.setReviewerThumbnailServingUrl(jsonParser.getValueAsString(null));
    } else if ("userNickName".equals(fieldName)) {
      object.setUserNickName(jsonParser.getValueAsString(null));
    } else if ("userThumbnailServingUrl".equals(fieldName)) {
      object.setUserThumbnailServingUrl(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UserFeedEntryExtendedAction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null properties are omitted instead of being written as null.
    if (object.getReviewerNickname() != null) {
      jsonGenerator.writeStringField("reviewerNickname", object.getReviewerNickname());
    }
    if (object.getReviewerThumbnailServingUrl() != null) {
      jsonGenerator.writeStringField("reviewerThumbnailServingUrl", object.getReviewerThumbnailServingUrl());
    }
    if (object.getUserNickName() != null) {
      jsonGenerator.writeStringField("userNickName", object.getUserNickName());
    }
    if (object.getUserThumbnailServingUrl() != null) {
      jsonGenerator.writeStringField("userThumbnailServingUrl", object.getUserThumbnailServingUrl());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
