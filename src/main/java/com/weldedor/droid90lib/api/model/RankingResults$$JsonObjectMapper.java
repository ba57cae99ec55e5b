/*
 * JSON mapper for RankingResults, a map from scope name to a map of string fields. parse checks
 * that the top level is an object, then hands each field to parseField. parseField reads one
 * nested object into a RankingResult. serialize writes the same two-level shape back out.
 */
package com.weldedor.droid90lib.api.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Map;

/**
 * Reads and writes RankingResults as a JSON object of objects of strings, for example
 * {"program_score_global":{"rank":"3"}}. A scope whose value is not an object is skipped; a JSON
 * null inside a scope is kept as null.
 */
public final class RankingResults$$JsonObjectMapper extends JsonMapper<RankingResults> {
  @Override
  public RankingResults parse(JsonParser jsonParser) throws IOException {
    RankingResults instance = new RankingResults();
    // A parser that has not been advanced yet is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as an array, is skipped entirely and the result is null, not
    // an empty map.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField has read an object the parser sits on its END_OBJECT, so this does
      // nothing. For a value parseField ignored, such as an array, it skips the whole value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RankingResults instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Values that are not objects are left out, so {"program_score_global":5} parses to an empty
    // map.
    if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
      RankingResult result = new RankingResult();
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String key = jsonParser.getCurrentName();
        jsonParser.nextToken();
        // Scalars are turned into text, so "rank":3 is stored as "3". JSON null and nested objects
        // or arrays become null, and skipChildren then steps past the nested ones.
        result.put(key, jsonParser.getValueAsString(null));
        jsonParser.skipChildren();
      }
      instance.put(fieldName, result);
    }
  }

  @Override
  public void serialize(RankingResults object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    for (Map.Entry<String, RankingResult> scope : object.entrySet()) {
      // A scope mapped to null is left out entirely rather than written as JSON null.
      if (scope.getValue() != null) {
        jsonGenerator.writeFieldName(scope.getKey());
        jsonGenerator.writeStartObject();
        for (Map.Entry<String, String> value : scope.getValue().entrySet()) {
          // A null value is written as JSON null, and parse reads it back as null.
          jsonGenerator.writeStringField(value.getKey(), value.getValue());
        }
        jsonGenerator.writeEndObject();
      }
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
