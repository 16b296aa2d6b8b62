package rikka.shizuku;

import android.content.Context;
import android.util.TypedValue;

import app.core.CompatUtils;

import com.hzsoft.rwt.R;

/**
 * 从主题中读取的高度叠加层配置参数
 */
public final class qn {
    public final boolean a;
    public final int b;
    public final int c;
    public final float d;

    public qn(Context context) {
        boolean overlayEnabled = false;

        TypedValue enabledValue = CompatUtils.resolveThemeAttribute(context, R.attr.elevationOverlayEnabled);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN; any other type counts as disabled.
        if (enabledValue != null && enabledValue.type == 18 && enabledValue.data != 0) {
            overlayEnabled = true;
        }
        this.a = overlayEnabled;

        TypedValue colorValue = CompatUtils.resolveThemeAttribute(context, R.attr.elevationOverlayColor);
        // A missing attribute yields 0 for the color fields.
        this.b = colorValue != null ? colorValue.data : 0;

        TypedValue surfaceValue = CompatUtils.resolveThemeAttribute(context, R.attr.colorSurface);
        this.c = surfaceValue != null ? surfaceValue.data : 0;

        this.d = context.getResources().getDisplayMetrics().density;
    }
}
