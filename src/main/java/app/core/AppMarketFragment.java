/*
 * Shows two recommended apps, each as a DownloadProgressView button whose text and colors follow
 * an integer download state. The constructor fills stateMap once with one DownloadViewState per
 * state code, and applyViewState copies the matching entry onto a button. On every resume the two
 * MarketApp objects are rebuilt, refreshAppState derives each state from whether the package is
 * installed or its APK already sits in the download directory, and the click listeners route taps
 * to handleDownloadClick, which enqueues a download, cancels it, starts the installer or opens the
 * app. onAttach registers a broadcast receiver that onDestroy unregisters.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.DownloadViewState;
import com.example.edcationcloud.data.entity.MarketApp;
import com.example.edcationcloud.ui.views.DownloadProgressView;
import com.hzsoft.rwt.R;

import java.io.File;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * 推荐应用页面Fragment
 * <p>
 * 展示推荐应用，并处理其下载、暂停、安装与打开。
 */
public final class AppMarketFragment extends Fragment {

    /**
     * Maps each download state code to its button look; filled in the constructor and read by
     * applyViewState. Both buttons share the same entries, so setting progress on an entry
     * overwrites the value stored during the other button's last update.
     */
    public final HashMap<Integer, DownloadViewState> stateMap = new HashMap<>();

    /**
     * Assigned in onCreateView; onResume and refreshAppState dereference it, so they depend on the
     * view already being created.
     */
    public FragmentRecommendBinding binding;
    /**
     * Replaced by new objects on every onResume; refreshAppState and handleDownloadClick mutate
     * their state and progress.
     */
    public MarketApp browserApp;
    public MarketApp assistApp;

    /**
     * Every code from 0 to 10 has a case in createViewState, so each null check passes and the map
     * ends with eleven entries. The order of insertion has no effect on lookups. Because
     * createViewState reads resources through App.instance, constructing this fragment depends on
     * that field already being set.
     */
    public AppMarketFragment() {
        DownloadViewState viewState;
        viewState = createViewState(7);
        if (viewState != null) {
            stateMap.put(7, viewState);
        }
        viewState = createViewState(0);
        if (viewState != null) {
            stateMap.put(0, viewState);
        }
        viewState = createViewState(6);
        if (viewState != null) {
            stateMap.put(6, viewState);
        }

        viewState = createViewState(1);
        if (viewState != null) {
            stateMap.put(1, viewState);
        }
        viewState = createViewState(2);
        if (viewState != null) {
            stateMap.put(2, viewState);
        }
        viewState = createViewState(3);
        if (viewState != null) {
            stateMap.put(3, viewState);
        }
        viewState = createViewState(5);
        if (viewState != null) {
            stateMap.put(5, viewState);
        }
        viewState = createViewState(10);
        if (viewState != null) {
            stateMap.put(10, viewState);
        }
        viewState = createViewState(4);
        if (viewState != null) {
            stateMap.put(4, viewState);
        }
        viewState = createViewState(8);
        if (viewState != null) {
            stateMap.put(8, viewState);
        }
        viewState = createViewState(9);
        if (viewState != null) {
            stateMap.put(9, viewState);
        }
    }

