package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pending change animation of RecyclerItemAnimator: the old and new holder of one item and the
 * bounds it moves between.
 */
public final class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    public int fromLeft;
    public int fromTop;
    public int toLeft;
    public int toTop;
}
