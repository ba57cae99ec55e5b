/*
 * Converts FoodTypePortionVo to and from JSON with Jackson streaming calls. parse checks that it
 * stands on an object, then for each key moves to the value, lets parseField copy it into the
 * instance, and skips any nested content so the next loop turn starts at a key. serialize always
 * writes the numeric fields and omits ftid, name and npid when they are null, so a null survives a
 * round trip as a missing key.
 */
package com.weldedor.nm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes FoodTypePortionVo with the keys calories, dailyPortion, ftid, ftorder, id, name,
 * npid and time. The class has no setter for time, so time is written but not read back.
 */
public final class FoodTypePortionVo$$JsonObjectMapper extends JsonMapper<FoodTypePortionVo> {
  @Override
  public FoodTypePortionVo parse(JsonParser jsonParser) throws IOException {
    FoodTypePortionVo instance = new FoodTypePortionVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null, array or scalar yields null instead of an instance; for an array, skipChildren
    // moves past its whole content.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Without this, an unknown key whose value is an object or array would leave the parser
      // inside it, and its inner tokens would be read as keys.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FoodTypePortionVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calories".equals(fieldName)) {
      // getValueAsDouble reads numbers and numeric strings and gives 0 for null or non-numeric
      // text; the cast to float can round, so 0.1 is stored as the nearest float.
      instance.setCalories((float) jsonParser.getValueAsDouble());
    } else if ("dailyPortion".equals(fieldName)) {
      instance.setDailyPortion((float) jsonParser.getValueAsDouble());
    } else if ("ftid".equals(fieldName)) {
      instance.setFtid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    } else if ("ftorder".equals(fieldName)) {
      instance.setFtorder(jsonParser.getValueAsInt());
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsLong());
    } else if ("name".equals(fieldName)) {
      instance.setName(jsonParser.getValueAsString(null));
    } else if ("npid".equals(fieldName)) {
      instance.setNpid(jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null);
    }
  }

  @Override
  public void serialize(FoodTypePortionVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("calories", object.getCalories());
    jsonGenerator.writeNumberField("dailyPortion", object.getDailyPortion());
    if (object.getFtid() != null) {
      jsonGenerator.writeNumberField("ftid", object.getFtid());
    }
    jsonGenerator.writeNumberField("ftorder", object.getFtorder());
    jsonGenerator.writeNumberField("id", object.getId());
    if (object.getName() != null) {
      jsonGenerator.writeStringField("name", object.getName());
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
