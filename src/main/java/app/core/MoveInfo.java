package app.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A pending move animation of RecyclerItemAnimator: the holder and the position it moves from and
 * to.
 */
public final class MoveInfo {
    public RecyclerView.ViewHolder holder;
    /**
     * These are view offsets. For example, fromLeft 0 and toLeft 120 give a move of 120 to the
     * right.
     */
    public int fromLeft;
    public int fromTop;
    public int toLeft;
    public int toTop;
}
