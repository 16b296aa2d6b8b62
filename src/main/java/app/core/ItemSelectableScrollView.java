/*
 * Abstract horizontal scroll view that subclasses extend with the AdapterView item-selection
 * callbacks.
 */
package app.core;

import android.widget.AdapterView;
import android.widget.HorizontalScrollView;

public abstract class ItemSelectableScrollView extends HorizontalScrollView implements AdapterView.OnItemSelectedListener {
    protected ItemSelectableScrollView() {
        super(null);
    }
}
