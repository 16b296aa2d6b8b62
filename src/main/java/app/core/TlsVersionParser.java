package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Results of the HTTPS form post (PluginSettingBinding kind 13) as status JSON.
 */
public final class TlsVersionParser {

    private TlsVersionParser() {
    }

    /** {"code": code, "msg": message}. */
    public static String buildStatusJson(int code, String message) {
        try {
            // A null message drops the "msg" key, because org.json's put removes a key given null.
            return new JSONObject().put("code", code).put("msg", message).toString();
        } catch (JSONException e) {
            // put declares JSONException, so it is rethrown unchecked and callers need no catch.
            throw new IllegalStateException(e);
        }
    }

    /** A failure before any request was made. */
    public static String buildErrorJson(String message) {
        return buildStatusJson(-1, message);
    }
}
