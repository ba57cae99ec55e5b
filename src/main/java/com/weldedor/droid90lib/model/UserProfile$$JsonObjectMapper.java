/*
 * Maps UserProfile to and from a flat JSON object of thirteen string properties, each stored under
 * a key identical to its property name. parse reads keys one at a time into a fresh UserProfile
 * through parseField. serialize writes the non-null properties back in alphabetical key order, the
 * same order in which parseField tests them.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class UserProfile$$JsonObjectMapper extends JsonMapper<UserProfile> {
  @Override
  public UserProfile parse(JsonParser jsonParser) throws IOException {
    UserProfile object = new UserProfile();
    // Steps onto the first token only when the parser has not been advanced, so this works both on
    // a fresh parser and on one already at the object's start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or array at this position returns null, with skipChildren consuming the array so
    // the parser ends after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // A key whose value is an object or array is left on its opening token by parseField, since
      // getValueAsString does not consume it; this skips to the closing token, and the property,
      // if known, is set to null.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(UserProfile object, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read as text: a number 7 or boolean true is stored as "7" or "true", and a
    // key that matches none of the names below is ignored.
    if ("ac".equals(fieldName)) {
      object.setAc(jsonParser.getValueAsString(null));
    } else if ("fe".equals(fieldName)) {
      object.setFe(jsonParser.getValueAsString(null));
    } else if ("feh".equals(fieldName)) {
      object.setFeh(jsonParser.getValueAsString(null));
    } else if ("fid".equals(fieldName)) {
      object.setFid(jsonParser.getValueAsString(null));
    } else if ("fidh".equals(fieldName)) {
      object.setFidh(jsonParser.getValueAsString(null));
    } else if ("gid".equals(fieldName)) {
      object.setGid(jsonParser.getValueAsString(null));
    } else if ("gidh".equals(fieldName)) {
      object.setGidh(jsonParser.getValueAsString(null));
    } else if ("photoPath".equals(fieldName)) {
      object.setPhotoPath(jsonParser.getValueAsString(null));
    } else if ("stg".equals(fieldName)) {
      object.setStg(jsonParser.getValueAsString(null));
    } else if ("userEmail".equals(fieldName)) {
      object.setUserEmail(jsonParser.getValueAsString(null));
    } else if ("userId".equals(fieldName)) {
      object.setUserId(jsonParser.getValueAsString(null));
    } else if ("userLocationText".equals(fieldName)) {
      object.setUserLocationText(jsonParser.getValueAsString(null));
    } else if ("userNickname".equals(fieldName)) {
      object.setUserNickname(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(UserProfile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only non-null properties are written, so a profile with just userId set to u1 serializes as
    // {"userId":"u1"}.
    if (object.getAc() != null) {
      jsonGenerator.writeStringField("ac", object.getAc());
    }
    if (object.getFe() != null) {
      jsonGenerator.writeStringField("fe", object.getFe());
    }
    if (object.getFeh() != null) {
      jsonGenerator.writeStringField("feh", object.getFeh());
    }
    if (object.getFid() != null) {
      jsonGenerator.writeStringField("fid", object.getFid());
    }
    if (object.getFidh() != null) {
      jsonGenerator.writeStringField("fidh", object.getFidh());
    }
    if (object.getGid() != null) {
      jsonGenerator.writeStringField("gid", object.getGid());
    }
    if (object.getGidh() != null) {
      jsonGenerator.writeStringField("gidh", object.getGidh());
    }
    if (object.getPhotoPath() != null) {
      jsonGenerator.writeStringField("photoPath", object.getPhotoPath());
    }
    if (object.getStg() != null) {
      jsonGenerator.writeStringField("stg", object.getStg());
    }
    if (object.getUserEmail() != null) {
      jsonGenerator.writeStringField("userEmail", object.getUserEmail());
    }
    if (object.getUserId() != null) {
      jsonGenerator.writeStringField("userId", object.getUserId());
    }
    if (object.getUserLocationText() != null) {
      jsonGenerator.writeStringField("userLocationText", object.getUserLocationText());
    }
    if (object.getUserNickname() != null) {
      jsonGenerator.writeStringField("userNickname", object.getUserNickname());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
