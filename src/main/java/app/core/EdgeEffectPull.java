package app.core;

import android.widget.EdgeEffect;

/** The pull of an edge effect before API 31 (androidx's EdgeEffectCompat, API 21 part). */
public final class EdgeEffectPull {
    private EdgeEffectPull() {
    }

    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        // Both values are fractions of the effect's size, not pixels.
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
