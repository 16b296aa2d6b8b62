package app.core;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

/**
 * Type 0 tracks download broadcasts for the owning dialog; any other type watches for the package
 * install finishing.
 */
public class FileReceiver extends BroadcastReceiver {
    // 0: download progress receiver, otherwise package install receiver
    public final int type;
    public final DownloadDialog owner;

    public FileReceiver(DownloadDialog downloadDialog, int i) {
        this.type = i;
        this.owner = downloadDialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Reused by the install branch as a flag for whether the downloaded file still exists.
        int i = 0;
        switch (this.type) {
            case 0:
                // Only broadcasts carrying this exact action string are handled; anything else is
                // ignored.
                if (Intrinsics.areEqual(intent.getAction(), "com.hzsoft.rwt")) {
                    TaskInfo taskInfo = (TaskInfo) intent.getParcelableExtra("actionDownloadTaskInfo");
                    Serializable serializableExtra = intent.getSerializableExtra("actionDownloadException");
                    AppLog.info("receive...Download...taskInfo:" + taskInfo);
                    DownloadDialog downloadDialog = this.owner;
                    Button button = null;
                    // An exception extra marks a failed download: status and toast show the error,
                    // a failure log is stored and the action button becomes a visible skip button.
                    if (serializableExtra != null) {
                        AppSettingBinding binding = downloadDialog.binding;
                        TextView textView = binding != null ? (TextView) binding.statusText : null;
                        if (textView != null) {
                            textView.setText(downloadDialog.getString(R.string.apk_download_error));
                        }
                        CommonUtils.showToast(context, downloadDialog.getString(R.string.apk_download_error));
                        AppLog.error("download...taskInfo.exception:" + serializableExtra);
                        // The cast assumes the serialized extra is always a DownloadException and
                        // throws otherwise.
                        DownloadException exception = (DownloadException) serializableExtra;
                        // taskInfo may be null here, so the file name and url in the log may read
                        // as null.
                        String fileNameFromUri = DeviceAppUtils.getFileNameFromUri(taskInfo != null ? taskInfo.downloadUrl : null);
                        String concat = ManagementUtils.concatToBuilder("RegisterApp:", fileNameFromUri, " error:", exception.getMessage(), " url:").append(taskInfo != null ? taskInfo.downloadUrl : null).toString();
                        AppLog.info("SystemLog insertDownloadFailedLog:".concat(concat));
                        CursorUtil.report(13, "下载失败 " + concat);
                        AppSettingBinding binding2 = downloadDialog.binding;
                        Button button2 = binding2 != null ? (Button) binding2.actionButton : null;
                        if (button2 != null) {
                            button2.setText("跳过");
                        }
                        AppSettingBinding binding3 = downloadDialog.binding;
                        Button button3 = binding3 != null ? (Button) binding3.actionButton : null;
                        if (button3 != null) {
                            button3.setVisibility(0);
                        }
                    }
                    if (taskInfo != null) {
                        AppLog.info("download update app info :::" + taskInfo);
                        String tag = taskInfo.tag;
                        AppInfo appInfo = downloadDialog.appInfo;
                        // Updates from other downloads are ignored; the tag must equal the file
                        // path of this dialog's app.
                        if (Intrinsics.areEqual(tag, appInfo != null ? appInfo.getFilePath() : null)) {
                            AppLog.info(TextFormat.concat("devuser  => get right tag :::", taskInfo.tag));
                            AppLog.info(StringFormat.formatWithPrefix(taskInfo.progress, "devuser  => download progress :::"));
                            int state2 = taskInfo.state;
                            // States 3 and 6 are treated as in progress and only update the bar
                            // and the percent text.
                            if (state2 != 3 && state2 != 6) {
                                // State 5 is handled as finished: the bar is forced to 100 and the
                                // finish text shown before checking the file.
                                if (state2 == 5) {
                                    AppSettingBinding binding4 = downloadDialog.binding;
                                    TextView textView2 = binding4 != null ? (TextView) binding4.tipText : null;
                                    if (textView2 != null) {
                                        textView2.setVisibility(0);
                                    }
                                    AppSettingBinding binding5 = downloadDialog.binding;
                                    ProgressBar progressBar = binding5 != null ? (ProgressBar) binding5.progressBar : null;
                                    if (progressBar != null) {
                                        progressBar.setProgress(100);
                                    }
                                    AppSettingBinding binding6 = downloadDialog.binding;
                                    TextView textView3 = binding6 != null ? (TextView) binding6.statusText : null;
                                    if (textView3 != null) {
                                        textView3.setText(downloadDialog.getString(R.string.str_download_finish));
                                    }
                                    File file = new File(taskInfo.filePath);
                                    if (file.exists()) {
                                        downloadDialog.apkFile = file;
                                        HashMap cache = DownloadDialog.installCache;
                                        // sCache is static and keyed by file name, so a file with
                                        // the same name starts the installer only once per
                                        // process; later completions just close the dialog.
                                        if (cache.get(file.getName()) != null) {
                                            AppLog.info("devuser => installApp file already exist");
                                            downloadDialog.dismiss();
                                        } else {
                                            cache.put(file.getName(), file);
                                            AppLog.info("devuser => installApp file:" + file);
                                            Intent intent2 = new Intent("android.intent.action.VIEW");
                                            // The file is shared through a content uri, and flag 1
                                            // grants the installer read permission on it.
                                            Uri b = FileProvider.getUriForFile(downloadDialog.requireContext(), "com.hzsoft.rwt.fileprovider", file);
                                            intent2.addFlags(1);
                                            intent2.setDataAndType(b, "application/vnd.android.package-archive");
                                            downloadDialog.startActivity(intent2);
                                        }
                                        return;
                                    }
                                    // A finished download with no file on disk shows an error and
                                    // closes the dialog.
                                    CommonUtils.showToast(downloadDialog.requireContext(), downloadDialog.getString(R.string.apk_file_does_not_exist));
                                    downloadDialog.dismiss();
                                    return;
                                } else if (state2 != 4) {
                                    return;
                                } else {
                                    AppSettingBinding binding7 = downloadDialog.binding;
                                    TextView textView4 = binding7 != null ? (TextView) binding7.tipText : null;
                                    if (textView4 != null) {
                                        textView4.setVisibility(0);
                                    }
                                    CommonUtils.showToast(downloadDialog.requireContext(), downloadDialog.getString(R.string.apk_download_error));
                                    AppSettingBinding binding8 = downloadDialog.binding;
                                    Button button4 = binding8 != null ? (Button) binding8.actionButton : null;
                                    if (button4 != null) {
                                        button4.setVisibility(0);
                                    }
                                    AppSettingBinding binding9 = downloadDialog.binding;
                                    TextView textView5 = binding9 != null ? (TextView) binding9.statusText : null;
                                    if (textView5 != null) {
                                        textView5.setText(downloadDialog.getString(R.string.app_not_installed_download_err));
                                    }
                                    AppSettingBinding binding10 = downloadDialog.binding;
                                    if (binding10 != null) {
                                        button = (Button) binding10.actionButton;
                                    }
                                    if (button != null) {
                                        button.setText(downloadDialog.getString(R.string.app_not_installed_retry));
                                    }
                                    AppSettingBinding binding11 = downloadDialog.binding;
                                    if (binding11 != null) {
                                        ((Button) binding11.actionButton).setOnClickListener(new DownloadDialogClickListener(downloadDialog, 3));
                                        return;
                                    }
                                    return;
                                }
                            } else {
                                AppSettingBinding binding12 = downloadDialog.binding;
                                ProgressBar progressBar2 = binding12 != null ? (ProgressBar) binding12.progressBar : null;
                                if (progressBar2 != null) {
                                    progressBar2.setProgress(taskInfo.progress);
                                }
                                AppSettingBinding binding13 = downloadDialog.binding;
                                TextView textView6 = binding13 != null ? (TextView) binding13.statusText : null;
                                if (textView6 != null) {
                                    // Progress is placed into the format string and a percent sign
                                    // appended, so 42 becomes the formatted text followed by "%".
                                    textView6.setText(downloadDialog.requireActivity().getResources().getString(R.string.str_download_progress, taskInfo.progress) + "%");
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
                // Install branch: reacts only while the dialog is showing and only to package
                // added or replaced.
                String action = intent.getAction();
                AppLog.info(TextFormat.concat("devuser => InstallReceiver   onReceive   action:", action));
                DownloadDialog downloadDialog2 = this.owner;
                Dialog dialog = downloadDialog2.getDialog();
                if (dialog != null && dialog.isShowing() && (Intrinsics.areEqual(action, "android.intent.action.PACKAGE_ADDED") || Intrinsics.areEqual(action, "android.intent.action.PACKAGE_REPLACED"))) {
                    Uri data = intent.getData();
                    // For package broadcasts the scheme specific part of the data uri is the
                    // package name, compared against the expected app.
                    String schemeSpecificPart = data != null ? data.getSchemeSpecificPart() : null;
                    if (schemeSpecificPart != null) {
                        AppInfo appInfo2 = downloadDialog2.appInfo;
                        if (schemeSpecificPart.equals(appInfo2 != null ? appInfo2.getPackageName() : null)) {
                            AppLog.info("devuser => install apk success");
                            Dialog dialog2 = downloadDialog2.getDialog();
                            if (dialog2 != null) {
                                dialog2.dismiss();
                            }
                            CommonUtils.showToast(context, downloadDialog2.getString(R.string.apk_installation_complete));
                            File file2 = downloadDialog2.apkFile;
                            // The apk is deleted after a successful install, and only if it still
                            // exists.
                            if (file2 != null && file2.exists()) {
                                i = 1;
                            }
                            if (i != 0) {
                                File file3 = downloadDialog2.apkFile;
                                if (file3 != null) {
                                    file3.delete();
                                }
                                downloadDialog2.apkFile = null;
                            }
                            InstallListener downloadListener = downloadDialog2.installListener;
                            if (downloadListener != null) {
                                // The listener is told 0 only after a matching install; nothing is
                                // sent for other packages.
                                downloadListener.onInstalled(0);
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
