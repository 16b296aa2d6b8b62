package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
    public abstract Converter createConverter(
            Type type, Annotation[] parameterAnnotations, RetrofitClient retrofit
    );

    /**
     * Returns null by default to mean this factory does not supply a string converter.
     */
    public Converter stringConverter(
            Type type
    ) {
        return null;
    }
}
