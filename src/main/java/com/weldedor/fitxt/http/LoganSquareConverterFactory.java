/*
 * Retrofit converter factory backed by LoganSquare. Retrofit asks it once per declared type: plain
 * classes and List types of a plain class get response converters that parse the body stream and
 * always close it, and plain classes get a request converter that serializes to a UTF-8 JSON body.
 * Returning null for any other type lets Retrofit try the next registered factory.
 */
package com.weldedor.fitxt.http;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies into LoganSquare-mapped classes (a class, or a List of one) and writes
 * request parts as their JSON. RequestBody and ResponseBody themselves are left to Retrofit.
 */
public class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return new ObjectConverter<>((Class<?>) type);
        }
        // Only a List whose element type is itself a plain class qualifies: List<SomeVo> matches,
        // while a nested List or a wildcard element returns null.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == List.class) {
            Type itemType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (itemType instanceof Class) {
                return new ListConverter<>((Class<?>) itemType);
            }
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type instanceof Class) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) throws IOException {
                    // The value is serialized fully into a String before the body is built, so the
                    // whole payload is held in memory.
                    return RequestBody.create(JSON, LoganSquare.serialize(value));
                }
            };
        }
        return null;
    }

    private static final class ObjectConverter<T> implements Converter<ResponseBody, T> {
        private final Class<T> type;

        ObjectConverter(Class<T> type) {
            this.type = type;
        }

        @Override
        public T convert(ResponseBody body) throws IOException {
            try {
                return LoganSquare.parse(body.byteStream(), type);
            } finally {
                body.close();
            }
        }
    }

    private static final class ListConverter<T> implements Converter<ResponseBody, List<T>> {
        private final Class<T> itemType;

        ListConverter(Class<T> itemType) {
            this.itemType = itemType;
        }

        @Override
        public List<T> convert(ResponseBody body) throws IOException {
            try {
                return LoganSquare.parseList(body.byteStream(), itemType);
            } finally {
                body.close();
            }
        }
    }
}
