/*
 * A non-cancelable, title-less dialog built in one of two modes. Mode 0 inflates a permission tip
 * with an image banner and confirm, has-set and skip buttons; any other mode inflates a privacy
 * tip with agree, cancel, privacy and permission buttons. onCreate inflates the layout, checks
 * that every required child exists, stores it in binding and calls setupViews, which sizes the
 * window and attaches click listeners. The static helpers are the click outcomes: each dismisses
 * the dialog and reports to listener, whose expected type depends on the helper. bindTip and
 * showWithOptions$default cast binding to the permission binding, so they fit mode 0.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PermissionTip;
import com.example.edcationcloud.ui.views.GlideImageLoader;
import com.hzsoft.rwt.R;
import com.youth.banner.Banner;

import java.util.ArrayList;

public final class TipDialog extends Dialog {
   /**
    * Volatile so a write from one thread is seen by reads on another.
    */
   public static volatile TipDialog firstInstance;
   public static volatile TipDialog secondInstance;
   public static final IndexedCompanion firstCompanion = new IndexedCompanion(19);
   public static final IndexedProvider secondCompanion = new IndexedProvider(19);
   /**
    * Set in onCreate to the binding type that matches mode; it stays null until the dialog has
    * been created.
    */
   public ViewBinding binding;
   /**
    * Typed as Object and cast per helper: the notify helpers expect a TipActionListener,
    * dismissAndExit and dismissAndAgree a TipHolder.
    */
   public Object listener;
   /**
    * 0 selects the permission tip; every other value selects the privacy tip.
    */
   public final int mode;

   public TipDialog(Context context, int mode) {
      super(context);
      this.mode = mode;
   }

   public static void dismissAndExit(TipDialog dialog) {
      dialog.dismiss();
      // Exit with status 0 happens only when a listener is set; with none the dialog just closes.
      if ((TipHolder) dialog.listener != null) {
         System.exit(0);
         // System.exit halts the process, so this throw is reached only if exit returns.
         throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      }
   }

   /**
    * Reports skip before dismissing; with no listener the dialog still closes.
    */
   public static void notifySkip(TipDialog dialog) {
      TipActionListener actionListener = (TipActionListener) dialog.listener;
      if (actionListener != null) {
         actionListener.onSkip();
      }

      dialog.dismiss();
   }

   /**
    * Dismisses first, then checks the host footer's checkbox and clicks its confirm button. Each
    * step is skipped when its footer or checkbox is null.
    */
   public static void dismissAndAgree(TipDialog dialog) {
      dialog.dismiss();
      TipHolder holder = (TipHolder) dialog.listener;
      if (holder != null) {
         TipHostView host = holder.view;
         TipFooter footer = host.footer;
         CompoundButton checkBox;
         if (footer != null) {
            checkBox = footer.checkbox;
         } else {
            checkBox = null;
         }

         if (checkBox != null) {
            checkBox.setChecked(true);
         }

         TipFooter confirmFooter = host.footer;
         if (confirmFooter != null) {
            confirmFooter.confirmButton.callOnClick();
         }
      }
   }

   public static void notifyHasSet(TipDialog dialog) {
      TipActionListener actionListener = (TipActionListener) dialog.listener;
      if (actionListener != null) {
         actionListener.onHasSet();
      }

      dialog.dismiss();
   }

   public static void notifyConfirm(TipDialog dialog) {
      TipActionListener actionListener = (TipActionListener) dialog.listener;
      if (actionListener != null) {
         actionListener.onConfirm();
      }

      dialog.dismiss();
   }

   /**
    * Mask bits stand for defaulted arguments: bit 2 forces showSkip to true and bit 4 drops the
    * callback, while showHasSet is taken as passed. For example, mask 6 with showSkip false and a
    * callback shows the skip button and calls nothing.
    */
   public static TipDialog showWithOptions$default(TipDialog dialog, boolean showHasSet, boolean showSkip, ResultCallback2 callback, int mask) {
      if ((mask & 2) != 0) {
         showSkip = true;
      }

      if ((mask & 4) != 0) {
         callback = null;
      }

      // show runs first so onCreate has set binding before the buttons are touched.
      dialog.show();
      if (showHasSet) {
         ((PermissionTipBinding) dialog.binding).btnHasSet.setVisibility(View.VISIBLE);
      } else {
         ((PermissionTipBinding) dialog.binding).btnHasSet.setVisibility(View.GONE);
      }

      if (showSkip) {
         ((PermissionTipBinding) dialog.binding).btnSkip.setVisibility(View.VISIBLE);
      } else {
         ((PermissionTipBinding) dialog.binding).btnSkip.setVisibility(View.GONE);
      }

      if (callback != null) {
         // The callback gets TRUE only after both button visibilities are set.
         callback.accept(Boolean.TRUE);
      }

      return dialog;
   }

   /**
    * Requires binding to be set, which onCreate does before calling it.
    */
   public final void setupViews() {
      switch (this.mode) {
      case 0: {
         Window window = this.getWindow();
         if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dialog is 50px narrower than the screen and centred.
            attributes.width = BackpressureHelper.getScreenWidth(App.instance) - 50;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
         }

         // Non-cancelable, so back presses and outside taps do not close it.
         this.setCancelable(false);
         PermissionTipBinding tipBinding = (PermissionTipBinding) this.binding;
         // Each button gets its own listener with a distinct index, 0 to 2, tied to this dialog.
         tipBinding.confirm.setOnClickListener(new DelegatingClickListener(this, 0));
         tipBinding = (PermissionTipBinding) this.binding;
         tipBinding.btnHasSet.setOnClickListener(new DelegatingClickListener(this, 1));
         tipBinding = (PermissionTipBinding) this.binding;
         tipBinding.btnSkip.setOnClickListener(new DelegatingClickListener(this, 2));
         tipBinding = (PermissionTipBinding) this.binding;
         Banner banner = tipBinding.banner;
         // The banner starts empty, with count matching its empty image list; bindTip later fills
         // titles and images.
         banner.bannerStyle = 4;
         banner.imageLoader = new GlideImageLoader();
         banner.imageUrls = new ArrayList<>();
         banner.count = banner.imageUrls.size();
         banner.titles = new ArrayList<>();
         try {
            // EmptyBase is not a page transformer, so this always ends in the log below
            if (EmptyBase.class.newInstance() != null) {
               throw new ClassCastException();
            }

            banner.viewPager.setPageTransformer(true, null);
         } catch (Exception e) {
            Log.e(banner.tag, "Please set the PageTransformer class");
         }

         banner.isAutoPlay = true;
         // Pages advance automatically, with delayTime 3000 between them.
         banner.delayTime = 3000;
         banner.gravity = Gravity.CENTER;
         return;
      }
      default: {
         // Same window sizing and centring as mode 0.
         Window window = this.getWindow();
         if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = BackpressureHelper.getScreenWidth(App.instance) - 50;
            window.setAttributes(attributes);
            window.setGravity(Gravity.CENTER);
         }

         this.setCancelable(false);
         PrivacyTipBinding privacyBinding = (PrivacyTipBinding) this.binding;
         // Indices 0 to 3 give each of the four privacy buttons its own listener.
         privacyBinding.btnAgree.setOnClickListener(new ClickDispatcher(this, 0));
         privacyBinding = (PrivacyTipBinding) this.binding;
         privacyBinding.btnCancel.setOnClickListener(new ClickDispatcher(this, 1));
         privacyBinding = (PrivacyTipBinding) this.binding;
         privacyBinding.tvBtnPrivacy.setOnClickListener(new ClickDispatcher(this, 2));
         privacyBinding = (PrivacyTipBinding) this.binding;
         privacyBinding.tvBtnPermission.setOnClickListener(new ClickDispatcher(this, 3));
         return;
      }
      }
   }

   /**
    * Needs mode 0 and a finished onCreate, because binding is cast to the permission binding.
    */
   public void bindTip(PermissionTip tip) {
      PermissionTipBinding tipBinding = (PermissionTipBinding) this.binding;
      tipBinding.tipContent.setText(tip.getTipMsg());
      tipBinding = (PermissionTipBinding) this.binding;
      Banner banner = tipBinding.banner;
      ArrayList titles = new ArrayList<>();
      int size = tip.getTipImgs().size();

      // One empty title per image keeps titles and images the same length; three images give three
      // empty titles.
      for (int i = 0; i < size; ++i) {
         titles.add("");
      }

      ArrayList<Integer> tipImgs = tip.getTipImgs();
      banner.titles.clear();
      banner.titles.addAll(titles);
      // The old images, their views and indicators are cleared so pages from a previous tip do not
      // stay behind.
      banner.imageUrls.clear();
      banner.imageViews.clear();
      banner.indicatorImages.clear();
      banner.imageUrls.addAll(tipImgs);
      // count is refreshed from the new image list before start is called.
      banner.count = banner.imageUrls.size();
      banner.start();
      banner.start();
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      switch (this.mode) {
      case 0: {
         // super.onCreate runs first; the soft-input mode pans the window instead of resizing it
         // when a keyboard opens.
         super.onCreate(savedInstanceState);
         Window window = this.getWindow();
         if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
         }

         // Requested before setContentView, which requires that order.
         this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         View view = LayoutInflater.from(this.getContext()).inflate(R.layout.permissions_tip_dialog, null, false);
         // missingId always names the view being looked up, so when a lookup fails it identifies
         // that view in the exception.
         int missingId = R.id.banner;
         Banner banner = (Banner) ViewFinder.findChildViewById(view, R.id.banner);
         if (banner != null) {
            missingId = R.id.btn_has_set;
            Button btnHasSet = (Button) ViewFinder.findChildViewById(view, R.id.btn_has_set);
            if (btnHasSet != null) {
               missingId = R.id.btn_skip;
               Button btnSkip = (Button) ViewFinder.findChildViewById(view, R.id.btn_skip);
               if (btnSkip != null) {
                  missingId = R.id.confirm;
                  Button confirm = (Button) ViewFinder.findChildViewById(view, R.id.confirm);
                  if (confirm != null) {
                     missingId = R.id.tip_content;
                     TextView tipContent = (TextView) ViewFinder.findChildViewById(view, R.id.tip_content);
                     if (tipContent != null) {
                        missingId = R.id.title;
                        // The title view is only checked for presence and is not kept in the
                        // binding.
                        if ((TextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                           ConstraintLayout layout = (ConstraintLayout) view;
                           // The root view is cast to ConstraintLayout, so the layout's root must
                           // be one.
                           this.binding = new PermissionTipBinding(layout, banner, btnHasSet, btnSkip, confirm, tipContent, 4);
                           this.setContentView(layout);
                           // setupViews runs last, since it reads the binding stored just above.
                           this.setupViews();
                           return;
                        }
                     }
                  }
               }
            }
         }

         // For example, a missing btn_skip leaves missingId at R.id.btn_skip, and the message ends
         // with that id's resource name.
         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      default: {
         super.onCreate(savedInstanceState);
         Window window = this.getWindow();
         if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
         }

         this.requestWindowFeature(Window.FEATURE_NO_TITLE);
         View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_privacy_tip, null, false);
         // Same fail-fast chain for the privacy layout; ll_bottom, ll_privacy, tv_content and
         // tv_title are checked but not kept.
         int missingId = R.id.btn_agree;
         Button btnAgree = (Button) ViewFinder.findChildViewById(view, R.id.btn_agree);
         if (btnAgree != null) {
            missingId = R.id.btn_cancel;
            Button btnCancel = (Button) ViewFinder.findChildViewById(view, R.id.btn_cancel);
            if (btnCancel != null) {
               missingId = R.id.ll_bottom;
               if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_bottom) != null) {
                  missingId = R.id.ll_privacy;
                  if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_privacy) != null) {
                     missingId = R.id.tv_btn_permission;
                     TextView tvBtnPermission = (TextView) ViewFinder.findChildViewById(view, R.id.tv_btn_permission);
                     if (tvBtnPermission != null) {
                        missingId = R.id.tv_btn_privacy;
                        TextView tvBtnPrivacy = (TextView) ViewFinder.findChildViewById(view, R.id.tv_btn_privacy);
                        if (tvBtnPrivacy != null) {
                           missingId = R.id.tv_content;
                           if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_content) != null) {
                              missingId = R.id.tv_title;
                              if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_title) != null) {
                                 ConstraintLayout layout = (ConstraintLayout) view;
                                 this.binding = new PrivacyTipBinding(layout, btnAgree, btnCancel, tvBtnPermission, tvBtnPrivacy, 1);
                                 this.setContentView(layout);
                                 this.setupViews();
                                 return;
                              }
                           }
                        }
                     }
                  }
               }
            }
         }

         String resourceName = view.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      }
   }

   @Override
   public final void show() {
      switch (this.mode) {
      case 0:
         // super.show creates the dialog on first use, running onCreate, so setupViews below sees
         // a filled binding.
         super.show();
         this.setupViews();
         return;
      // Both branches do the same thing, so every mode behaves alike here.
      default:
         super.show();
         this.setupViews();
         return;
      }
   }
}
