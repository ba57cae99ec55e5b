/*
 * Reads and writes WorkoutDefVo objects as flat JSON objects for LoganSquare. parse drives the
 * token loop and calls parseField for each field name, while serialize writes the eleven mapped
 * properties. Primitive properties are read without a null test and are always written. The boxed
 * and string properties are optional: they are written only when non-null, and a JSON null maps to
 * null. Names not listed in parseField are dropped, and the targetValue, unit, sets and reps
 * fields are neither read nor written here.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WorkoutDefVo$$JsonObjectMapper extends JsonMapper<WorkoutDefVo> {
  @Override
  public WorkoutDefVo parse(JsonParser jsonParser) throws IOException {
    WorkoutDefVo instance = new WorkoutDefVo();
    // A fresh parser is first advanced onto its first token; if that token is not an object, parse
    // returns null after skipping its contents.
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
      // Skips any nested object or array value left unread, so the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WorkoutDefVo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // Primitive targets have no null state: getValueAsInt reads a JSON null as 0, and
      // getValueAsBoolean likewise gives false.
      object.setDuration(jsonParser.getValueAsInt());
    } else if ("editable".equals(fieldName)) {
      object.setEditable(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      object.setId(jsonParser.getValueAsInt());
    } else if ("name".equals(fieldName)) {
      object.setName(jsonParser.getValueAsString(null));
    } else if ("notes".equals(fieldName)) {
      object.setNotes(jsonParser.getValueAsString(null));
    } else if ("time".equals(fieldName)) {
      // time and wid are Long, so a JSON null stays null instead of becoming 0.
      object.setTime(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("type".equals(fieldName)) {
      object.setType(jsonParser.getValueAsString(null));
    } else if ("videoDuration".equals(fieldName)) {
      object.setVideoDuration(jsonParser.getValueAsInt());
    } else if ("videoId".equals(fieldName)) {
      object.setVideoId(jsonParser.getValueAsString(null));
    } else if ("videoStartingTime".equals(fieldName)) {
      object.setVideoStartingTime(jsonParser.getValueAsInt());
    } else if ("wid".equals(fieldName)) {
      object.setWid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    }
  }

  @Override
  public void serialize(WorkoutDefVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are written unconditionally, so a default object still emits duration 0,
    // editable false, id 0, videoDuration 0 and videoStartingTime 0.
    jsonGenerator.writeNumberField("duration", object.getDuration());
    jsonGenerator.writeBooleanField("editable", object.isEditable());
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNotes() != null) {
      jsonGenerator.writeStringField("notes", object.getNotes());
    }
    if (object.getTime() != null) {
      jsonGenerator.writeNumberField("time", object.getTime());
    }
    if (object.getType() != null) {
      jsonGenerator.writeStringField("type", object.getType());
    }
    jsonGenerator.writeNumberField("videoDuration", object.getVideoDuration());
    if (object.getVideoId() != null) {
      jsonGenerator.writeStringField("videoId", object.getVideoId());
    }
    jsonGenerator.writeNumberField("videoStartingTime", object.getVideoStartingTime());
    if (object.getWid() != null) {
      jsonGenerator.writeNumberField("wid", object.getWid());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
