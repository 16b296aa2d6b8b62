/*
 * Decides from each license result whether to show the expiry reminder in an overlay window, hide
 * it, or re-check it later. handleResults2 compares the incoming status, service life and start
 * date with cached copies. When they match, it only re-tests expiry; otherwise it parses the start
 * date, caches and persists the result, then either shows the reminder or hides it and starts or
 * stops the repeating check. showReminder builds the view and layout params once and afterwards
 * only refreshes texts, and hideReminder closes the same window id 7 that showReminder opens. The
 * "is_hat_expired" preference follows the last show or clear.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.CodeUsefulLifeInfo;
import com.example.edcationcloud.data.entity.SystemLogItem;
import com.example.edcationcloud.flavor.CustomerFlavorConfigImpl;
import com.example.edcationcloud.server.HatAccessibilityService;
import com.hzsoft.rwt.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

import rikka.shizuku.OverlayWindowManager;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

/**
 * Shows or hides an overlay reminder when the license expires, and re-checks every 610 s while
 * the license status is valid.
 */
public final class LicenseExpiryReminder implements CodeLifeHandler {
    // Period of the repeating hat-expired check.
    private static final long CHECK_DELAY_SECONDS = 610;

    public LockCheckDisposable expiryTask;             // 定时检查授权过期
    /**
     * Built on the first showReminder call and reused afterwards, so size and window type reflect
     * the screen and the accessibility service state at that first call.
     */
    public WindowManager.LayoutParams reminderLayoutParams;
    /**
     * A value of 1 means valid, and only that value starts the repeating check.
     */
    public int licenseStatus;
    public int serviceLifeDays;                    // 授权到期、未到期模式的授权时长
    /**
     * Raw start date string, compared with each new result to detect a change.
     */
    public String startUseDate;
    public long startUseMillis;                 // 授权到期、未到期模式的授权时间

    /**
     * Reset to 0 whenever a changed, unexpired result arrives.
     */
    public long lastTaskTime;

    /**
     * Null until the first showReminder call inflates it, then kept for reuse and for
     * hideReminder.
     */
    public View reminderView;

    public TextView titleView;

    public TextView expiredDateView;

    public TextView contentView;

    /**
     * Does nothing before the first inflation or while the view is not shown.
     */
    public final void hideReminder() {
        View reminderView2 = this.reminderView;
        if (reminderView2 != null) {
            AppLog.debug(TextFormat.concatWithBoolean("closeReminderWindow()...closeReminder.isShown:", reminderView2.isShown()));
            if (reminderView2.isShown()) {
                NoticeRenderer.instance.getClass();
                OverlayWindowManager.getInstance().closeWindow(reminderView2, 7);
            }
        }
    }

