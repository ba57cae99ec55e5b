/*
 * Converts between JSON objects and UserProgramRankScoreTransportVo using Jackson streaming. parse
 * walks the object's fields and hands each one to parseField, which sets cursor or builds the
 * ranks list by passing every array element to the shared rank-score mapper. serialize writes the
 * same two keys back. Both directions depend on the static element mapper, which is looked up once
 * when the class loads.
 */
package com.weldedor.droid90lib.transport;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UserProgramRankScoreTransportVo$$JsonObjectMapper extends JsonMapper<UserProgramRankScoreTransportVo> {
  /**
   * Looked up once and shared by parseField and serialize, so nested rank objects follow that
   * mapper's rules in both directions.
   */
  private static final JsonMapper<UserProgramRankScoreVo> RANK_SCORE_VO_MAPPER = LoganSquare.mapperFor(UserProgramRankScoreVo.class);

  @Override
  public UserProgramRankScoreTransportVo parse(JsonParser jsonParser) throws IOException {
    UserProgramRankScoreTransportVo instance = new UserProgramRankScoreTransportVo();
    // A fresh parser has no current token yet, so it is advanced once. A caller that already
    // stands on START_OBJECT, as the ranks array loop does, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value (null literal, scalar, array) is skipped whole and yields null, not an
    // empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the FIELD_NAME to its value for parseField. The skipChildren that follows
      // discards nested values of unknown keys, and does nothing on scalars or on an array already
      // read to END_ARRAY.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(UserProgramRankScoreTransportVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cursor".equals(fieldName)) {
      instance.cursor = jsonParser.getValueAsString(null);
    } else if ("ranks".equals(fieldName)) {
      // A JSON null or any non-array value sets ranks to null, replacing the empty list the field
      // starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<UserProgramRankScoreVo> collection1 = new ArrayList<UserProgramRankScoreVo>();
        // Each nextToken lands on an element's first token. A JSON null element makes the nested
        // parse return null, and that null is still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          UserProgramRankScoreVo item1;
          item1 = RANK_SCORE_VO_MAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.ranks = collection1;
      } else {
        instance.ranks = null;
      }
    }
  }

  @Override
  public void serialize(UserProgramRankScoreTransportVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are omitted rather than written as JSON null. On reading back, a missing cursor
    // stays null, but a missing ranks becomes the default empty list.
    if (object.cursor != null) {
      jsonGenerator.writeStringField("cursor", object.cursor);
    }
    List<UserProgramRankScoreVo> lists = object.ranks;
    if (lists != null) {
      jsonGenerator.writeFieldName("ranks");
      jsonGenerator.writeStartArray();
      for (UserProgramRankScoreVo list1 : lists) {
        // Null entries are dropped, so a list [a, null, b] is written as two objects and reads
        // back with size 2.
        if (list1 != null) {
          RANK_SCORE_VO_MAPPER.serialize(list1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
