/*
 * Converts ProgramDayWorkoutGroupVo to and from JSON with a streaming Jackson parser and
 * generator, covering only day, id, pid, wgOrder and wgid. parse walks one object field by field
 * and hands each value to parseField. serialize writes the same five names, so its output parses
 * back to the same values for those fields.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgramDayWorkoutGroupVo$$JsonObjectMapper extends JsonMapper<ProgramDayWorkoutGroupVo> {
  
  @Override
  public ProgramDayWorkoutGroupVo parse(JsonParser jsonParser) throws IOException {
    ProgramDayWorkoutGroupVo instance = new ProgramDayWorkoutGroupVo();
    // A fresh parser has no current token yet, so it is advanced once to reach the object start.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a number, is skipped and yields null rather than
    // an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips the rest of a nested object or array that parseField left unread, such as one under
      // an unknown name; after a scalar this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(ProgramDayWorkoutGroupVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The primitive day and wgOrder take 0 for JSON null, while the boxed id, pid and wgid keep
    // null; unrecognised names are ignored.
    if("day".equals(fieldName)) {
      instance.setDay(jsonParser.getValueAsInt());
    } else if("id".equals(fieldName)) {
      instance.setId(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null);
    } else if("pid".equals(fieldName)) {
      instance.setPid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if("wgOrder".equals(fieldName)) {
      instance.setWgOrder(jsonParser.getValueAsInt());
    } else if("wgid".equals(fieldName)) {
      instance.setWgid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    }
  }


  @Override
  public void serialize(ProgramDayWorkoutGroupVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("day", object.getDay());
    if (object.getId() != null) {
      jsonGenerator.writeNumberField("id", object.getId());
    }
    if (object.getPid() != null) {
      jsonGenerator.writeNumberField("pid", object.getPid());
    }
    jsonGenerator.writeNumberField("wgOrder", object.getWgOrder());
    if (object.getWgid() != null) {
      jsonGenerator.writeNumberField("wgid", object.getWgid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
