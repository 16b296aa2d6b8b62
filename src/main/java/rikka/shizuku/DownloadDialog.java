/*
 * Shows a dialog that cannot be cancelled, downloads an app's package file, offers to install it,
 * and closes once the app is installed. onCreateView inflates the layout into binding.
 * onViewCreated registers a download receiver with BroadcastHub and a package added/replaced
 * receiver with the activity, sizes the dialog and queues the download request on
 * AppConfigHolder.notifier. onResume checks whether the package is installed: if it is, the dialog
 * is dismissed and installListener is told; otherwise, once apkFile is set, the skip text appears
 * and showInstallButton turns the center button into an install button. onDestroyView unregisters
 * both receivers.
 */
package rikka.shizuku;

import app.core.AppConfigHolder;
import app.core.AppLog;
import app.core.AppSettingBinding;
import app.core.FileReceiver;
import app.core.BroadcastHub;
import app.core.DeviceAppUtils;
import app.core.SecureFileStore;
import app.core.ViewFinder;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.AppInfo;
import com.example.edcationcloud.download.TaskConfig;
import com.hzsoft.rwt.R;

import java.io.File;
import java.util.HashMap;

/**
 * 文件下载提示框信息
 */
public final class DownloadDialog extends DialogFragment {
    /**
     * May be null; onViewCreated then dismisses the dialog at once instead of starting a download.
     */
    public final AppInfo appInfo;
    /**
     * Null until onCreateView builds it; the views are read back through it as tipText,
     * actionButton and statusText, cast to TextView or Button.
     */
    public AppSettingBinding binding;
    /**
     * Not assigned in this class; onResume offers install only once it is non-null, and the kind 0
     * click hands it to FileProvider.
     */
    public File apkFile;
    public FileReceiver downloadReceiver;
    /**
     * Registered with the activity rather than BroadcastHub, so it is unregistered through the
     * activity in onDestroyView.
     */
    public FileReceiver installReceiver;
    public static final HashMap installCache = new HashMap();
    /**
     * Optional; when non-null, onResume calls it with 0 after dismissing the dialog for an
     * installed app.
     */
    public InstallListener installListener;

