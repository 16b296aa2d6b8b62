/*
 * Retrofit's built-in converter choice: a converter picked by the declared body type, or null so
 * Retrofit tries the next factory.
 */
package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class BuiltInConverters extends ConverterFactory {
    /**
     * Cleared the first time Unit proves missing, after which Unit types are no longer recognised.
     */
    public boolean unitSupported = true;

    @Override
    public final Converter requestBodyConverter(Type type) {
        Class rawType;
        rawType = BackpressureHelper.getRawType(type);
        // RequestBody and its subclasses pass through SessionLock.INSTANCE; any other type gets
        // null.
        if (RequestBody.class.isAssignableFrom(rawType)) {
            return SessionLock.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        boolean hasAnnotation;
        if (type == ResponseBody.class) {
            // A ResponseBody method marked @Streaming gets the streaming converter; any other gets
            // FontStyles.INSTANCE.
            hasAnnotation = BackpressureHelper.hasAnnotation(annotations, Streaming.class);
            if (hasAnnotation){
                return StreamingResponseBodyConverter.INSTANCE;
            }
            return FontStyles.INSTANCE;
        }
        // Void return types use the void converter.
        if (type == Void.class) {
            return ObjectPool.voidConverter;
        }
        if (this.unitSupported) {
            // The Unit class may be missing at runtime; stop checking for it then.
            try {
                if (type == Unit.class) {
                    return Scheduler2.unitConverter;
                }
            } catch (NoClassDefFoundError e) {
                this.unitSupported = false;
                return null;
            }
        }
        return null;
    }
}
