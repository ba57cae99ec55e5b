/*
 * Maps WorkoutGroupVo objects to and from flat JSON objects. parse advances to the object, loops
 * over its fields and delegates each one to parseField, skipping nested values that parseField
 * leaves unread. serialize writes the six properties in alphabetical order. editable, id and time
 * are primitives and are always written, name and notes appear only when non-null, and wgid is a
 * Long that keeps null distinct from 0.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WorkoutGroupVo$$JsonObjectMapper extends JsonMapper<WorkoutGroupVo> {
  @Override
  public WorkoutGroupVo parse(JsonParser jsonParser) throws IOException {
    WorkoutGroupVo instance = new WorkoutGroupVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A current token that is not an object, such as a JSON null, returns null after skipChildren
    // steps past any array or object.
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
  public void parseField(WorkoutGroupVo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("editable".equals(fieldName)) {
      object.setEditable(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("notes".equals(fieldName)) {
      object.setNotes(jsonParser.getValueAsString(null));
    } else if ("time".equals(fieldName)) {
      // time is an int here, unlike the Long time of a workout definition, so a JSON null or a
      // non-numeric value is stored as 0.
      object.setTime(jsonParser.getValueAsInt());
    } else if ("wgid".equals(fieldName)) {
      object.setWgid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    }
  }

  @Override
  public void serialize(WorkoutGroupVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("editable", object.isEditable());
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNotes() != null) {
      jsonGenerator.writeStringField("notes", object.getNotes());
    }
    jsonGenerator.writeNumberField("time", object.getTime());
    if (object.getWgid() != null) {
      jsonGenerator.writeNumberField("wgid", object.getWgid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
