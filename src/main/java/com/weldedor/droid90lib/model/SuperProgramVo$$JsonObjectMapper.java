/*
 * Converts SuperProgramVo to and from JSON with a streaming Jackson parser and generator, handing
 * the single pVo value and every element of the four lists to the mapper LoganSquare registers for
 * that element type. parse opens the object, then for each key steps onto the value and lets
 * parseField fill the matching property. serialize writes the present properties in a fixed order.
 * The two sides are symmetric except that null lists and null list elements are dropped on output,
 * so a round trip can shorten a list.
 */
package com.weldedor.droid90lib.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.weldedor.pm.model.ProgramDayWorkoutGroupVo;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.pm.model.WorkoutDefVo;
import com.weldedor.pm.model.WorkoutGroupVo;
import com.weldedor.pm.model.WorkoutGroupWorkoutVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SuperProgramVo$$JsonObjectMapper extends JsonMapper<SuperProgramVo> {
  /**
   * Each nested mapper is looked up once when this class is initialised and reused by every parse
   * and serialize call.
   */
  private static final JsonMapper<ProgramDayWorkoutGroupVo> COM_WELDEDOR_PM_MODEL_PROGRAMDAYWORKOUTGROUPVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgramDayWorkoutGroupVo.class);
  private static final JsonMapper<WorkoutDefVo> COM_WELDEDOR_PM_MODEL_WORKOUTDEFVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WorkoutDefVo.class);
  private static final JsonMapper<ProgramVo> COM_WELDEDOR_PM_MODEL_PROGRAMVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProgramVo.class);
  private static final JsonMapper<WorkoutGroupWorkoutVo> COM_WELDEDOR_PM_MODEL_WORKOUTGROUPWORKOUTVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WorkoutGroupWorkoutVo.class);
  private static final JsonMapper<WorkoutGroupVo> COM_WELDEDOR_PM_MODEL_WORKOUTGROUPVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(WorkoutGroupVo.class);

  @Override
  public SuperProgramVo parse(JsonParser jsonParser) throws IOException {
    SuperProgramVo object = new SuperProgramVo();
    // A parser that has not been advanced yet has no current token, so one step is taken first; a
    // parser already on the object's start, as when this mapper is called for a nested value, is
    // left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as JSON null or an array, yields null; skipChildren
    // moves past an array or object body so the caller's parser stays aligned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // If parseField left the parser on an unconsumed nested value, for instance an unknown key
      // holding an object, this skips to its closing token so the next nextToken lands on the next
      // key; on a scalar or closing token it has no effect.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(SuperProgramVo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pVo".equals(fieldName)) {
      object.setpVo(COM_WELDEDOR_PM_MODEL_PROGRAMVO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("pdwgVos".equals(fieldName)) {
      // A list key with any non-array value, null included, sets the list to null; for pdwgVos
      // this replaces the empty list the new object starts with.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProgramDayWorkoutGroupVo> collection1 = new ArrayList<ProgramDayWorkoutGroupVo>();
        // Each element, with the parser on its first token, is given to the element mapper and
        // whatever it returns is appended, so the list keeps the JSON order.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProgramDayWorkoutGroupVo collection1Item = COM_WELDEDOR_PM_MODEL_PROGRAMDAYWORKOUTGROUPVO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(collection1Item);
        }
        object.setPdwgVos(collection1);
      } else {
        object.setPdwgVos(null);
      }
    } else if ("wVos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WorkoutDefVo> collection2 = new ArrayList<WorkoutDefVo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          WorkoutDefVo collection2Item = COM_WELDEDOR_PM_MODEL_WORKOUTDEFVO__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(collection2Item);
        }
        object.setwVos(collection2);
      } else {
        object.setwVos(null);
      }
    } else if ("wgVos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WorkoutGroupVo> collection3 = new ArrayList<WorkoutGroupVo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          WorkoutGroupVo collection3Item = COM_WELDEDOR_PM_MODEL_WORKOUTGROUPVO__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(collection3Item);
        }
        object.setWgVos(collection3);
      } else {
        object.setWgVos(null);
      }
    } else if ("wgwVos".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<WorkoutGroupWorkoutVo> collection4 = new ArrayList<WorkoutGroupWorkoutVo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          WorkoutGroupWorkoutVo collection4Item = COM_WELDEDOR_PM_MODEL_WORKOUTGROUPWORKOUTVO__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(collection4Item);
        }
        object.setWgwVos(collection4);
      } else {
        object.setWgwVos(null);
      }
    }
  }

  @Override
  public void serialize(SuperProgramVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getpVo() != null) {
      jsonGenerator.writeFieldName("pVo");
      COM_WELDEDOR_PM_MODEL_PROGRAMVO__JSONOBJECTMAPPER.serialize(object.getpVo(), jsonGenerator, true);
    }

    // Null lists are omitted but an empty list is written as []; because pdwgVos starts as an
    // empty list, parsing {} and serializing the result with braces gives {"pdwgVos":[]}.
    List<ProgramDayWorkoutGroupVo> lseectedpdwgVos = object.getPdwgVos();
    if (lseectedpdwgVos != null) {
      jsonGenerator.writeFieldName("pdwgVos");
      jsonGenerator.writeStartArray();
      for (ProgramDayWorkoutGroupVo pdwgVosItem : lseectedpdwgVos) {
        // Null elements are skipped, so a list holding [a, null, b] is written as a two-element
        // array.
        if (pdwgVosItem != null) {
          COM_WELDEDOR_PM_MODEL_PROGRAMDAYWORKOUTGROUPVO__JSONOBJECTMAPPER.serialize(pdwgVosItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<WorkoutDefVo> lseectedwVos = object.getwVos();
    if (lseectedwVos != null) {
      jsonGenerator.writeFieldName("wVos");
      jsonGenerator.writeStartArray();
      for (WorkoutDefVo wVosItem : lseectedwVos) {
        if (wVosItem != null) {
          COM_WELDEDOR_PM_MODEL_WORKOUTDEFVO__JSONOBJECTMAPPER.serialize(wVosItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<WorkoutGroupVo> lseectedwgVos = object.getWgVos();
    if (lseectedwgVos != null) {
      jsonGenerator.writeFieldName("wgVos");
      jsonGenerator.writeStartArray();
      for (WorkoutGroupVo wgVosItem : lseectedwgVos) {
        if (wgVosItem != null) {
          COM_WELDEDOR_PM_MODEL_WORKOUTGROUPVO__JSONOBJECTMAPPER.serialize(wgVosItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    List<WorkoutGroupWorkoutVo> lseectedwgwVos = object.getWgwVos();
    if (lseectedwgwVos != null) {
      jsonGenerator.writeFieldName("wgwVos");
      jsonGenerator.writeStartArray();
      for (WorkoutGroupWorkoutVo wgwVosItem : lseectedwgwVos) {
        if (wgwVosItem != null) {
          COM_WELDEDOR_PM_MODEL_WORKOUTGROUPWORKOUTVO__JSONOBJECTMAPPER.serialize(wgwVosItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
