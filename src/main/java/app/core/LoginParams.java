package app.core;

import com.example.edcationcloud.data.entity.WMLoginParam;

/**
 * The parameters this device logs in to the parent's server with (WMLoginParam): the resource id
 * comes from the setting "api_config"/"rs_id" (0 when unset), type 1.
 */
public final class LoginParams {
    /**
     * Read once when the class loads. A later change to rs_id is seen only if this field is
     * assigned again.
     */
    public static WMLoginParam loginParam = new WMLoginParam(PrefsUtils.getInt(0, "api_config", "rs_id"), "", 1);

    private LoginParams() {
    }
}
