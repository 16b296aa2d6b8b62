package app.core;

import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * A shared pool object (merged class: the download listener and the converter factory name it
 * too). DEFAULT is the instance DeviceAppUtils.wrapAction hands on with an action.
 */
public final class ObjectPool {
    /**
     * A single shared instance that holds no state.
     */
    public static final ObjectPool DEFAULT = new ObjectPool();

    /** Retrofit's converter for a Void result (BuiltInConverters): the body is closed, null given. */
    public static final Converter<ResponseBody, Void> voidConverter = body -> {
        body.close();
        return null;
    };
}
