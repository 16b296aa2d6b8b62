/*
 * Shows the first message of messageList in an overlay window, inflating the layout and caching
 * its child views the first time it runs. The action button's text and the dot depend on the list
 * size. Exactly one message gives close text and a hidden dot, and any other size gives
 * last-message text and a visible dot. The window is opened only while the root view is not
 * already shown.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PushMessageObject;
import com.hzsoft.rwt.R;

import java.util.ArrayList;

import rikka.shizuku.OverlayWindowManager;

public final class PushMessageView implements PushMessagePresenter {
   public View rootView;
   public TextView titleView;
   public TextView contentView;
   public ImageView signIcon;
   public ImageView dotIcon;
   public Button actionButton;
   public ArrayList messageList;
   public boolean shown;

   public final void showPushMessage() {
      // messageList must be non-null, since isEmpty is called on it further down.
      ArrayList messages = this.messageList;
      // Inflation and view lookup happen once; later calls reuse the cached views.
      if (this.rootView == null) {
         View inflated = LayoutInflater.from(App.instance).inflate(R.layout.window_push_message_show, null);
         this.rootView = inflated;
         this.titleView = inflated != null ? (TextView) inflated.findViewById(R.id.tv_title) : null;
         this.contentView = this.rootView != null ? (TextView) this.rootView.findViewById(R.id.tv_content) : null;
         this.actionButton = this.rootView != null ? (Button) this.rootView.findViewById(R.id.bt_message) : null;
         this.signIcon = this.rootView != null ? (ImageView) this.rootView.findViewById(R.id.iv_sign) : null;
         this.dotIcon = this.rootView != null ? (ImageView) this.rootView.findViewById(R.id.iv_dot) : null;
         if (this.actionButton != null) {
            this.actionButton.setOnClickListener(new IndexedClickListener(this, 10));
         }
      }

      AppLog.debug(TextFormat.concatWithList("showPushMessage()...pushMessageList=", messages));
      View view = this.rootView;
      if (view != null) {
         // An empty list leaves message null, which clears title and content and leaves the sign
         // icon unchanged.
         PushMessageObject message = (PushMessageObject) (messages.isEmpty() ? null : messages.get(0));
         TextView title = this.titleView;
         if (title != null) {
            title.setText(message != null ? message.getTitle() : null);
         }

         TextView content = this.contentView;
         if (content != null) {
            content.setText(message != null ? message.getContent() : null);
         }

         if (message != null) {
            int type = message.getType();
            ImageView sign = this.signIcon;
            if (sign != null) {
               // The message type becomes the image level, picking which level of the sign
               // drawable is shown.
               sign.setImageLevel(type);
            }
         }

         // For example, three messages and also an empty list both take the else branch.
         if (messages.size() == 1) {
            Button button = this.actionButton;
            if (button != null) {
               button.setText(CompatUtils.getStringById(App.instance, R.string.close_message));
            }

            ImageView dot = this.dotIcon;
            if (dot != null) {
               dot.setVisibility(View.GONE);
            }
         } else {
            Button button = this.actionButton;
            if (button != null) {
               button.setText(CompatUtils.getStringById(App.instance, R.string.last_message));
            }

            ImageView dot = this.dotIcon;
            if (dot != null) {
               dot.setVisibility(View.VISIBLE);
            }
         }

         View current = this.rootView;
         // Skipping when already shown keeps repeated calls from opening a second window; they
         // only refresh the text.
         if (current == null || !current.isShown()) {
            OverlayWindowManager.getInstance().openWindow(2, view, null);
         }
      }

   }
}
