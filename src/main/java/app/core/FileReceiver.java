/*
 * Receives broadcasts for a download dialog and updates it, acting as either of two receivers
 * chosen by the type code. With type 0, it reads a task info and an optional exception from a
 * download broadcast, shows errors and progress, and when the dialog's file finishes it opens the
 * system package installer. With any other type, it watches package added or replaced broadcasts.
 * When the installed package matches the dialog's app, it closes the dialog, deletes the
 * downloaded apk and notifies the install listener. The two share the dialog's apkFile: the
 * download side sets it, and the install side deletes and clears it.
 */
package app.core;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.example.edcationcloud.data.entity.AppInfo;
import com.example.edcationcloud.data.entity.SystemLogItem;
import com.example.edcationcloud.download.entity.TaskInfo;
import com.hzsoft.rwt.R;

import rikka.shizuku.InstallListener;
import rikka.shizuku.DownloadDialogClickListener;
import rikka.shizuku.DownloadDialog;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public class FileReceiver extends BroadcastReceiver {
    // 0: download progress receiver, otherwise package install receiver
    public final int type;
    /**
     * The dialog whose view binding, app info, apk file and install listener both receivers read
     * and update; every binding access is null-checked, so view updates are skipped once the
     * binding is gone.
     */
    public final DownloadDialog owner;

    public FileReceiver(DownloadDialog owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Set to 1 only when the install branch finds the downloaded apk still on disk.
        int apkExists = 0;
        switch (this.type) {
            case 0:
                // Only broadcasts with this exact action are handled; any other action returns
                // without touching the dialog.
                if (Intrinsics.areEqual(intent.getAction(), "com.hzsoft.rwt")) {
                    // The task info and exception extras are independent: an exception is reported
                    // first, and a task info in the same intent is still processed afterwards.
                    TaskInfo taskInfo = intent.getParcelableExtra("actionDownloadTaskInfo");
                    Serializable serializableExtra = intent.getSerializableExtra("actionDownloadException");
                    AppLog.info("receive...Download...taskInfo:" + taskInfo);
                    DownloadDialog downloadDialog = this.owner;
                    Button button = null;
                    // An exception marks the status as failed, shows a toast, logs and reports a
                    // failure line, then relabels and reveals the action button. The extra must be
                    // a DownloadException, since it is cast before its message is read.
                    if (serializableExtra != null) {
                        AppSettingBinding statusBinding = downloadDialog.binding;
                        TextView statusView = statusBinding != null ? (TextView) statusBinding.statusText : null;
                        if (statusView != null) {
                            statusView.setText(downloadDialog.getString(R.string.apk_download_error));
                        }
                        CommonUtils.showToast(context, downloadDialog.getString(R.string.apk_download_error));
                        AppLog.error("download...taskInfo.exception:" + serializableExtra);
                        DownloadException exception = (DownloadException) serializableExtra;
                        // A missing task info puts null in place of the URL, both for the file
                        // name lookup and in the failure line.
                        String fileNameFromUri = DeviceAppUtils.getFileNameFromUri(taskInfo != null ? taskInfo.downloadUrl : null);
                        String failureDetail = ManagementUtils.concatToBuilder("RegisterApp:", fileNameFromUri, " error:", exception.getMessage(), " url:").append(taskInfo != null ? taskInfo.downloadUrl : null).toString();
                        AppLog.info("SystemLog insertDownloadFailedLog:".concat(failureDetail));
                        CursorUtil.report(13, "下载失败 " + failureDetail);
                        AppSettingBinding labelBinding = downloadDialog.binding;
                        Button skipButton = labelBinding != null ? (Button) labelBinding.actionButton : null;
                        if (skipButton != null) {
                            skipButton.setText("跳过");
                        }
                        AppSettingBinding visibilityBinding = downloadDialog.binding;
                        Button actionButton = visibilityBinding != null ? (Button) visibilityBinding.actionButton : null;
                        if (actionButton != null) {
                            actionButton.setVisibility(View.VISIBLE);
                        }
                    }
                    if (taskInfo != null) {
                        AppLog.info("download update app info :::" + taskInfo);
                        String tag = taskInfo.tag;
                        AppInfo appInfo = downloadDialog.appInfo;
                        // Updates apply only when the task's tag equals the file path of the
                        // dialog's app info, so broadcasts for other downloads are ignored; a null
                        // app info matches only a null tag.
                        if (Intrinsics.areEqual(tag, appInfo != null ? appInfo.getFilePath() : null)) {
                            AppLog.info(TextFormat.concat("devuser  => get right tag :::", taskInfo.tag));
                            AppLog.info(StringFormat.formatWithPrefix(taskInfo.progress, "devuser  => download progress :::"));
                            int state = taskInfo.state;
                            // State 3 or 6 shows running progress, 5 finishes and installs, and 4
                            // shows the retry view; any other state is ignored.
                            if (state != 3 && state != 6) {
                                if (state == 5) {
                                    AppSettingBinding tipBinding = downloadDialog.binding;
                                    TextView tipView = tipBinding != null ? (TextView) tipBinding.tipText : null;
                                    if (tipView != null) {
                                        tipView.setVisibility(View.VISIBLE);
                                    }
                                    AppSettingBinding progressBinding = downloadDialog.binding;
                                    ProgressBar progressBar = progressBinding != null ? (ProgressBar) progressBinding.progressBar : null;
                                    if (progressBar != null) {
                                        // Completion pins the bar at 100, whatever progress the
                                        // task last reported.
                                        progressBar.setProgress(100);
                                    }
                                    AppSettingBinding statusBinding = downloadDialog.binding;
                                    TextView statusView = statusBinding != null ? (TextView) statusBinding.statusText : null;
                                    if (statusView != null) {
                                        statusView.setText(downloadDialog.getString(R.string.str_download_finish));
                                    }
                                    File file = new File(taskInfo.filePath);
                                    // The installer starts only if the reported file path exists;
                                    // otherwise, a toast reports the missing file and the dialog
                                    // closes.
                                    if (file.exists()) {
                                        // apkFile is stored before the duplicate check, so the
                                        // install receiver can still delete it even when the
                                        // installer is not started again.
                                        downloadDialog.apkFile = file;
                                        HashMap cache = DownloadDialog.installCache;
                                        // installCache is static and keyed by file name, so a file
                                        // with the same name starts the installer only once per
                                        // process; later completions just close the dialog.
                                        if (cache.get(file.getName()) != null) {
                                            AppLog.info("devuser => installApp file already exist");
                                            downloadDialog.dismiss();
                                        } else {
                                            cache.put(file.getName(), file);
                                            AppLog.info("devuser => installApp file:" + file);
                                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                            // The file is shared through a content uri, and the
                                            // installer is granted read permission on it.
                                            Uri apkUri = FileProvider.getUriForFile(downloadDialog.requireContext(), "com.hzsoft.rwt.fileprovider", file);
                                            installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                                            // The dialog is not dismissed here; it stays open
                                            // until the install receiver sees the matching package
                                            // arrive.
                                            downloadDialog.startActivity(installIntent);
                                        }
                                        return;
                                    }
                                    CommonUtils.showToast(downloadDialog.requireContext(), downloadDialog.getString(R.string.apk_file_does_not_exist));
                                    downloadDialog.dismiss();
                                    return;
                                } else if (state != 4) {
                                    return;
                                } else {
                                    // A failed state shows the tip, a toast and an error status,
                                    // then turns the action button into a retry button whose click
                                    // goes to a DownloadDialogClickListener built with code 3.
                                    AppSettingBinding tipBinding = downloadDialog.binding;
                                    TextView tipView = tipBinding != null ? (TextView) tipBinding.tipText : null;
                                    if (tipView != null) {
                                        tipView.setVisibility(View.VISIBLE);
                                    }
                                    CommonUtils.showToast(downloadDialog.requireContext(), downloadDialog.getString(R.string.apk_download_error));
                                    AppSettingBinding visibilityBinding = downloadDialog.binding;
                                    Button actionButton = visibilityBinding != null ? (Button) visibilityBinding.actionButton : null;
                                    if (actionButton != null) {
                                        actionButton.setVisibility(View.VISIBLE);
                                    }
                                    AppSettingBinding statusBinding = downloadDialog.binding;
                                    TextView statusView = statusBinding != null ? (TextView) statusBinding.statusText : null;
                                    if (statusView != null) {
                                        statusView.setText(downloadDialog.getString(R.string.app_not_installed_download_err));
                                    }
                                    AppSettingBinding labelBinding = downloadDialog.binding;
                                    if (labelBinding != null) {
                                        button = (Button) labelBinding.actionButton;
                                    }
                                    if (button != null) {
                                        button.setText(downloadDialog.getString(R.string.app_not_installed_retry));
                                    }
                                    AppSettingBinding clickBinding = downloadDialog.binding;
                                    if (clickBinding != null) {
                                        ((Button) clickBinding.actionButton).setOnClickListener(new DownloadDialogClickListener(downloadDialog, 3));
                                        return;
                                    }
                                    return;
                                }
                            } else {
                                // Progress is used directly as the bar's value and is also
                                // formatted into the status string with a percent sign appended; a
                                // progress of 42 sets the bar to 42 and shows the resource text
                                // for 42 followed by "%".
                                AppSettingBinding progressBinding = downloadDialog.binding;
                                ProgressBar progressBar = progressBinding != null ? (ProgressBar) progressBinding.progressBar : null;
                                if (progressBar != null) {
                                    progressBar.setProgress(taskInfo.progress);
                                }
                                AppSettingBinding statusBinding = downloadDialog.binding;
                                TextView statusView = statusBinding != null ? (TextView) statusBinding.statusText : null;
                                if (statusView != null) {
                                    // requireActivity throws IllegalStateException if the fragment
                                    // is no longer attached to an activity when a progress
                                    // broadcast arrives.
                                    statusView.setText(downloadDialog.requireActivity().getResources().getString(R.string.str_download_progress, taskInfo.progress) + "%");
                                    return;
                                }
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any type other than 0 acts as the install receiver.
                String action = intent.getAction();
                AppLog.info(TextFormat.concat("devuser => InstallReceiver   onReceive   action:", action));
                DownloadDialog downloadDialog = this.owner;
                Dialog dialog = downloadDialog.getDialog();
                // Only added or replaced package broadcasts count, and only while the dialog
                // exists and is showing; anything else is ignored.
                if (dialog != null && dialog.isShowing() && (Intrinsics.areEqual(action, Intent.ACTION_PACKAGE_ADDED) || Intrinsics.areEqual(action, Intent.ACTION_PACKAGE_REPLACED))) {
                    Uri data = intent.getData();
                    // For package broadcasts, the data is a package uri whose scheme-specific part
                    // is the package name, which is then compared with the dialog app's package
                    // name.
                    String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
                    if (schemeSpecificPart != null) {
                        AppInfo appInfo = downloadDialog.appInfo;
                        if (schemeSpecificPart.equals(appInfo != null ? appInfo.getPackageName() : null)) {
                            AppLog.info("devuser => install apk success");
                            Dialog shownDialog = downloadDialog.getDialog();
                            if (shownDialog != null) {
                                shownDialog.dismiss();
                            }
                            CommonUtils.showToast(context, downloadDialog.getString(R.string.apk_installation_complete));
                            File apkFile = downloadDialog.apkFile;
                            // The apk is deleted only if it still exists, and only then is the
                            // field cleared, so a missing file leaves apkFile as it was.
                            if (apkFile != null && apkFile.exists()) {
                                apkExists = 1;
                            }
                            if (apkExists != 0) {
                                File apkToDelete = downloadDialog.apkFile;
                                if (apkToDelete != null) {
                                    apkToDelete.delete();
                                }
                                downloadDialog.apkFile = null;
                            }
                            // The listener is told of the install with 0 after the cleanup; with
                            // no listener, the handler just returns.
                            InstallListener installListener = downloadDialog.installListener;
                            if (installListener != null) {
                                installListener.onInstalled(0);
                                return;
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
