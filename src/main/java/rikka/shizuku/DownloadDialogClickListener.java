/*
 * Holds the dialog and a kind fixed at construction; onClick reads the dialog's apkFile or appInfo
 * only when the click happens, so those must be set by then.
 */
package rikka.shizuku;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import app.core.AppConfigHolder;
import app.core.SecureFileStore;

/**
 * The download dialog's clicks: 0 installs the downloaded file, 1 and 2 skip (close the dialog),
 * 3 downloads again after a failure.
 */
public final class DownloadDialogClickListener implements View.OnClickListener {
    private final DownloadDialog dialog;
    private final int kind;

    public DownloadDialogClickListener(DownloadDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // FileProvider turns apkFile into a content URI under the
                // "com.hzsoft.rwt.fileprovider" authority, and the read-grant flag lets the
                // receiving app open it; getUriForFile throws if no provider with that authority
                // covers the file's path.
                intent.setDataAndType(FileProvider.getUriForFile(dialog.requireContext(), "com.hzsoft.rwt.fileprovider", dialog.apkFile),
                        "application/vnd.android.package-archive");
                dialog.startActivity(intent);
                break;
            case 3:
                // The retry request sets only URL, label and storeConfig; unlike the first request
                // in DownloadDialog, it puts no task id or type on its config.
                SecureFileStore request = new SecureFileStore();
                request.url = dialog.appInfo.getFilePath();
                request.label = request.url;
                request.storeConfig = true;
                AppConfigHolder.notifier.enqueue(request);
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
