/*
 * Holds the already-found views of the settings home screen so that callers reach them as fields
 * instead of looking each one up by id. The constructor only stores what it is given; it neither
 * inflates nor searches, so whoever builds it must pass the views in field order. Two members are
 * nested bindings rather than plain views: the recommend divider and the page that slides in.
 * getRoot hands back the outer FrameLayout for the host to show.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_settings, the settings home screen: the menu items, the exit card, the
 * online badge and the texts of the info card, and the page that slides in (v, kind 9).
 */
public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * The outermost frame of the screen; getRoot returns it.
     */
    public final FrameLayout rootView;
    public final ConstraintLayout clSettingsItemAbout;
    public final ConstraintLayout clSettingsItemBluetooth;
    public final ConstraintLayout clSettingsItemDisplay;
    public final ConstraintLayout clSettingsItemRecommend;
    /**
     * A nested binding of its own, not a bare view; reach the divider view through it.
     */
    public final SingleViewBinding clSettingsItemRecommendDivider;
    public final ConstraintLayout clSettingsItemRoaming;
    public final ConstraintLayout clSettingsItemSound;
    public final ConstraintLayout clSettingsItemStorage;
    public final ConstraintLayout clSettingsItemSystemTools;
    public final ConstraintLayout clSettingsItemTime;
    public final ConstraintLayout clSettingsItemUpdateCheck;
    public final ConstraintLayout clSettingsItemWifi;
    public final ConstraintLayout clSettingsMenu;
    /**
     * The card that wraps the exit row, separate from the ConstraintLayout menu items above it.
     */
    public final CardView cvSettingsItemExit;
    public final FrameLayout backgroundFrame;
    public final ImageView ivIsOnline;
    public final ImageView ivMyInfo;
    public final ImageView ivMyInfoLine;
    public final ImageView ivRefresh;
    public final ImageView ivSettingsExit;
    /**
     * The binding of the content page that slides in beside the menu, kept whole so that its own
     * views stay reachable.
     */
    public final PluginSettingBinding layoutSettingsContent;
    public final TextView tvDeviceId;
    public final TextView tvHatExit;
    public final TextView tvHatVersion;
    public final TextView tvIsOnline;
    public final TextView tvParentName;
    public final TextView tvParentName2;

    /**
     * Arguments follow the field order one for one, though several parameter names differ from
     * their fields. For example onlineIcon becomes ivIsOnline, onlineText becomes tvIsOnline,
     * exitText becomes tvHatExit and version becomes tvHatVersion.
     */
    public ActivitySettingsBinding(FrameLayout root, ConstraintLayout about, ConstraintLayout bluetooth, ConstraintLayout display,
              ConstraintLayout recommend, SingleViewBinding recommendDivider, ConstraintLayout roaming, ConstraintLayout sound,
              ConstraintLayout storage, ConstraintLayout systemTools, ConstraintLayout time,
              ConstraintLayout updateCheck, ConstraintLayout wifi, ConstraintLayout menu, CardView exitCard,
              FrameLayout background, ImageView onlineIcon, ImageView myInfo, ImageView onlineDot,
              ImageView refresh, ImageView exitIcon, PluginSettingBinding contentPage, TextView deviceId,
              TextView exitText, TextView version, TextView onlineText, TextView parentName,
              TextView parentName2) {
        this.rootView = root;
        this.clSettingsItemAbout = about;
        this.clSettingsItemBluetooth = bluetooth;
        this.clSettingsItemDisplay = display;
        this.clSettingsItemRecommend = recommend;
        this.clSettingsItemRecommendDivider = recommendDivider;
        this.clSettingsItemRoaming = roaming;
        this.clSettingsItemSound = sound;
        this.clSettingsItemStorage = storage;
        this.clSettingsItemSystemTools = systemTools;
        this.clSettingsItemTime = time;
        this.clSettingsItemUpdateCheck = updateCheck;
        this.clSettingsItemWifi = wifi;
        this.clSettingsMenu = menu;
        this.cvSettingsItemExit = exitCard;
        this.backgroundFrame = background;
        this.ivIsOnline = onlineIcon;
        this.ivMyInfo = myInfo;
        // The onlineDot argument is stored under this field name.
        this.ivMyInfoLine = onlineDot;
        this.ivRefresh = refresh;
        this.ivSettingsExit = exitIcon;
        this.layoutSettingsContent = contentPage;
        this.tvDeviceId = deviceId;
        this.tvHatExit = exitText;
        this.tvHatVersion = version;
        this.tvIsOnline = onlineText;
        this.tvParentName = parentName;
        this.tvParentName2 = parentName2;
    }

    /**
     * Required by ViewBinding: the view to attach. It is the same frame passed as root.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
