/*
 * Exposes a chip to accessibility services as up to two virtual views: id 0 for the chip body and
 * id 1 for its close icon. getVisibleVirtualViews decides which ids exist.
 * onPopulateNodeForVirtualView then fills each node's description, bounds, click action and
 * enabled state from the chip.
 */
package app.core;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.hzsoft.rwt.R;

import java.util.List;

public final class ChipAccessHelper extends ExploreByTouchHelper {
   public final Chip chip;

   public ChipAccessHelper(Chip chip, Chip host) {
      super(host);
      this.chip = chip;
   }

   @Override
   public final void getVisibleVirtualViews(List virtualViewIds) {
      virtualViewIds.add(Integer.valueOf(0));
      // The close icon is reported only when it exists, is visible and has a click listener, so
      // without a listener it stays out of reach.
      if (this.chip.hasCloseIcon() && this.chip.isCloseIconVisible()) {
         if (this.chip.onCloseIconClickListener != null) {
            virtualViewIds.add(Integer.valueOf(1));
         }
      }

   }

   @Override
   public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat info) {
      AccessibilityNodeInfo node = info.unwrap();
      if (virtualViewId == 1) {
         Chip chip = this.chip;
         CharSequence closeIconDescription = chip.getCloseIconContentDescription();
         if (closeIconDescription != null) {
            node.setContentDescription(closeIconDescription);
         } else {
            CharSequence text = chip.getText();
            if (TextUtils.isEmpty(text)) {
               // With no chip text an empty argument is formatted in, and trim then strips
               // whitespace at either end of the resulting label.
               text = "";
            }

            node.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, text).trim());
         }

         node.setBoundsInParent(chip.getCloseIconTouchBoundsInt());
         info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
         node.setEnabled(chip.isEnabled());
      } else {
         node.setContentDescription("");
         node.setBoundsInParent(Chip.EMPTY_BOUNDS);
      }

   }
}
