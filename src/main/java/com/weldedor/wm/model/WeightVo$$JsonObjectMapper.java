/*
 * Reads and writes a WeightVo as a JSON object of color, editable, id, time, value and wsid.
 * parseField matches each field name exactly and passes over the rest. serialize writes every
 * primitive and leaves color out when it is null.
 */
package com.weldedor.wm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class WeightVo$$JsonObjectMapper extends JsonMapper<WeightVo> {
  @Override
  public WeightVo parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token check, so for non-object input it is discarded and
    // null is returned.
    WeightVo instance = new WeightVo();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WeightVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("color".equals(fieldName)) {
      instance.setColor(jsonParser.getValueAsString(null));
    } else if ("editable".equals(fieldName)) {
      instance.setEditable(jsonParser.getValueAsBoolean());
    } else if ("id".equals(fieldName)) {
      // id and time are read as int while wsid is read as long, matching the field types in
      // WeightVo.
      instance.setId(jsonParser.getValueAsInt());
    } else if ("time".equals(fieldName)) {
      instance.setTime(jsonParser.getValueAsInt());
    } else if ("value".equals(fieldName)) {
      // The double is narrowed to float, so 72.35 read from JSON is stored as the nearest float,
      // about 72.3499984.
      instance.setValue((float) jsonParser.getValueAsDouble());
    } else if ("wsid".equals(fieldName)) {
      instance.setWsid(jsonParser.getValueAsLong());
    }
  }

  @Override
  public void serialize(WeightVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getColor() != null) {
      jsonGenerator.writeStringField("color", object.getColor());
    }
    jsonGenerator.writeBooleanField("editable", object.isEditable());
    jsonGenerator.writeNumberField("id", object.getId());
    jsonGenerator.writeNumberField("time", object.getTime());
    // The float overload is used, so the text written is the float's own form rather than a
    // widened double.
    jsonGenerator.writeNumberField("value", object.getValue());
    jsonGenerator.writeNumberField("wsid", object.getWsid());
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