    /**
     * Builds a new look for one state code from string and color resources, or returns null for a
     * code with no case. Codes 0 and 7 produce identical looks; 3 and 6 share the downloading_1
     * text, but 3 uses the blue color resources and 6 the green ones.
     */
    public static DownloadViewState createViewState(int downloadState) {
        App context = App.instance;

        DownloadViewState viewState = null;
        switch (downloadState) {
            // State 4 is the only one built from the red color resources, with the download_error
            // text; handleDownloadClick treats it like 0 and starts the download again.
            case 4:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.download_error),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_red),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_red),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_red),
                        0
                );
                break;
            case 0:
            case 7:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.download_start),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        0
                );
                break;
            // State 1 uses the download_wait text with the orange color resources; a tap cancels,
            // the same as for 3.
            case 1:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.download_wait),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_orange),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_orange),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        0
                );
                break;
            // State 2 uses the download_continue text; tapping it starts the download again, like
            // 0, 4 and 7.
            case 2:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.download_continue),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_progress_green),
                        0
                );
                break;
            case 3:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.downloading_1),
                        CompatUtils.getColorById(context, R.color.button_apply_blue),
                        CompatUtils.getColorById(context, R.color.button_apply_blue),
                        CompatUtils.getColorById(context, R.color.button_EBF2FF),
                        CompatUtils.getColorById(context, R.color.button_blue_20),
                        0
                );
                break;
            case 6:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.downloading_1),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_progress_green),
                        0
                );
                break;
            // State 5 is what refreshAppState sets when the APK file exists but the package is not
            // installed; tapping it starts the installer.
            case 5:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.download_install),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_white),
                        CompatUtils.getColorById(context, R.color.button_apply_blue),
                        CompatUtils.getColorById(context, R.color.button_apply_blue),
                        CompatUtils.getColorById(context, R.color.button_blue_20),
                        0
                );
                break;
            // States 10 and 9 have looks here but no branch in handleDownloadClick, so a tap in
            // either state does nothing.
            case 10:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.checking),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_green),
                        0
                );
                break;
            case 9:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.renewable),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_text_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_border_green),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        0
                );
                break;
            // State 8 is set once the package is detected as installed; tapping it launches the
            // app.
            case 8:
                viewState = new DownloadViewState(
                        CompatUtils.getStringById(context, R.string.run),
                        CompatUtils.getColorById(context, R.color.button_apply_blue),
                        CompatUtils.getColorById(context, R.color.button_apply_blue),
                        CompatUtils.getColorById(context, R.color.app_market_download_state_background_white),
                        CompatUtils.getColorById(context, R.color.button_blue_20),
                        0
                );
                break;
        }

        return viewState;
    }

    // 根据下载地址得到下载目录中的安装包文件
    public static File getApkFile(MarketApp app){
        // Takes the part of the URL after its last '/' and appends it to directory 1000, so the
        // local file name is the URL's file name.
        final String apkName = StringFormat.join(CommonUtils.getDirectory(1000), "/", app.getFilePath().substring(app.getFilePath().lastIndexOf('/') + 1));
        // Example: a file path ending in /apps/assist.apk yields the file assist.apk inside
        // directory 1000. A path with no '/' is used whole, since lastIndexOf returns -1 and the
        // substring then starts at 0.
        return new File(apkName);
    }

    /**
     * Null until onAttach runs; kept so onDestroy can unregister the exact instance that was
     * registered.
     */
    public DispatchReceiver receiver;

    /**
     * On attach, registers a receiver for the "com.hzsoft.rwt" action. onDestroy() unregisters
     * it, so the two must stay paired.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        receiver = new DispatchReceiver(this, 4);

        final IntentFilter filter = new IntentFilter();
        // Only intents with exactly this action string reach the receiver.
        filter.addAction("com.hzsoft.rwt");
        BroadcastHub.getInstance(context).register(receiver, filter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecommendBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        return root;
    }

    /**
     * Runs the base class lifecycle call before unregistering.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where onAttach never created a receiver.
        if (receiver != null) {
            BroadcastHub.getInstance(App.instance).unregister(receiver);
        }
    }


    /**
     * Creates both apps anew on every resume, so their download state and progress start at
     * the MarketApp defaults until refreshAppState runs.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // getMarketUrl builds the file path that is used as the download URL, as the key for
        // cancelling, and by getApkFile to name the local APK.
        browserApp = new MarketApp("浏览器", "com.hat.browser", "", "",
                888L, CommonUtils.getMarketUrl("/apps/browser.apk"),
                null, null, null,
                0, 0, 0L);

        assistApp = new MarketApp("辅学通", "com.wyt.iexuetang.hd.Asslearning", "", "",
                666L, CommonUtils.getMarketUrl("/apps/assist.apk"),
                null, null, null,
                0, 0, 0L);

        // 设置展开收起文本
        setupExpandableText(binding.tvRecommendContent, (ImageView) binding.ivRecommendF, binding.llRecommendContent);
        setupExpandableText(binding.tvRecommendContentB, (ImageView) binding.ivRecommendB, binding.llRecommendContentB);

        // Runs after both objects are rebuilt, so each button reflects the install status and
        // local APK file at the moment of resuming.
        refreshAppState(browserApp);
        refreshAppState(assistApp);
        ((DownloadProgressView) binding.dpvBrownserItemState).setOnClickListener(view -> {
            // Reads the browserApp field at tap time, so the object from the latest resume is the
            // one acted on.
            handleDownloadClick(browserApp);
        });
        ((DownloadProgressView) binding.dpvFuxuetongItemState).setOnClickListener(view -> {
            handleDownloadClick(assistApp);
        });
    }

    /**
     * 设置可展开收起的文本
     */
    public static void setupExpandableText(TextView textView, ImageView expandIcon, LinearLayout layout) {
        // 设置加粗标题
        SpannableString spannableString = new SpannableString(textView.getText());
        // Bolds the first seven characters; the text must be at least seven characters long, since
        // setSpan throws IndexOutOfBoundsException for an end past the text length.
        spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),
                0, 7, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

        // 检查文本宽度是否超出控件宽度
        int screenWidth = textView.getWidth();
        Paint paint = textView.getPaint();
        // Measures the whole text as a single unwrapped line against the view's current width.
        // Example: 620 px of text in a 500 px view makes needExpand true and installs the toggle
        // listener, while 400 px hides the icon.
        float textWidth = paint.measureText(textView.getText().toString());

        boolean needExpand = textWidth > screenWidth;
        final int textHeight = textView.getLineHeight();

        // When the text fits, the icon is hidden and no listener is set, so the layout keeps
        // whatever click listener it had before.
        if (!needExpand) {
            expandIcon.setVisibility(android.view.View.GONE);
        } else {
            // 设置点击事件
            layout.setOnClickListener(new ExpandToggleListener(expandIcon, textView, textHeight));
        }
    }

    /**
     * Only the two known package names are handled; any other app returns without touching a view.
     * For each, the install check comes first, so an installed package shows state 8 even if its
     * APK is still in the download directory; otherwise an existing APK gives state 5 with
     * progress 100, and a missing one keeps the app's current state and progress and only redraws
     * its button.
     */
    public final void refreshAppState(MarketApp app) {
        // 检查应用是否已安装
        if (Intrinsics.areEqual(app.getPkg(), "com.wyt.iexuetang.hd.Asslearning")) {
            if (DeviceAppUtils.isAppInstalled("com.wyt.iexuetang.hd.Asslearning")) {
                // 应用已安装
                app.setDownloadState(8);
                app.setProgress(100);

                applyViewState(
                        app.getDownloadState(),
                        app.getProgress(),
                        (DownloadProgressView) binding.dpvFuxuetongItemState
                );
            } else {
                // 应用未安装，检查本地文件是否存在
                final File apkFile = getApkFile(app);
                // Presence of the file alone counts as ready to install; its size and contents are
                // not checked here.
                if (apkFile.exists()) {
                    // 本地文件存在，可以安装
                    app.setDownloadState(5);
                    app.setProgress(100);

                    applyViewState(
                            app.getDownloadState(),
                            app.getProgress(),
                            (DownloadProgressView) binding.dpvFuxuetongItemState
                    );
                } else {
                    // 本地文件不存在，需要下载
                    applyViewState(
                            app.getDownloadState(),
                            app.getProgress(),
                            (DownloadProgressView) binding.dpvFuxuetongItemState
                    );
                }
            }
            return;
        }

        // 检查应用是否已安装
        if (Intrinsics.areEqual(app.getPkg(), "com.hat.browser")) {
            if (DeviceAppUtils.isAppInstalled("com.hat.browser")) {
                // 应用已安装
                app.setDownloadState(8);
                app.setProgress(100);

                applyViewState(
                        app.getDownloadState(),
                        app.getProgress(),
                        (DownloadProgressView) binding.dpvBrownserItemState
                );
            } else {
                // 应用未安装，检查本地文件是否存在
                final File apkFile = getApkFile(app);
                if (apkFile.exists()) {
                    // 本地文件存在，可以安装
                    app.setDownloadState(5);
                    app.setProgress(100);

                    applyViewState(
                            app.getDownloadState(),
                            app.getProgress(),
                            (DownloadProgressView) binding.dpvBrownserItemState
                    );
                } else {
                    // 本地文件不存在，需要下载
                    applyViewState(
                            app.getDownloadState(),
                            app.getProgress(),
                            (DownloadProgressView) binding.dpvBrownserItemState
                    );
                }
            }
            return;
        }
    }

    /**
     * 根据下载状态应用视图状态
     */
    public final void applyViewState(int downloadState, int progress, DownloadProgressView progressView) {
        // 从stateMap中获取对应的视图状态
        final DownloadViewState viewState = this.stateMap.get(downloadState);
        // A state code with no entry leaves the button exactly as it was.
        if (viewState != null) {
            viewState.setProgress(progress);

            AppLog.info("------DownloadViewState:" + viewState);
            // 设置边框颜色
            progressView.setBorderColor(viewState.getBorderColor());

            // 设置背景颜色
            progressView.setDpvBackgroundColor(viewState.getBackgroundColor());

            // 设置进度条颜色
            progressView.setProgressColor(viewState.getProgressColor());

            // 设置进度
            progressView.setProgress(viewState.getProgress());

            // 设置文本颜色
            progressView.setTextColor(viewState.getTextColor());

            // 设置按钮文本
            progressView.setText(viewState.getText());
        }
    }

    /**
     * 处理下载/安装点击事件
     */
    public final void handleDownloadClick(MarketApp app) {
        // Picks the action from the app's current state: 0, 2, 4 and 7 start a download, 1, 3 and
        // 6 cancel it by URL, 5 installs, and 8 launches the app; 9, 10 and any other value fall
        // through with no effect. Only the already-installed check under 5 changes the app's state
        // here; every other branch leaves the state as it is.
        switch (app.getDownloadState()) {
            case 0:
            case 2:
            case 4:
            case 7: {
                // 从URL中获取文件名
                final String uri = app.getFilePath();
                // The stored file name is taken from the URL, while the directory comes from the
                // notifier's default config.
                String uriFileName = DeviceAppUtils.getFileNameFromUri(uri);

                AppLog.info("------开始下载:" + app.getName() + "..." + app.getDownloadState() + "..." + app.getFilePath() + "..." + uriFileName);
                TaskNotifier notifier = AppConfigHolder.notifier;
                // With no notifier the tap only logs; nothing is enqueued and the user sees no
                // message.
                if (notifier != null) {
                    SecureFileStore request = new SecureFileStore();
                    request.fileName = uriFileName;
                    request.url = uri;
                    request.label = uri;
                    // Only dirPath is copied from the default config into the request's own
                    // config.
                    request.config.dirPath = notifier.defaultConfig.dirPath;
                    request.storeConfig = true;
                    notifier.enqueue(request);
                }
                break;
            }
            case 1:
            case 3: {
                AppLog.info("------暂停:" + app.getName() + "..." + app.getDownloadState());
                TaskNotifier notifier = AppConfigHolder.notifier;
                // Cancels whatever is registered under the app's URL; if the notifier is null the
                // tap only logs.
                if (notifier != null) {
                    // Cancels by URL, the same string used as request.name when the download was
                    // enqueued.
                    notifier.cancel(app.getFilePath());
                }
                break;
            }
            case 5: {
                AppLog.info("------安装与校验:" + app.getName() + "..." + app.getDownloadState());
                // 如已安装，则直接更新状态
                if (DeviceAppUtils.isAppInstalled(app.getPkg())) {
                    // Already installed: switch to 8 and let refreshAppState recheck and redraw,
                    // skipping the installer.
                    app.setDownloadState(8);
                    refreshAppState(app);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                final File apkFile = getApkFile(app);
                // getActivity returns null while the fragment is detached, and then the tap does
                // nothing.
                Context context = getActivity();
                if (context != null) {
                    // Without permission to request package installs only a toast is shown and no
                    // intent is sent.
                    if (App.instance.getPackageManager().canRequestPackageInstalls()) {
                        // The authority must match a FileProvider declared in the manifest and
                        // apkFile must lie under one of its configured paths, otherwise
                        // getUriForFile throws IllegalArgumentException, which is not caught here.
                        Uri uri = FileProvider.getUriForFile(App.instance, "com.hzsoft.rwt.fileprovider", apkFile);
                        // Grants the installer read access to the content URI it is given.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    } else {
                        // 提示用户开启允许安装权限
                        CommonUtils.showToast(App.instance, getString(R.string.no_installation_permission));
                    }
                }
                break;
            }
            // State 6 cancels by URL in the same way as 1 and 3.
            case 6:
                AppLog.info("------暂停:" + app.getName() + "..." + app.getDownloadState());
                TaskNotifier notifier = AppConfigHolder.notifier;
                if (notifier != null) {
                    notifier.cancel(app.getFilePath());
                }
                break;
            case 8: {    //如果已安装，则直接打开应用
                Context context = App.instance;
                // getLaunchIntentForPackage returns null for a package with no launcher entry; any
                // exception from startActivity is logged instead of propagating.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(app.getPkg());
                try {
                    startActivity(launchIntent);
                } catch (Exception e) {
                    AppLog.error("-----打开应用失败：" + e.getMessage());
                }
                break;
            }
        }
    }
}
