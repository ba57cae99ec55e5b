/*
 * Maps UserFeedEntryExtendedAction to and from a flat JSON object of string values plus one
 * numeric time. parse walks the object's keys and parseField assigns each known key through its
 * setter, while unknown keys and any nested object or array under them are skipped. serialize
 * writes the four subclass strings first, then the five inherited strings, then the time.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes the four properties declared in UserFeedEntryExtendedAction and the ones it
 * inherits from UserFeedEntryAction.
 */
public final class UserFeedEntryExtendedAction$$JsonObjectMapper extends JsonMapper<UserFeedEntryExtendedAction> {
  @Override
  public UserFeedEntryExtendedAction parse(JsonParser jsonParser) throws IOException {
    UserFeedEntryExtendedAction object = new UserFeedEntryExtendedAction();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, produces null.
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
  public void parseField(UserFeedEntryExtendedAction object, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively, so "userNickName" and "reviewerNickname" must
    // be spelled with the capitals shown here.
    if ("reviewerNickname".equals(fieldName)) {
      object.setReviewerNickname(jsonParser.getValueAsString(null));
    } else if ("reviewerThumbnailServingUrl".equals(fieldName)) {
      object.setReviewerThumbnailServingUrl(jsonParser.getValueAsString(null));
    } else if ("userNickName".equals(fieldName)) {
      object.setUserNickName(jsonParser.getValueAsString(null));
    } else if ("userThumbnailServingUrl".equals(fieldName)) {
      object.setUserThumbnailServingUrl(jsonParser.getValueAsString(null));
    } else if ("userId".equals(fieldName)) {
      object.setUserId(jsonParser.getValueAsString(null));
    } else if ("postId".equals(fieldName)) {
      object.setPostId(jsonParser.getValueAsString(null));
    } else if ("action".equals(fieldName)) {
      object.setAction(jsonParser.getValueAsString(null));
    } else if ("reviewerId".equals(fieldName)) {
      object.setReviewerId(jsonParser.getValueAsString(null));
    } else if ("content".equals(fieldName)) {
      object.setContent(jsonParser.getValueAsString(null));
    } else if ("actionPostTime".equals(fieldName)) {
      // getValueAsLong converts a numeric string such as "1500" to 1500 and gives 0 for JSON null
      // or any value it cannot convert.
      object.setActionPostTime(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(UserFeedEntryExtendedAction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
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
    // Each pair holds a JSON key and its current value; a pair with a null value is skipped, and
    // the rest are written in the listed order.
    for (String[] field : new String[][] {{"userId", object.getUserId()}, {"postId", object.getPostId()},
        {"action", object.getAction()}, {"reviewerId", object.getReviewerId()}, {"content", object.getContent()}}) {
      if (field[1] != null) {
        jsonGenerator.writeStringField(field[0], field[1]);
      }
    }
    // Written unconditionally because a long cannot be null, so an object parsed from JSON without
    // actionPostTime is written back with "actionPostTime":0.
    jsonGenerator.writeNumberField("actionPostTime", object.getActionPostTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
