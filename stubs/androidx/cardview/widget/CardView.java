// Stand-in for AndroidX CardView (androidx.cardview), which cannot be had here: a FrameLayout
// that, when the layout gives no background, draws a white card with rounded corners.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(4 * getResources().getDisplayMetrics().density);
            setBackground(card);
        }
    }
}
