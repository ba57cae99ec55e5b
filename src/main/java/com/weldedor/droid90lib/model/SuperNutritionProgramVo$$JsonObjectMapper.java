/*
 * LoganSquare JSON mapper for SuperNutritionProgramVo. parse walks the object's fields one by one
 * and hands each to parseField, which fills npVo through the NutritionProgramVo mapper and
 * foodTypePortionVos element by element through the FoodTypePortionVo mapper. serialize writes the
 * same two keys and delegates the nested objects to the same two mappers.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.weldedor.nm.model.FoodTypePortionVo;
import com.weldedor.nm.model.NutritionProgramVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes SuperNutritionProgramVo as a JSON object with the keys npVo and
 * foodTypePortionVos. Null values are left out.
 */
public final class SuperNutritionProgramVo$$JsonObjectMapper extends JsonMapper<SuperNutritionProgramVo> {
  /**
   * Nested mappers are looked up once when the class loads and reused for every parse and
   * serialize.
   */
  private static final JsonMapper<NutritionProgramVo> COM_WELDEDOR_NM_MODEL_NUTRITIONPROGRAMVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(NutritionProgramVo.class);
  private static final JsonMapper<FoodTypePortionVo> COM_WELDEDOR_NM_MODEL_FOODTYPEPORTIONVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(FoodTypePortionVo.class);

  @Override
  public SuperNutritionProgramVo parse(JsonParser jsonParser) throws IOException {
    SuperNutritionProgramVo object = new SuperNutritionProgramVo();
    // A parser that has not been read yet has no current token, so it is advanced to the first
    // one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, JSON null included, is skipped whole and yields null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, which is where parseField expects the parser.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips whatever of the value parseField did not consume, such as an unknown key's nested
      // object or array, so the loop stays on field boundaries.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SuperNutritionProgramVo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("npVo".equals(fieldName)) {
      object.setNpVo(COM_WELDEDOR_NM_MODEL_NUTRITIONPROGRAMVO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("foodTypePortionVos".equals(fieldName)) {
      // A null or non-array value sets the list to null instead of failing.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<FoodTypePortionVo> collection1 = new ArrayList<FoodTypePortionVo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(COM_WELDEDOR_NM_MODEL_FOODTYPEPORTIONVO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.setFoodTypePortionVos(collection1);
      } else {
        object.setFoodTypePortionVos(null);
      }
    }
  }

  @Override
  public void serialize(SuperNutritionProgramVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNpVo() != null) {
      jsonGenerator.writeFieldName("npVo");
      COM_WELDEDOR_NM_MODEL_NUTRITIONPROGRAMVO__JSONOBJECTMAPPER.serialize(object.getNpVo(), jsonGenerator, true);
    }
    List<FoodTypePortionVo> foodTypePortionVos = object.getFoodTypePortionVos();
    if (foodTypePortionVos != null) {
      jsonGenerator.writeFieldName("foodTypePortionVos");
      jsonGenerator.writeStartArray();
      for (FoodTypePortionVo item : foodTypePortionVos) {
        // Null elements are dropped on write, so a list of a, null and b is written as two
        // objects.
        if (item != null) {
          COM_WELDEDOR_NM_MODEL_FOODTYPEPORTIONVO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
