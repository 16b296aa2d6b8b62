package app.core;

import android.graphics.drawable.Drawable;

/** An installed app in a list for the parent: package, label, icon, and whether it is new to the allow-list. */
public final class AppEntity {
    public String packageName;
    public String appName;
    public Drawable icon;
    /**
     * hasUpdated stays false until whoever builds the entry sets it.
     */
    public boolean hasUpdated;
}
