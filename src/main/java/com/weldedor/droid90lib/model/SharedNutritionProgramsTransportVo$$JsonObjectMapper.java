/*
 * Reads and writes SharedNutritionProgramsTransportVo as JSON: a cursor string plus a
 * nutritionSharedPrograms array whose elements go to the SharedNutritionProgramVo mapper. parse
 * steps through one object's fields and passes each to parseField, which stores values through the
 * setters. serialize reads through the getters and writes only non-null values. The element mapper
 * is looked up once and used by both directions.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.weldedor.nm.model.SharedNutritionProgramVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SharedNutritionProgramsTransportVo$$JsonObjectMapper extends JsonMapper<SharedNutritionProgramsTransportVo> {
  /**
   * Fetched from LoganSquare when this class is initialised, so every parse and serialize call
   * reuses the same element mapper.
   */
  private static final JsonMapper<SharedNutritionProgramVo> SHARED_NUTRITION_PROGRAM_VO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SharedNutritionProgramVo.class);

  @Override
  public SharedNutritionProgramsTransportVo parse(JsonParser uniqueClassJsonParser) throws IOException {
    SharedNutritionProgramsTransportVo instance = new SharedNutritionProgramsTransportVo();
    // A parser with no current token is advanced once to reach the opening brace.
    if (uniqueClassJsonParser.getCurrentToken() == null) {
      uniqueClassJsonParser.nextToken();
    }
    // A non-object value is skipped and yields null instead of an empty instance.
    if (uniqueClassJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      uniqueClassJsonParser.skipChildren();
      
      return null;
    }
    
    while (uniqueClassJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = uniqueClassJsonParser.getCurrentName();
      uniqueClassJsonParser.nextToken();
      parseField(instance, fieldName, uniqueClassJsonParser);
      // Skips any nested value left unread, such as an unknown field's object, so the loop stays
      // on field boundaries.
      uniqueClassJsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharedNutritionProgramsTransportVo instance, String fieldName, JsonParser uniqueClassJsonParser) throws IOException {
    if ("cursor".equals(fieldName)) {
      instance.setCursor(uniqueClassJsonParser.getValueAsString(null));
    } else if ("nutritionSharedPrograms".equals(fieldName)) {
      // Anything but an array, including JSON null or a single object, sets the list to null; an
      // empty array gives an empty list.
      if (uniqueClassJsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SharedNutritionProgramVo> list = new ArrayList<SharedNutritionProgramVo>();
        // Each advance lands on one element, which the element mapper reads to its end; a JSON
        // null element makes that parse return null, and the null is added to the list.
        while (uniqueClassJsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(SHARED_NUTRITION_PROGRAM_VO__JSONOBJECTMAPPER.parse(uniqueClassJsonParser));
        }
        instance.setNutritionSharedPrograms(list);
      } else {
        instance.setNutritionSharedPrograms(null);
      }
    }
  }

  @Override
  public void serialize(SharedNutritionProgramsTransportVo object, JsonGenerator uniqueClassJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeStartObject();
    }
    
    if (object.getCursor() != null) {
      uniqueClassJsonGenerator.writeStringField("cursor", object.getCursor());
    }
    
    List<SharedNutritionProgramVo> list = object.getNutritionSharedPrograms();
    // A null list leaves the field out; an empty list writes an empty array.
    if (list != null) {
      uniqueClassJsonGenerator.writeFieldName("nutritionSharedPrograms");
      uniqueClassJsonGenerator.writeStartArray();
      for (SharedNutritionProgramVo element : list) {
        // Null elements are dropped, so a list of three holding one null writes an array of two.
        if (element != null) {
          SHARED_NUTRITION_PROGRAM_VO__JSONOBJECTMAPPER.serialize(element, uniqueClassJsonGenerator, true);
        }
      }
      uniqueClassJsonGenerator.writeEndArray();
    }
    
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeEndObject();
    }
  }
}
