/*
 * Reads and writes SharedProgramsTransportVo as JSON: a cursor string and a sharedPrograms array
 * whose entries are handled by the SharedProgramVo mapper. parse walks one object and routes each
 * field through parseField into the setters. serialize writes non-null values taken from the
 * getters.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.weldedor.pm.model.SharedProgramVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SharedProgramsTransportVo$$JsonObjectMapper extends JsonMapper<SharedProgramsTransportVo> {
  /**
   * One element mapper, obtained from LoganSquare when this class is initialised, serves every
   * element in both directions.
   */
  private static final JsonMapper<SharedProgramVo> SHARED_PROGRAM_VO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SharedProgramVo.class);

  @Override
  public SharedProgramsTransportVo parse(JsonParser uniqueClassJsonParser) throws IOException {
    SharedProgramsTransportVo instance = new SharedProgramsTransportVo();
    // Advances once when reading has not started, so the opening brace becomes the current token.
    if (uniqueClassJsonParser.getCurrentToken() == null) {
      uniqueClassJsonParser.nextToken();
    }
    // Returns null for any non-object value after skipping it.
    if (uniqueClassJsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      uniqueClassJsonParser.skipChildren();
      
      return null;
    }
    
    while (uniqueClassJsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = uniqueClassJsonParser.getCurrentName();
      uniqueClassJsonParser.nextToken();
      parseField(instance, fieldName, uniqueClassJsonParser);
      // Skips a nested value that parseField did not read, keeping the loop on the next field
      // name.
      uniqueClassJsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SharedProgramsTransportVo instance, String fieldName, JsonParser uniqueClassJsonParser) throws IOException {
    if ("cursor".equals(fieldName)) {
      instance.setCursor(uniqueClassJsonParser.getValueAsString(null));
    } else if ("sharedPrograms".equals(fieldName)) {
      // A non-array value, JSON null included, sets sharedPrograms to null; an empty array gives
      // an empty list.
      if (uniqueClassJsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SharedProgramVo> list = new ArrayList<SharedProgramVo>();
        // A JSON null element is parsed as null and kept in the list.
        while (uniqueClassJsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(SHARED_PROGRAM_VO__JSONOBJECTMAPPER.parse(uniqueClassJsonParser));
        }
        instance.setSharedPrograms(list);
      } else {
        instance.setSharedPrograms(null);
      }
    }
  }

  @Override
  public void serialize(SharedProgramsTransportVo object, JsonGenerator uniqueClassJsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeStartObject();
    }
    
    if (object.getCursor() != null) {
      uniqueClassJsonGenerator.writeStringField("cursor", object.getCursor());
    }
    
    List<SharedProgramVo> list = object.getSharedPrograms();
    // A null list omits the field entirely rather than writing JSON null.
    if (list != null) {
      uniqueClassJsonGenerator.writeFieldName("sharedPrograms");
      uniqueClassJsonGenerator.writeStartArray();
      for (SharedProgramVo element : list) {
        // Null entries are skipped, so the written array can be shorter than the list.
        if (element != null) {
          SHARED_PROGRAM_VO__JSONOBJECTMAPPER.serialize(element, uniqueClassJsonGenerator, true);
        }
      }
      uniqueClassJsonGenerator.writeEndArray();
    }
    
    if (writeStartAndEnd) {
      uniqueClassJsonGenerator.writeEndObject();
    }
  }
}
