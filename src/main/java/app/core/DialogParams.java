/*
 * Mutable set of dialog settings that callers fill in before a dialog is built. The constructor
 * fixes the themed context and gets its layout inflater from it. checkedItem starts at -1, a
 * position outside any list, rather than at the first item.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public final class DialogParams {
   public boolean cancelable;
   public DialogInterface.OnClickListener clickListener;
   public Drawable icon;
   public View customView;
   public DialogListAdapter adapter;
   public Object extraItems;
   public final ContextThemeWrapper context;
   public final LayoutInflater inflater;
   public CharSequence title;
   public int checkedItem;

   public DialogParams(ContextThemeWrapper context) {
      this.checkedItem = -1;
      this.context = context;
      this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
   }
}
