/*
 * Converts UserProfileActivityTransportVo to and from JSON through LoganSquare's JsonMapper, using
 * Jackson's streaming parser and generator. parse walks one JSON object key by key and hands each
 * value to parseField, which sets the cursor, builds the action list, or passes the profile to the
 * SharedUserProfile mapper. serialize writes the non-null fields back under the same keys. Nested
 * types are handled by mappers looked up once from LoganSquare.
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

public final class UserProfileActivityTransportVo$$JsonObjectMapper extends JsonMapper<UserProfileActivityTransportVo> {
  /**
   * Both nested mappers are looked up once when the class loads and are shared by every call.
   */
  private static final JsonMapper<SharedUserProfile> COM_WELDEDOR_DROID90LIB_MODEL_SHAREDUSERPROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(SharedUserProfile.class);
  private static final JsonMapper<UserFeedEntryExtendedAction> COM_WELDEDOR_DROID90LIB_MODEL_USERFEEDENTRYEXTENDEDACTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(UserFeedEntryExtendedAction.class);
  
  @Override
  public UserProfileActivityTransportVo parse(JsonParser jsonParser) throws IOException {
    UserProfileActivityTransportVo instance = new UserProfileActivityTransportVo();
    // A fresh parser has no current token yet, so step onto the first one before checking it.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as JSON null or an array, is skipped whole and gives
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Move from the key to its value so parseField starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // A value that parseField ignored, such as an object under an unknown key, is skipped here;
      // after a consumed value the parser sits on a closing token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProfileActivityTransportVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cursor".equals(fieldName)) {
      // A JSON null, object or array here yields a null cursor.
      instance.setCursor(jsonParser.getValueAsString(null));
    }
    else if ("userFeedActions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserFeedEntryExtendedAction> collection1 = new ArrayList<UserFeedEntryExtendedAction>();
        // Each element is parsed by the nested mapper, starting on the element's first token,
        // until the closing bracket.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_WELDEDOR_DROID90LIB_MODEL_USERFEEDENTRYEXTENDEDACTION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setUserFeedActions(collection1);
      } else {
        instance.setUserFeedActions(null);
      }
    }
    else if ("userProfile".equals(fieldName)) {
      instance.setUserProfile(COM_WELDEDOR_DROID90LIB_MODEL_SHAREDUSERPROFILE__JSONOBJECTMAPPER.parse(jsonParser));
    }
  }

  @Override
  public void serialize(UserProfileActivityTransportVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, so reading the JSON back leaves them null.
    if (object.getCursor() != null) {
      jsonGenerator.writeStringField("cursor", object.getCursor());
    }
    List<UserFeedEntryExtendedAction> lslist = object.getUserFeedActions();
    if (lslist != null) {
      jsonGenerator.writeFieldName("userFeedActions");
      jsonGenerator.writeStartArray();
      for (UserFeedEntryExtendedAction ls : lslist) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (ls != null) {
          COM_WELDEDOR_DROID90LIB_MODEL_USERFEEDENTRYEXTENDEDACTION__JSONOBJECTMAPPER.serialize(ls, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getUserProfile() != null) {
      jsonGenerator.writeFieldName("userProfile");
      COM_WELDEDOR_DROID90LIB_MODEL_SHAREDUSERPROFILE__JSONOBJECTMAPPER.serialize(object.getUserProfile(), jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
