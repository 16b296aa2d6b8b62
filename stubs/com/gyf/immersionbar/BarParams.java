// Stand-in for ImmersionBar's BarParams (com.geyifeng.immersionbar), which cannot be had here: the
// status bar settings that ImmersionBar.init() applies.
package com.gyf.immersionbar;

import android.graphics.Color;

public class BarParams {
    public int statusBarColor = Color.TRANSPARENT;
    public boolean statusBarDarkFont = false;
}
