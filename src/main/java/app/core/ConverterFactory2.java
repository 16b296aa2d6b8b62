package app.core;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

public final class ConverterFactory2 extends ConverterFactory {
    public boolean unitSupported;

    @Override
    public final Converter stringConverter(Type type) {
        Class rawType;
        rawType = BackpressureHelper.getRawType(type);
        if (CallType.class.isAssignableFrom(rawType)) {
            return SessionLock.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter createConverter(Type type, Annotation[] annotations, QrCodeBinding converter) {
        boolean hasAnnotation;
        // A Streaming annotation selects a different converter for the same body type.
        if (type == ResponseBodyBase.class) {
            hasAnnotation = BackpressureHelper.hasAnnotation(annotations, Streaming.class);
            if (hasAnnotation){
                return SegmentPool.INSTANCE;
            }
            return FontStyles.INSTANCE;
        }
        if (type == Void.class) {
            return ObjectPool.voidConverter;
        }
        // Once unitSupported is false, the Unit check is skipped on every later call.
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
