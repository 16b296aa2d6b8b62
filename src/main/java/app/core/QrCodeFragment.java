/*
 * Shows a QR code for this device together with its serial number and an exit button, and keeps
 * the code fresh. onCreateView checks the inflated layout and builds the binding that every later
 * method reads. onViewCreated wires the clicks, shows the serial and sends the first request. Each
 * resume sends another request and starts a repeating timer, and each pause clears requestCount
 * and stops the timer. Request results go to callbacks built around the single retryTask, and
 * timer ticks and errors go to TimerCallback objects that hold this fragment.
 */
package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.edcationcloud.data.entity.WMLoginParam;
import com.example.edcationcloud.ui.views.avload.AVLoadingIndicatorView;
import com.hzsoft.rwt.R;

import java.util.concurrent.TimeUnit;

import rikka.shizuku.ParentServerApi;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public final class QrCodeFragment extends BaseFragment {
    /**
     * Set in onCreateView. Every other method dereferences it, so they must run after the view has
     * been created.
     */
    public QrCodeBinding binding;
    /**
     * Created once per fragment and shared by the result and error callbacks of every QR code
     * request.
     */
    public final TaskListener retryTask;
    public int requestCount;
    /**
     * The current timer observer. It is disposed on pause and again before a new one is made on
     * resume, so at most one timer runs at a time.
     */
    public LockCheckDisposable subscription;

    public QrCodeFragment() {
        this.retryTask = new TaskListener(this, 9);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every child below is looked up, even though only some go into the binding. The checks
        // run in a fixed order, and the first missing id stops the chain.
        View view = inflater.inflate(R.layout.fragment_show_qrcode2, container, false);
        int missingId;
        TextView btnExitStrong = (TextView) ViewFinder.findChildViewById(view, R.id.btn_exit_strong);
        if (btnExitStrong != null) {
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_qrcode) != null) {
                ImageView imgQRCode = (ImageView) ViewFinder.findChildViewById(view, R.id.imgQRCode);
                if (imgQRCode != null) {
                    if ((ImageView) ViewFinder.findChildViewById(view, R.id.iv_bg_top) != null) {
                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_band_parent) != null) {
                            AVLoadingIndicatorView loadingProgress = (AVLoadingIndicatorView) ViewFinder.findChildViewById(view, R.id.loading_progress);
                            if (loadingProgress != null) {
                                TextView qrDeviceId = (TextView) ViewFinder.findChildViewById(view, R.id.qr_deviceid);
                                if (qrDeviceId != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    if ((Space) ViewFinder.findChildViewById(view, R.id.sp_bottom) != null) {
                                        if ((Space) ViewFinder.findChildViewById(view, R.id.sp_top) != null) {
                                            TextView tvFailTip = (TextView) ViewFinder.findChildViewById(view, R.id.tv_fail_tip);
                                            if (tvFailTip != null) {
                                                if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_tip_qrcode) != null) {
                                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_tip_refresh) != null) {
                                                        // Only the root, exit button, QR image, loading
                                                        // indicator, serial text and fail tip are kept. The
                                                        // spaces, top background, band layout and tip texts
                                                        // are checked for presence only.
                                                        binding = new QrCodeBinding(root, btnExitStrong, imgQRCode, loadingProgress, qrDeviceId, tvFailTip, 2);
                                                        return root;
                                                    }

                                                    missingId = R.id.tv_tip_refresh;
                                                } else {
                                                    missingId = R.id.tv_tip_qrcode;
                                                }
                                            } else {
                                                missingId = R.id.tv_fail_tip;
                                            }
                                        } else {
                                            missingId = R.id.sp_top;
                                        }
                                    } else {
                                        missingId = R.id.sp_bottom;
                                    }
                                } else {
                                    missingId = R.id.qr_deviceid;
                                }
                            } else {
                                missingId = R.id.loading_progress;
                            }
                        } else {
                            missingId = R.id.ll_band_parent;
                        }
                    } else {
                        missingId = R.id.iv_bg_top;
                    }
                } else {
                    missingId = R.id.imgQRCode;
                }
            } else {
                missingId = R.id.cl_qrcode;
            }
        } else {
            missingId = R.id.btn_exit_strong;
        }
        // The message names the resource of the first missing view in check order. For example, a
        // layout without tv_fail_tip reports that id even if later views are also missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info("QRCodeFragment onCreate");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.info("QRCodeFragment   onDestory");
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppLog.info("QRCode stopRequest");
        // Pausing resets requestCount to 0 and disposes the timer. A request already in flight is
        // held by the global_disposables registry and is not disposed here.
        this.requestCount = 0;
        RxSchedulers.dispose(this.subscription);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A fresh request is sent on every resume, before the old timer is disposed and a new one
        // is started.
        requestQrCode();
        RxSchedulers.dispose(this.subscription);

        // Waits 5 seconds on the IO scheduler, then delivers on the main thread. Ticks go to
        // TimerCallback 0 and errors to TimerCallback 1.
        Flowable timer = Flowable.interval(5L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.INSTANCE);
        // Flowable.interval keeps ticking every five seconds, not just once, until this observer
        // is disposed in onPause or on the next resume.
        MapFunction onTick = new MapFunction(new TimerCallback(this, 0), 26);
        MapFunction onError = new MapFunction(new TimerCallback(this, 1), 27);
        Action onComplete = Functions.EMPTY_ACTION;
        LockCheckDisposable lockCheckDisposable = new LockCheckDisposable(onTick, onError, onComplete);
        timer.subscribe(lockCheckDisposable);
        // Stored right after subscribing, so the next onPause or onResume can dispose it.
        this.subscription = lockCheckDisposable;

        boolean strongControlMode = AccessibilityHelper.getInstance().isStrongControlMode();
        // Polling runs only when strong control mode is off.
        if (strongControlMode) {
            // Strong control mode shows the exit button; otherwise the button is hidden.
            this.binding.exitButton.setVisibility(View.VISIBLE);
        } else {
            this.binding.exitButton.setVisibility(View.GONE);
            Poller.getInstance().poll();
        }
    }

    @Override
    public final void onViewCreated() {
        // Click codes 0, 1 and 2 tie the exit button, the QR image and the fail tip to their
        // QrCodeClickListener actions.
        this.binding.exitButton.setOnClickListener(new QrCodeClickListener(this, 0));
        this.binding.qrCodeImage.setOnClickListener(new QrCodeClickListener(this, 1));
        this.binding.failTipText.setOnClickListener(new QrCodeClickListener(this, 2));
        TextView sn = (TextView) this.binding.deviceIdText;
        AccessibilityHelper accessibilityHelper = AccessibilityHelper.getInstance();
        String serial = accessibilityHelper.getSN();
        sn.setText(serial);
        // The serial is shown before the first request, and the request sends the same serial.
        requestQrCode();
    }

    /**
     * Starts the loading animation, hides the fail tip, then asks the server API for a code. The
     * message joins the resource id, type and serial with '&', so rsId 12, type 3 and serial SN01
     * give 12&3&SN01. The call runs on the IO scheduler. Results and errors reach TaskCallback
     * codes 2 and 3 around retryTask, and the observer is added to the global_disposables registry
     * instead of to this fragment.
     */
    public final void requestQrCode() {
        ((AVLoadingIndicatorView) this.binding.loadingView).playAnimation();
        this.binding.failTipText.setVisibility(View.GONE);
        // LoginParams.loginParam must already be set, because its getters are called without a
        // null check.
        WMLoginParam loginParam = LoginParams.loginParam;
        ParentServerApi api = AnalyticsReporter.getApi();
        String key = ProcessRunner.instance.getValue(1);
        int rsId = loginParam.getRsId();
        int type = loginParam.getType();
        AccessibilityHelper accessibilityHelper = AccessibilityHelper.getInstance();
        String serial = accessibilityHelper.getSN();
        String msg = rsId + "&" + type + "&" + serial;
        Observable call = api.getQrCode(key, msg).subscribeOn(Schedulers.io());
        TaskListener task = this.retryTask;
        MapFunction onResult = new MapFunction(new TaskCallback(2, task), 7);
        MapFunction onError = new MapFunction(new TaskCallback(3, task), 8);
        Action onComplete = Functions.EMPTY_ACTION;
        LockCheckDisposable observer = new LockCheckDisposable(onResult, onError, onComplete);
        call.subscribe(observer);
        DisposableRegistry.add(observer, "global_disposables");
    }

}