    /**
     * Stamps the result's request time before any comparison.
     */
    public final void handleResults2(CodeUsefulLifeInfo codeLifeInfo) {
        codeLifeInfo.setLastRequestTime(System.currentTimeMillis());
        // An unchanged result causes no persistence and no timer change, and if it is unexpired
        // the reminder stays as it was.
        if (this.licenseStatus == codeLifeInfo.getValidStatus() && this.serviceLifeDays == codeLifeInfo.getServiceLife() && Intrinsics.areEqual(this.startUseDate, codeLifeInfo.getStartUseDate())) {
            if (ViewFinder.isLicenseExpired(this.licenseStatus, this.serviceLifeDays, this.startUseMillis)) {
                showReminder(true);
                return;
            }
            return;
        }
        // Only status 1 carries a start date to parse. A null date becomes "", which the parser
        // rejects.
        if (codeLifeInfo.getValidStatus() == 1) {
            try {
                String startUseDate2 = codeLifeInfo.getStartUseDate();
                if (startUseDate2 == null) {
                    startUseDate2 = "";
                }
                Date formatWithLocale = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(startUseDate2);
                if (formatWithLocale != null) {
                    this.startUseMillis = formatWithLocale.getTime();
                } else {
                    throw new IllegalStateException("Invalid date string: ".concat(startUseDate2).toString());
                }
            } catch (Exception e) {
                AppLog.debug(TextFormat.concat("handleResults()...startUseDate:", codeLifeInfo.getStartUseDate(), "...error:", e.getMessage()));
                String s = TextFormat.concat("startUseDate[", codeLifeInfo.getStartUseDate(), "]转换失败...error:", e.getMessage());
                CursorUtil.report(15, s);
                return;
            }
        } else {
            // Any status other than 1 clears the expired flag and zeroes the start time before
            // expiry is tested.
            Context context = PrefsUtils.context;
            PrefsUtils.putBoolean("educationCloud", "is_hat_expired", Boolean.FALSE);
            this.startUseMillis = 0;
        }
        AppLog.debug("handleResults()...save new data:" + codeLifeInfo);
        // Cached only after a successful parse, which keeps the comparison above in step with what
        // was stored.
        this.licenseStatus = codeLifeInfo.getValidStatus();
        this.serviceLifeDays = codeLifeInfo.getServiceLife();
        this.startUseDate = codeLifeInfo.getStartUseDate();
        // Saves the whole result as JSON under "ccs"/"licenses_date".
        PrefsUtils.putString("ccs", "licenses_date", JsonUtil.toJson(codeLifeInfo));
        // An expired license shows the reminder and returns, leaving any running check untouched.
        if (ViewFinder.isLicenseExpired(this.licenseStatus, this.serviceLifeDays, this.startUseMillis)) {
            showReminder(true);
            return;
        }
        PrefsUtils.putBoolean("educationCloud", "is_hat_expired", Boolean.FALSE);
        hideReminder();
        this.lastTaskTime = 0;
        final boolean z = this.licenseStatus == 1;
        AppLog.info(TextFormat.concatWithBoolean("updateTask()...valid:", z));
        if (z) {
            AppLog.info("start()");
            RxSchedulers scheduler = RxSchedulers.INSTANCE;
            // Disposes the previous timer first, so at most one repeating check runs.
            RxSchedulers.dispose(this.expiryTask);
            // Flowable.interval emits its first tick after one full period and then one every 610
            // s.
            Flowable observable = Flowable.interval(CHECK_DELAY_SECONDS, TimeUnit.SECONDS);
            // Ticks that arrive while the subscriber is still busy are dropped rather than queued.
            Flowable source = new FlowableOnBackpressureDrop(observable).observeOn(RxSchedulers.INSTANCE);
            LockCheckDisposable task = new LockCheckDisposable(new MapFunction(new ShizukuTask(this, 6), 12), new CheckErrorConsumer(0), Functions.EMPTY_ACTION);
            source.subscribe(task);
            // Stored so that the next changed result, or a stop, can dispose this subscription.
            this.expiryTask = task;
            return;
        }
        // A non-valid status stops the repeating check and hides the reminder.
        AppLog.info("stop()");
        AppLog.info("stopCheck()");
        RxSchedulers scheduler2 = RxSchedulers.INSTANCE;
        RxSchedulers.dispose(this.expiryTask);
        hideReminder();
    }

