/*
 * Converts ProgramReviewsVo to and from JSON, delegating each nested rating object to the
 * RatingReviewsVo mapper, which is looked up once when the class loads. parse reads an object
 * field by field through parseField, which fills myRating, averageRating and the ratings array.
 * serialize writes the same three keys, leaving out any that are null. Names outside those three
 * are read past and ignored.
 */
package com.weldedor.pm.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProgramReviewsVo$$JsonObjectMapper extends JsonMapper<ProgramReviewsVo> {
  private static final JsonMapper<RatingReviewsVo> COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RatingReviewsVo.class);
  
  @Override
  public ProgramReviewsVo parse(JsonParser jsonParser) throws IOException {
    ProgramReviewsVo instance = new ProgramReviewsVo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null gives null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // The nested mapper stops on its own closing brace, where this call does nothing; it only
      // skips containers under unknown names.
      jsonParser.skipChildren();
    }
    return instance;
  }


  @Override
  public void parseField(ProgramReviewsVo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if("averageRating".equals(fieldName)) {
      // An explicit null here replaces the constructor's empty default with null, while a missing
      // key keeps the default.
      instance.setAverageRating(COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if("myRating".equals(fieldName)) {
      instance.setMyRating(COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER.parse(jsonParser));
    } else if("ratings".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RatingReviewsVo> collection4 = new ArrayList<RatingReviewsVo>();
        // Each element is parsed from its first token; a non-object element such as null is added
        // as a null entry, so [{...},null] gives a list of two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RatingReviewsVo object5 = COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(object5);
        }
        instance.setRatings(collection4);
      } else {
        // Any non-array value, including null, sets the list to null.
        instance.setRatings((ArrayList<RatingReviewsVo>) null);
      }
    }
  }


  @Override
  public void serialize(ProgramReviewsVo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getAverageRating() != null) {
      jsonGenerator.writeFieldName("averageRating");
      COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER.serialize(object.getAverageRating(), jsonGenerator, true);
    }
    if (object.getMyRating() != null) {
      jsonGenerator.writeFieldName("myRating");
      COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER.serialize(object.getMyRating(), jsonGenerator, true);
    }
    List<RatingReviewsVo> lslist = object.getRatings();
    if (lslist != null) {
      jsonGenerator.writeFieldName("ratings");
      jsonGenerator.writeStartArray();
      // Null entries are skipped, so a list holding one rating and one null writes an array of one
      // object; an empty list writes an empty array.
      for (RatingReviewsVo lsElement : lslist) {
        if (lsElement != null) {
          COM_WELDEDOR_PM_MODEL_RATINGREVIEWSVO__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
