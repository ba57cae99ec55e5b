/*
 * Maps SharedUserProfile to and from JSON by handling its own servingUrl field and passing every
 * other field to the UserProfile mapper. parse walks one object and routes each field through
 * parseField. serialize writes servingUrl and then has the parent mapper add its fields into the
 * same object.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SharedUserProfile$$JsonObjectMapper extends JsonMapper<SharedUserProfile> {
  /**
   * The UserProfile mapper, which accepts a SharedUserProfile because the class extends
   * UserProfile.
   */
  private static final JsonMapper<UserProfile> parentObjectMapper = LoganSquare.mapperFor(UserProfile.class);

  @Override
  public SharedUserProfile parse(JsonParser uniqueClassJsonParser) throws IOException {
    SharedUserProfile instance = new SharedUserProfile();
    // Advances once if no token has been read yet.
    if (uniqueClassJsonParser.getCurrentToken() == null) {
      uniqueClassJsonParser.nextToken();
    }
    // A non-object value is skipped and gives null.
    if (uniqueClassJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      uniqueClassJsonParser.skipChildren();
      
      return null;
    }
    
    while (uniqueClassJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = uniqueClassJsonParser.getCurrentName();
      uniqueClassJsonParser.nextToken();
      parseField(instance, fieldName, uniqueClassJsonParser);
      uniqueClassJsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharedUserProfile instance, String fieldName, JsonParser uniqueClassJsonParser) throws IOException {
    if ("servingUrl".equals(fieldName)) {
      instance.setServingUrl(uniqueClassJsonParser.getValueAsString(null));
    } else {
      // Any other name goes to the parent mapper, which sets an inherited field or ignores it.
      parentObjectMapper.parseField(instance, fieldName, uniqueClassJsonParser);
    }
  }

  @Override
  public void serialize(SharedUserProfile object, JsonGenerator uniqueClassJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeStartObject();
    }
    
    if (object.getServingUrl() != null) {
      uniqueClassJsonGenerator.writeStringField("servingUrl", object.getServingUrl());
    }

    // Passing false keeps the parent from opening a second object, so its fields land beside
    // servingUrl in these braces.
    parentObjectMapper.serialize(object, uniqueClassJsonGenerator, false);
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeEndObject();
    }
  }
}