    /**
     * z true shows the "has expired" texts and false the "about to expire" ones. z is also saved
     * as the is_hat_expired flag.
     */
    public final void showReminder(boolean z) {
        Context context = PrefsUtils.context;
        PrefsUtils.putBoolean("educationCloud", "is_hat_expired", z);
        AppLog.warn("openReminderWindow()...isExpired:" + z);
        View view = this.reminderView;
        App context2 = null;
        if (view == null) {
            App app = App.instance;
            // Inflated with no parent, using the mobile layout on small screens. If inflation
            // yields null, every view field stays null and the later steps skip their work.
            View findActivityView = LayoutInflater.from(app == null ? null : app).inflate(CustomerFlavorConfigImpl.isSmallScreen() ? R.layout.window_code_life_reminder_mobile : R.layout.window_code_life_reminder, null);
            if (findActivityView != null) {
                this.reminderView = findActivityView;
                this.titleView = (TextView) findActivityView.findViewById(R.id.tv_reminder_title);
                this.expiredDateView = (TextView) findActivityView.findViewById(R.id.tv_expired_date);
                this.contentView = (TextView) findActivityView.findViewById(R.id.tv_reminder_content);
                TextView textView = (TextView) findActivityView.findViewById(R.id.tv_reminder_confirm);
                if (textView != null) {
                    textView.setOnClickListener(new AboutClickListener(this, 3));
                }
            }
        }
        if (this.reminderLayoutParams == null) {
            this.reminderLayoutParams = new WindowManager.LayoutParams();
            if (CustomerFlavorConfigImpl.isSmallScreen()) {
                WindowManager.LayoutParams layoutParams = this.reminderLayoutParams;
                if (layoutParams != null) {
                    App app2 = App.instance;
                    // Sizes are given in points and converted to pixels as points * xdpi / 72,
                    // rounded by adding 0.5. At xdpi 144 the small-screen window is 254*2 = 508 by
                    // 564 px, and the large one is 1236 by 1194 px.
                    layoutParams.width = (int) ((254.0f * ((app2 == null ? null : app2).getResources().getDisplayMetrics().xdpi)) / 72.0f + 0.5);
                }
                WindowManager.LayoutParams layoutParams2 = this.reminderLayoutParams;
                if (layoutParams2 != null) {
                    App app3 = App.instance;
                    layoutParams2.height = (int) ((282.0f * ((app3 == null ? null : app3).getResources().getDisplayMetrics().xdpi)) / 72.0f + 0.5);
                }
            } else {
                WindowManager.LayoutParams layoutParams3 = this.reminderLayoutParams;
                if (layoutParams3 != null) {
                    App app4 = App.instance;
                    layoutParams3.width = (int) ((618.0f * ((app4 == null ? null : app4).getResources().getDisplayMetrics().xdpi)) / 72.0f + 0.5);
                }
                WindowManager.LayoutParams layoutParams4 = this.reminderLayoutParams;
                if (layoutParams4 != null) {
                    App app5 = App.instance;
                    layoutParams4.height = (int) ((597.0f * ((app5 == null ? null : app5).getResources().getDisplayMetrics().xdpi)) / 72.0f + 0.5);
                }
            }
            WindowManager.LayoutParams layoutParams5 = this.reminderLayoutParams;
            if (layoutParams5 != null) {
                // 17 is Gravity.CENTER, which centres the reminder on the screen.
                layoutParams5.gravity = 17;
            }
            // When the accessibility service instance exists, the window uses type 2032,
            // TYPE_ACCESSIBILITY_OVERLAY. Otherwise it uses 2038, TYPE_APPLICATION_OVERLAY, which
            // needs the overlay permission.
            if (HatAccessibilityService.instance != null) {
                WindowManager.LayoutParams layoutParams6 = this.reminderLayoutParams;
                if (layoutParams6 != null) {
                    layoutParams6.type = 2032;
                }
            } else {
                WindowManager.LayoutParams layoutParams7 = this.reminderLayoutParams;
                if (layoutParams7 != null) {
                    layoutParams7.type = 2038;
                }
            }
            WindowManager.LayoutParams layoutParams8 = this.reminderLayoutParams;
            if (layoutParams8 != null) {
                layoutParams8.flags = 40;
            }
            if (!(layoutParams8 == null)) {
                // The final flags value is 2, FLAG_DIM_BEHIND, which lets the 0.5 dimAmount darken
                // the screen behind the reminder.
                layoutParams8.flags = 2;
            }
            if (!(layoutParams8 == null)) {
                layoutParams8.dimAmount = 0.5f;
            }
            if (!(layoutParams8 == null)) {
                // -2 is PixelFormat.TRANSPARENT, and the 1 below is portrait orientation.
                layoutParams8.format = -2;
            }
            if (!(layoutParams8 == null)) {
                layoutParams8.screenOrientation = 1;
            }
        }
        App app6 = App.instance;
        if (app6 != null) {
            context2 = app6;
        }
        TextView textView2 = this.expiredDateView;
        if (textView2 != null) {
            String str = "yyyy-MM-dd";
            // The day count is widened to long before multiplying, since 365 days gives
            // 31,536,000,000 ms, past the int range. With startUseMillis 0, as set for non-valid
            // statuses, the date counts the days from the epoch.
            long j = this.startUseMillis + (((long) this.serviceLifeDays) * 86400000);
            AppLog.info(StringFormat.formatLongValue("getExpiredDateText()...expiredMillis:", j));
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            // Chinese locales get a Chinese pattern and suffix. All other locales get "Expires on
            // " before a yyyy-MM-dd date.
            if ("zh".equals(language)) {
                str = "yyyy年MM月dd日";
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(str, Locale.getDefault());
            String format = simpleDateFormat.format(new Date(j));
            if ("zh".equals(Locale.getDefault().getLanguage())) {
                format = format + "到期";
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append("Expires on ");
                sb.append(format);
                format = sb.toString();
            }
            textView2.setText(format);
        }
        if (z) {
            TextView textView3 = this.titleView;
            if (textView3 != null) {
                textView3.setText(CompatUtils.getStringById(context2, R.string.authorization_has_expired_title));
            }
            TextView textView4 = this.contentView;
            if (textView4 != null) {
                textView4.setText(CompatUtils.getStringById(context2, R.string.authorization_has_expired));
            }
        } else {
            TextView textView5 = this.titleView;
            if (textView5 != null) {
                textView5.setText(CompatUtils.getStringById(context2, R.string.authorization_about_expired_title));
            }
            TextView textView6 = this.contentView;
            if (textView6 != null) {
                textView6.setText(CompatUtils.getStringById(context2, R.string.authorization_about_expired));
            }
        }
        View view2 = this.reminderView;
        // Opened only when not already shown, so repeated calls just refresh the texts of the
        // visible window.
        if (view2 != null && !view2.isShown()) {
            NoticeRenderer.instance.getClass();
            OverlayWindowManager.getInstance().openWindow(7, view2, this.reminderLayoutParams);
        }
    }
}
