/*
 * Converts DayNotesPost to and from JSON with the Jackson streaming parser and generator under
 * LoganSquare's JsonMapper contract. parse walks one object's keys and hands each value to
 * parseField, which matches the key against a fixed set of names and calls the setter; unknown
 * keys are ignored. serialize writes the same keys and leaves out nullable ones whose value is
 * null. Of the inherited DayNotes fields, only notes, programName, dayId, time, pid and photoPath
 * are read and written; id and shareWithEFT are not.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DayNotesPost$$JsonObjectMapper extends JsonMapper<DayNotesPost> {
  @Override
  public DayNotesPost parse(JsonParser jsonParser) throws IOException {
    DayNotesPost instance = new DayNotesPost();
    // A fresh parser has no current token yet, so it is advanced once; when called mid-stream, as
    // for an array element, the parser already sits on the object's opening token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and yields null instead
    // of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value so parseField sees the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array left under the value, so an unknown key with a structured
      // value doesn't derail the loop; for a scalar value this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DayNotesPost instance, String fieldName, JsonParser jsonParser) throws IOException {
    if("commentCount".equals(fieldName)){
      // A JSON null leaves commentCount null; otherwise getValueAsInt converts the value, giving 0
      // for text that isn't a number.
      instance.setCommentCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null );
    } else if("fileId".equals(fieldName)){
      // getValueAsString(null) yields null for a JSON null or a non-scalar value.
      instance.setFileId(jsonParser.getValueAsString(null));
    } else if("likeCount".equals(fieldName)){
      instance.setLikeCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null );
    } else if("postId".equals(fieldName)){
      instance.setPostId(jsonParser.getValueAsString(null));
    } else if("postTime".equals(fieldName)){
      instance.setPostTime(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null );
    } else if("servingUrl".equals(fieldName)){
      instance.setServingUrl(jsonParser.getValueAsString(null));
    } else if("shareCount".equals(fieldName)){
      instance.setShareCount(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null );
    } else if("userId".equals(fieldName)){
      instance.setUserId(jsonParser.getValueAsString(null));
    } else if("userNickname".equals(fieldName)){
      instance.setUserNickname(jsonParser.getValueAsString(null));
    } else if("userThumbnailServingUrl".equals(fieldName)){
      instance.setUserThumbnailServingUrl(jsonParser.getValueAsString(null));
    } else if("notes".equals(fieldName)){
      instance.setNotes(jsonParser.getValueAsString(null));
    } else if("programName".equals(fieldName)){
      instance.setProgramName(jsonParser.getValueAsString(null));
    } else if("dayId".equals(fieldName)){
      // dayId, time and pid are primitives, so a JSON null or non-numeric value becomes 0 here
      // rather than null.
      instance.setDayId(jsonParser.getValueAsInt());
    } else if("time".equals(fieldName)){
      instance.setTime(jsonParser.getValueAsLong());
    } else if("pid".equals(fieldName)){
      instance.setPid(jsonParser.getValueAsLong());
    } else if("photoPath".equals(fieldName)){
      instance.setPhotoPath(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(DayNotesPost object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getCommentCount() != null) {
      jsonGenerator.writeNumberField("commentCount", object.getCommentCount());
    }
    if (object.getFileId() != null) {
      jsonGenerator.writeStringField("fileId", object.getFileId());
    }
    if (object.getLikeCount() != null) {
      jsonGenerator.writeNumberField("likeCount", object.getLikeCount());
    }
    if (object.getPostId() != null) {
      jsonGenerator.writeStringField("postId", object.getPostId());
    }
    if (object.getPostTime() != null) {
      jsonGenerator.writeNumberField("postTime", object.getPostTime());
    }
    if (object.getServingUrl() != null) {
      jsonGenerator.writeStringField("servingUrl", object.getServingUrl());
    }
    if (object.getShareCount() != null) {
      jsonGenerator.writeNumberField("shareCount", object.getShareCount());
    }
    if (object.getUserId() != null) {
      jsonGenerator.writeStringField("userId", object.getUserId());
    }
    if (object.getUserNickname() != null) {
      jsonGenerator.writeStringField("userNickname", object.getUserNickname());
    }
    if (object.getUserThumbnailServingUrl() != null) {
      jsonGenerator.writeStringField("userThumbnailServingUrl", object.getUserThumbnailServingUrl());
    }
    if (object.getNotes() != null) {
      jsonGenerator.writeStringField("notes", object.getNotes());
    }
    if (object.getProgramName() != null) {
      jsonGenerator.writeStringField("programName", object.getProgramName());
    }
    // Written unconditionally because these getters return primitives, so 0 is emitted even when
    // never set.
    jsonGenerator.writeNumberField("dayId", object.getDayId());
    jsonGenerator.writeNumberField("time", object.getTime());
    jsonGenerator.writeNumberField("pid", object.getPid());
    if (object.getPhotoPath() != null) {
      jsonGenerator.writeStringField("photoPath", object.getPhotoPath());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
