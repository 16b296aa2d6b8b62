/*
 * Stores a RecyclerView item view's current left and top layout position in public fields for
 * later reading.
 */
package app.core;

import android.view.View;

public final class ItemBoundsSnapshot {
   public int left;
   public int top;

   public final void saveBounds(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
      View itemView = holder.itemView;
      this.left = itemView.getLeft();
      this.top = itemView.getTop();
      itemView.getRight();
      itemView.getBottom();
   }
}