    public DownloadDialog(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    /**
     * Receivers are registered here and released in onDestroyView(); both must stay paired, or a
     * receiver leaks after the view is destroyed.
     */
    @Override
    public final void onViewCreated(View rootView, Bundle savedInstanceState) {
        TextView view;
        // The kind 0 receiver listens on the app-wide BroadcastHub for the "com.hzsoft.rwt"
        // action, not on system broadcasts.
        downloadReceiver = new FileReceiver(this, 0);
        IntentFilter intentFilter = new IntentFilter("com.hzsoft.rwt");
        if (downloadReceiver != null) {
            BroadcastHub.getInstance(App.instance).register(downloadReceiver, intentFilter);
        }
        // The skip text starts hidden and the center button removed; they only come back through
        // showInstallButton() or onResume().
        if ((binding != null ? binding.tipText : null) != null) {
            view = binding != null ? (TextView) binding.tipText : null;
            view.setVisibility(View.INVISIBLE);
        }
        if ((binding != null ? binding.actionButton : null) != null) {
            view = binding != null ? (Button) binding.actionButton : null;
            view.setVisibility(View.GONE);
        }
        // Both listeners are attached while the views are still hidden, so the views already
        // respond when onResume reveals them; kinds 1 and 2 both just dismiss the dialog.
        if (binding != null) {
            ((Button) binding.actionButton).setOnClickListener(
                    new DownloadDialogClickListener(this, 1));
        }
        if (binding != null) {
            ((TextView) binding.tipText).setOnClickListener(
                    new DownloadDialogClickListener(this, 2));
        }

        // Matches package installs and replacements; the "package" data scheme is needed, because
        // these broadcasts carry a package: URI and a filter with no scheme would not match them.
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addDataScheme("package");
        installReceiver = new FileReceiver(this, 1);
        if (installReceiver != null) {
            // Context.RECEIVER_EXPORTED exists only from API 33, so older releases use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= 33) {
                Context context = getActivity();
                // Without an activity the receiver is not registered; onDestroyView then still
                // nulls the field.
                if (context != null) {
                    context.registerReceiver(installReceiver, filter, Context.RECEIVER_EXPORTED);
                }
            } else {
                Context context = getActivity();
                if (context != null) {
                    context.registerReceiver(installReceiver, filter);
                }
            }
        }
        // getDialog() is null when the fragment is not shown as a dialog; sizing, the cancel rules
        // and the back blocker are then all skipped.
        Dialog dialog = getDialog();

        if (dialog != null) {
            // Back and outside touches cannot cancel the dialog, so the buttons, the installed
            // check in onResume or a null appInfo close it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics dm = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is three quarters of the screen and height a third plus 100 px; e.g. on
                // 1080x2400 the window is 810 x 900 (2400 / 3 = 800, plus 100).
                window.setLayout(dm.widthPixels * 3 / 4, dm.heightPixels / 3 + 100);
            }
            Window backgroundWindow = dialog.getWindow();
            if (backgroundWindow != null) {
                // A transparent window background replaces the default dialog background, so only
                // the inflated layout draws.
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        if (dialog != null) {
            // BackKeyBlocker returns true for the back key, which consumes it before the dialog
            // can react.
            dialog.setOnKeyListener(new BackKeyBlocker());
        }
        if (appInfo != null) {
            // Builds the download request: URL and label are both the app's file path, and the
            // config carries a fresh task id from TaskIds and type 1 before the request is queued.
            SecureFileStore request = new SecureFileStore();
            String taskId = TaskIds.newTaskId(1001);
            ((TaskConfig) request.config).taskId = taskId;
            request.storeConfig = true;
            request.url = appInfo.getFilePath();
            request.label = appInfo.getFilePath();
            TaskConfig config = (TaskConfig) request.config;
            config.type = 1;
            request.storeConfig = true;
            AppConfigHolder.notifier.enqueue(request);
            if ((binding != null ? binding.statusText : null) != null) {
                TextView progressView = binding != null ? (TextView) binding.statusText : null;
                // The status starts at progress 0: the argument fills str_download_progress and
                // "%" is appended after the formatted string.
                Object[] args = new Object[]{0};
                progressView.setText(requireContext().getResources().getString(R.string.str_download_progress, args) + "%");
            }
        } else {
            // With no app there is nothing to download; the receivers registered above are still
            // released in onDestroyView.
            dismiss();
        }

    }

    /**
     * Switches the center button from skip to install: it becomes visible, the status shows
     * app_not_installed, the label shows download_install, and its kind 1 listener is replaced by
     * kind 0, which builds a URI from apkFile, so apkFile must be set before the button is
     * pressed.
     */
    public final void showInstallButton() {
        TextView view;
        if ((binding != null ? binding.actionButton : null) != null) {
            view = binding != null ? (Button) binding.actionButton : null;
            view.setVisibility(View.VISIBLE);
        }

        if ((binding != null ? binding.statusText : null) != null) {
            view = binding != null ? (TextView) binding.statusText : null;
            view.setText(getString(R.string.app_not_installed));
        }

        if ((binding != null ? binding.actionButton : null) != null) {
            view = binding != null ? (Button) binding.actionButton : null;
            view.setText(getString(R.string.download_install));
        }

        if (binding != null) {
            ((Button) binding.actionButton).setOnClickListener(
                    new DownloadDialogClickListener(this, 0));
        }

    }

    /**
     * Looks up each required child in turn and stops at the first one missing; id still holds that
     * view's id, so the exception names it, e.g. a layout without tv_skip fails with the resource
     * name of tv_skip. ll_title and tv_title are only checked for presence and are not passed into
     * the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_download, container,
                false);
        int id = R.id.btn_center;
        Button btnCenter = (Button) ViewFinder.findChildViewById(root, id);
        if (btnCenter != null) {
            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewFinder.findChildViewById(root, id);
            if (llTitle != null) {
                id = R.id.pb_download;
                ProgressBar pbDownload = (ProgressBar) ViewFinder.findChildViewById(root, id);
                if (pbDownload != null) {
                    id = R.id.tv_msg;
                    TextView tvMsg = (TextView) ViewFinder.findChildViewById(root, id);
                    if (tvMsg != null) {
                        id = R.id.tv_skip;
                        TextView tvSkip = (TextView) ViewFinder.findChildViewById(root, id);
                        if (tvSkip != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewFinder.findChildViewById(root, id);
                            if (tvTitle != null) {
                                // The layout root must be a LinearLayout, or this cast throws.
                                LinearLayout layout = (LinearLayout) root;
                                binding = new AppSettingBinding(layout, btnCenter, pbDownload,
                                        tvMsg, tvSkip, 1);
                                return layout;
                            }
                        }
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLog.debug("devlog=> DownloadDialog  onDestroyView");
        if (downloadReceiver != null) {
            BroadcastHub.getInstance(App.instance).unregister(downloadReceiver);
        }
        // installReceiver is nulled even when no activity was there to unregister it, so a second
        // onDestroyView skips it.
        if (installReceiver != null) {
            Context context = getActivity();
            if (context != null) {
                context.unregisterReceiver(installReceiver);
            }
            installReceiver = null;
        }
    }

    /**
     * On resume, an installed app closes the dialog and tells installListener. Otherwise, once
     * apkFile is set, install is offered again.
     */
    @Override
    public final void onResume() {
        super.onResume();
        AppLog.debug("devlog => DownloadDialog onResume");

        String packageName = appInfo != null ? appInfo.getPackageName() : null;
        if (DeviceAppUtils.isAppInstalled(packageName)) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }

            if (installListener != null) {
                // installListener is told with 0 after the dialog is dismissed.
                installListener.onInstalled(0);
            }
        } else if (apkFile != null) {
            String currentPackage = appInfo != null ? appInfo.getPackageName() : null;
            if (!DeviceAppUtils.isAppInstalled(currentPackage)) {
                // Showing the skip text lets the user close the dialog without installing;
                // showInstallButton then turns the center button into the install action.
                if ((binding != null ? binding.tipText : null) != null) {
                    TextView skipView = binding != null ? (TextView) binding.tipText : null;
                    skipView.setVisibility(View.VISIBLE);
                }
                showInstallButton();
            }
        }

    }
}
