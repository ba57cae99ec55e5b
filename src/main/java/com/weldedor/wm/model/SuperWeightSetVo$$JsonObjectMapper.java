/*
 * Reads and writes a SuperWeightSetVo as a JSON object holding a nested weightSet object and a
 * weights array. Each nested object is handed to the LoganSquare mappers for WeightSetVo and
 * WeightVo. parse walks the object's fields and passes each one to parseField, and serialize
 * writes only the parts that are non-null.
 */
package com.weldedor.wm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SuperWeightSetVo$$JsonObjectMapper extends JsonMapper<SuperWeightSetVo> {
  /**
   * Both nested mappers are resolved once when the class loads and are reused for every field and
   * array element.
   */
  private static final JsonMapper<WeightVo> COM_WELDEDOR_WM_MODEL_WEIGHTVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeightVo.class);
  private static final JsonMapper<WeightSetVo> COM_WELDEDOR_WM_MODEL_WEIGHTSETVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WeightSetVo.class);

  @Override
  public SuperWeightSetVo parse(JsonParser jsonParser) throws IOException {
    SuperWeightSetVo instance = new SuperWeightSetVo();
    // A fresh parser has no current token yet, so it is advanced once before the type check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value. The skipChildren call after parseField then steps
      // over any value the field code did not consume, such as an unknown nested object.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SuperWeightSetVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("weightSet".equals(fieldName)) {
      instance.setWeightSet(COM_WELDEDOR_WM_MODEL_WEIGHTSETVO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("weights".equals(fieldName)) {
      // A JSON null or non-array value sets the list to null instead of leaving an earlier one in
      // place. Array elements that the WeightVo mapper returns as null are still added to the
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WeightVo> weightsList = new ArrayList<WeightVo>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          WeightVo object = COM_WELDEDOR_WM_MODEL_WEIGHTVO__JSONOBJECTMAPPER.parse(jsonParser);
          weightsList.add(object);
        }
        instance.setWeights(weightsList);
      } else {
        instance.setWeights((List<WeightVo>) null);
      }
    }
  }

  @Override
  public void serialize(SuperWeightSetVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getWeightSet() != null) {
      jsonGenerator.writeFieldName("weightSet");
      COM_WELDEDOR_WM_MODEL_WEIGHTSETVO__JSONOBJECTMAPPER.serialize(object.getWeightSet(), jsonGenerator, true);
    }
    List<WeightVo> lweights = object.getWeights();
    if (lweights != null) {
      jsonGenerator.writeFieldName("weights");
      jsonGenerator.writeStartArray();
      for (WeightVo weightsElement : lweights) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array.
        if (weightsElement != null) {
          COM_WELDEDOR_WM_MODEL_WEIGHTVO__JSONOBJECTMAPPER.serialize(weightsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
