/*
 * LoganSquare mapper that turns a JSON object into a NutritionProgramVo and writes one back out.
 * parse walks the object's tokens and hands each field to parseField, which copies known names
 * into setters. serialize writes the fields in a fixed order. The SharedNutritionProgramVo mapper
 * reuses parseField and serialize(..., false) for the inherited fields.
 */
package com.weldedor.nm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NutritionProgramVo$$JsonObjectMapper extends JsonMapper<NutritionProgramVo> {
  @Override
  public NutritionProgramVo parse(JsonParser jsonParser) throws IOException {
    NutritionProgramVo instance = new NutritionProgramVo();
    // A fresh parser has no current token yet, so it is advanced once to reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or a scalar, is skipped whole and yields null
    // rather than an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value token, which parseField then reads.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value that parseField did not consume, including values of
      // unknown names, so the loop resumes at the next field name; for scalar values this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NutritionProgramVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("editable".equals(fieldName)) {
      instance.setEditable(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("notes".equals(fieldName)) {
      instance.setNotes(jsonParser.getValueAsString(null));
    } else if ("npid".equals(fieldName)) {
      // npid is a Long, so a JSON null stays null instead of becoming getValueAsLong's default of
      // 0.
      instance.setNpid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(NutritionProgramVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a subclass mapper write these fields inside the object it has already
    // opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeBooleanField("editable", object.isEditable());
    jsonGenerator.writeNumberField("id", object.getId());
    // Null strings and a null npid are left out rather than written as JSON null, while editable,
    // id and time are always written.
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNotes() != null) {
      jsonGenerator.writeStringField("notes", object.getNotes());
    }
    if (object.getNpid() != null) {
      jsonGenerator.writeNumberField("npid", object.getNpid());
    }
    jsonGenerator.writeNumberField("time", object.getTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
