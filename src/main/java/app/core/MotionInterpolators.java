package app.core;

import android.animation.TimeInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

/** Material's animation curves (AnimationUtils) for the app's copies of Material code. */
public final class MotionInterpolators {
    public static final TimeInterpolator linear = new LinearInterpolator();
    /**
     * This is a cubic Bezier from (0,0) to (1,1) with control points (0.4,0) and (0.2,1).
     */
    public static final TimeInterpolator fastOutSlowIn = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    /**
     * Holds constants only and cannot be instantiated.
     */
    private MotionInterpolators() {
    }
}
