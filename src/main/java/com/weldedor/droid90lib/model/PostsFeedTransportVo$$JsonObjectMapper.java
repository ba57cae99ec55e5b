/*
 * Converts PostsFeedTransportVo to and from JSON: a cursor string plus a userPosts array whose
 * elements are handled by the DayNotesPost mapper. The object loop in parse works like
 * DayNotesPost$$JsonObjectMapper's: unknown keys are skipped and non-object input yields null.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PostsFeedTransportVo$$JsonObjectMapper extends JsonMapper<PostsFeedTransportVo> {
  /**
   * Looked up through LoganSquare once, when this class loads, and reused for every element.
   */
  private static final JsonMapper<DayNotesPost> COM_WELDEDOR_DROID90LIB_MODEL_DAYNOTESPOST__JSONOBJECTMAPPER = LoganSquare.mapperFor(DayNotesPost.class);

  @Override
  public PostsFeedTransportVo parse(JsonParser jsonParser) throws IOException {
    PostsFeedTransportVo instance = new PostsFeedTransportVo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PostsFeedTransportVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cursor".equals(fieldName)) {
      instance.setCursor(jsonParser.getValueAsString(null));
    } else if ("userPosts".equals(fieldName)) {
      // Only an array fills the list; a JSON null or any other value sets userPosts to null, not
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DayNotesPost> posts = new ArrayList<DayNotesPost>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed starting on its own opening token; a non-object element, such
          // as null, is added to the list as null.
          posts.add(COM_WELDEDOR_DROID90LIB_MODEL_DAYNOTESPOST__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setUserPosts(posts);
      } else {
        instance.setUserPosts(null);
      }
    }
  }

  @Override
  public void serialize(PostsFeedTransportVo instance, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (instance.getCursor() != null) {
      jsonGenerator.writeStringField("cursor", instance.getCursor());
    }
    List<DayNotesPost> userPosts = instance.getUserPosts();
    if (userPosts != null) {
      jsonGenerator.writeFieldName("userPosts");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list of [post, null] is written as a one-element array and
      // reads back with size 1.
      for (DayNotesPost post : userPosts) {
        if (post != null) {
          COM_WELDEDOR_DROID90LIB_MODEL_DAYNOTESPOST__JSONOBJECTMAPPER.serialize(post, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
