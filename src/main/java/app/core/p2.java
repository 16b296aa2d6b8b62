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
public final class p2 implements ViewBinding {
    public final FrameLayout rootView;
    public final ConstraintLayout b;
    public final ConstraintLayout c;
    public final ConstraintLayout d;
    public final ConstraintLayout e;
    public final g0 f;
    public final ConstraintLayout g;
    public final ConstraintLayout h;
    public final ConstraintLayout i;
    public final ConstraintLayout j;
    public final ConstraintLayout k;
    public final ConstraintLayout l;
    public final ConstraintLayout m;
    public final ConstraintLayout n;
    public final CardView o;
    public final FrameLayout p;
    public final ImageView q;
    public final ImageView ivMyInfo;
    public final ImageView s;
    public final ImageView t;
    public final ImageView u;
    public final PluginSettingBinding v;
    public final TextView tvDeviceId;
    public final TextView tvHatExit;
    public final TextView tvHatVersion;
    public final TextView z;
    public final TextView tvParentName;
    public final TextView tvParentName2;

    public p2(FrameLayout root, ConstraintLayout about, ConstraintLayout bluetooth, ConstraintLayout display,
              ConstraintLayout recommend, g0 recommendDivider, ConstraintLayout roaming, ConstraintLayout sound,
              ConstraintLayout storage, ConstraintLayout systemTools, ConstraintLayout time,
              ConstraintLayout updateCheck, ConstraintLayout wifi, ConstraintLayout menu, CardView exitCard,
              FrameLayout background, ImageView onlineIcon, ImageView myInfo, ImageView onlineDot,
              ImageView refresh, ImageView exitIcon, PluginSettingBinding contentPage, TextView deviceId,
              TextView exitText, TextView version, TextView onlineText, TextView parentName,
              TextView parentName2) {
        this.rootView = root;
        this.b = about;
        this.c = bluetooth;
        this.d = display;
        this.e = recommend;
        this.f = recommendDivider;
        this.g = roaming;
        this.h = sound;
        this.i = storage;
        this.j = systemTools;
        this.k = time;
        this.l = updateCheck;
        this.m = wifi;
        this.n = menu;
        this.o = exitCard;
        this.p = background;
        this.q = onlineIcon;
        this.ivMyInfo = myInfo;
        this.s = onlineDot;
        this.t = refresh;
        this.u = exitIcon;
        this.v = contentPage;
        this.tvDeviceId = deviceId;
        this.tvHatExit = exitText;
        this.tvHatVersion = version;
        this.z = onlineText;
        this.tvParentName = parentName;
        this.tvParentName2 = parentName2;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
