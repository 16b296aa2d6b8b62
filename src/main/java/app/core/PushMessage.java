package app.core;

import java.util.Map;

/**
 * A notification message as the push service hands it over for display (PluginSettingBinding
 * kind 12): texts, look, what a tap opens (openType 1 app, 2 activity, 3 url, 4 nothing) and the
 * ids it is reported under.
 */
public final class PushMessage {
    public String title;
    public String content;
    public int icon;
    public int style;
    public String tag;
    public String group;
    public String appId;
    public String msgId;
    public String taskId;
    public String extData;
    public String messageSource;
    /**
     * 0 when never set, which matches none of the listed open types.
     */
    public int openType;
    public String activityName;
    public String url;
    public int notificationId;
    /**
     * Nothing here creates the map, so it may be null.
     */
    public Map<String, String> extraMap;
}
