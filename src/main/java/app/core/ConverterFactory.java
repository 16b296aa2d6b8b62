/*
 * Base for Retrofit-style converter factories: each subclass must supply a response body
 * converter, while request body conversion gives null unless overridden.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class ConverterFactory {
    public abstract Converter responseBodyConverter(
            Type type, Annotation[] parameterAnnotations, Retrofit retrofit
    );

    public Converter requestBodyConverter(
            Type type
    ) {
        return null;
    }
}
