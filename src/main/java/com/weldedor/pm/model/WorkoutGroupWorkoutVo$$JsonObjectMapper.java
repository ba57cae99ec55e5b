/*
 * Maps WorkoutGroupWorkoutVo link entries to and from flat JSON objects. parse moves onto the
 * object, reads each field name, advances to its value and lets parseField set the matching
 * property, ignoring any name it does not list. serialize always writes id and worder, but writes
 * wgid, wid and workoutNames only when they are non-null, so a missing key and a JSON null both
 * read back as null.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WorkoutGroupWorkoutVo$$JsonObjectMapper extends JsonMapper<WorkoutGroupWorkoutVo> {
  @Override
  public WorkoutGroupWorkoutVo parse(JsonParser jsonParser) throws IOException {
    WorkoutGroupWorkoutVo instance = new WorkoutGroupWorkoutVo();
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
      // Steps over any nested array or object value that parseField did not consume, such as an
      // array given for workoutNames, so the next token is a field name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WorkoutGroupWorkoutVo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsInt());
    } else if ("wgid".equals(fieldName)) {
      object.setWgid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("wid".equals(fieldName)) {
      object.setWid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("worder".equals(fieldName)) {
      // worder is an int, so a JSON null becomes 0 rather than null.
      object.setWorder(jsonParser.getValueAsInt());
    } else if ("workoutNames".equals(fieldName)) {
      object.setWorkoutNames(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(WorkoutGroupWorkoutVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getWgid() != null) {
      jsonGenerator.writeNumberField("wgid", object.getWgid());
    }
    if (object.getWid() != null) {
      jsonGenerator.writeNumberField("wid", object.getWid());
    }
    jsonGenerator.writeNumberField("worder", object.getWorder());
    if (object.getWorkoutNames() != null) {
      jsonGenerator.writeStringField("workoutNames", object.getWorkoutNames());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
