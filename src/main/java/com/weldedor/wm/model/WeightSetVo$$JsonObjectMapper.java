/*
 * Reads and writes a WeightSetVo as a flat JSON object of three booleans, two longs and two
 * strings. parse follows the same token walk as the other mappers. parseField ignores names it
 * does not know, so unknown fields are skipped rather than rejected.
 */
package com.weldedor.wm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeightSetVo$$JsonObjectMapper extends JsonMapper<WeightSetVo> {
  @Override
  public WeightSetVo parse(JsonParser jsonParser) throws IOException {
    WeightSetVo instance = new WeightSetVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A missing or non-object value gives null rather than an empty instance.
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
  public void parseField(WeightSetVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("bands".equals(fieldName)) {
      // The getValueAs methods coerce rather than fail: a token that cannot be converted gives
      // false here, and the numeric getters below give 0.
      instance.setBands(jsonParser.getValueAsBoolean());
    } else if ("combinable".equals(fieldName)) {
      instance.setCombinable(jsonParser.getValueAsBoolean());
    } else if ("editable".equals(fieldName)) {
      instance.setEditable(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      // The null default means a JSON null or a non-scalar value leaves the name null.
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("notes".equals(fieldName)) {
      instance.setNotes(jsonParser.getValueAsString(null));
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(WeightSetVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitives are always written, so an unset id or time appears as 0. Name and notes are left
    // out when null, and reading them back then keeps them null.
    jsonGenerator.writeBooleanField("bands", object.isBands());
    jsonGenerator.writeBooleanField("combinable", object.isCombinable());
    jsonGenerator.writeBooleanField("editable", object.isEditable());
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
    }
    if (object.getNotes() != null) {
      jsonGenerator.writeStringField("notes", object.getNotes());
    }
    jsonGenerator.writeNumberField("time", object.getTime());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
