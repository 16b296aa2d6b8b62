package app.core;

import android.view.View;

public final class ItemBoundsSnapshot {
   public int left;
   public int top;

   public final void saveBounds(androidx.recyclerview.widget.RecyclerView.ViewHolder vh) {
      View v = vh.itemView;
      this.left = v.getLeft();
      this.top = v.getTop();
      v.getRight();
      v.getBottom();
   }
}
