package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.Strictness;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

/** JSON through Gson, for stored settings and push payloads. */
public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /** Parses json into cls; null or empty text, or text that does not parse, gives null. */
    public static <T> T fromJson(Class<T> cls, String json) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            AppLog.error("fromJson()...failed:" + e);
            return null;
        }
    }

    /**
     * Parses a JSON array of cls into a list; null or blank text gives an empty list. Text that
     * does not parse throws. lenient accepts JSON that is not strictly well-formed (such as
     * unquoted strings); otherwise strict JSON is required.
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls, boolean lenient) {
        if (json == null || json.trim().isEmpty()) {
            return new ArrayList<>();
        }
        JsonReader reader = new JsonReader(new StringReader(json));
        // The strictness is set on this reader, so it applies to this read in place of Gson's own
        // setting.
        reader.setStrictness(lenient ? Strictness.LENIENT : Strictness.STRICT);
        try {
            @SuppressWarnings("unchecked")
            ArrayList<T> list = (ArrayList<T>) GSON.getAdapter(TypeToken.getParameterized(ArrayList.class, cls)).read(reader);
            // A JSON null literal reads as null and comes back as an empty list.
            return list != null ? list : new ArrayList<>();
        } catch (IOException | IllegalStateException e) {
            // Both failures are rethrown as JsonParseException, so callers catch a single
            // unchecked type.
            throw new JsonParseException(e);
        }
    }
}
