package app.core;

import android.graphics.drawable.Drawable;

/** An animated (GIF) drawable, whose resource the GIF transcoder turns into its bytes. */
public abstract class SequenceDrawable extends Drawable {
}
