/*
 * Converts ProgramVo to and from JSON for its six fields: editable, id, name, notes, pid and time.
 * parse moves onto the object, hands each named value to parseField and skips whatever that leaves
 * unread. serialize always writes the primitive fields, and writes name, notes and pid only when
 * they are set.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProgramVo$$JsonObjectMapper extends JsonMapper<ProgramVo> {
  
  @Override
  public ProgramVo parse(JsonParser jsonParser) throws IOException {
    ProgramVo instance = new ProgramVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for anything but an object, such as a top-level JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Steps over nested objects or arrays so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(ProgramVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // JSON null gives false for editable, 0 for id and time, and null for name, notes and pid.
    if("editable".equals(fieldName)) {
      instance.setEditable(jsonParser.getValueAsBoolean());
    } else if("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsInt());
    } else if("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if("notes".equals(fieldName)) {
      instance.setNotes(jsonParser.getValueAsString(null));
    } else if("pid".equals(fieldName)) {
      instance.setPid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
    } else if("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsLong());
    }
  }


  @Override
  public void serialize(ProgramVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("editable", object.isEditable());
    jsonGenerator.writeNumberField("id", object.getId());
    // Omitted keys come back null on parse, matching an unset field.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNotes() != null) {
      jsonGenerator.writeStringField("notes", object.getNotes());
    }
    if (object.getPid() != null) {
      jsonGenerator.writeNumberField("pid", object.getPid());
    }
    jsonGenerator.writeNumberField("time", object.getTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
