/*
 * Shows the back-to-hat window. The constructor inflates window_back_to_hat, binds its back button
 * and sets the button's click listener, and it throws if the button is missing. Each attach starts
 * a fresh 15-second timer whose single tick runs HatServiceStopAction, observed on RxSchedulers,
 * and each detach passes that timer to RxSchedulers.dispose. launchPowerInitActivity opens
 * PowerInitActivity as a new task.
 */
package com.example.edcationcloud.ui.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.edcationcloud.ui.permission.PowerInitActivity;
import com.hzsoft.rwt.R;

import java.util.concurrent.TimeUnit;

import app.core.AboutClickListener;
import app.core.DisposableRegistry;
import app.core.MapFunction;
import app.core.RxSchedulers;
import app.core.ViewFinder;
import app.core.WindowBackToHatBinding;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

public final class WindowBackToHatView extends FrameLayout {

    /**
     * initViews builds this once or throws, so it is null only if setBinding later passes null.
     */
    private WindowBackToHatBinding binding;
    /** The 15-second timeout of the current attach; detaching cancels it. */
    private Disposable backTimeout;

    public WindowBackToHatView(Context context) {
        this(context, null);
    }

    public WindowBackToHatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowBackToHatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final WindowBackToHatBinding getBinding() {
        return binding;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 15 秒后通知无障碍服务
        Observable stream = Observable.timer(15L, TimeUnit.SECONDS).observeOn(RxSchedulers.INSTANCE);
        // A single 15-second event runs HatServiceStopAction. The subscription is kept under
        // "global_disposables" and by this view, which cancels it when detached.
        backTimeout = stream.subscribe(new MapFunction(HatServiceStopAction.INSTANCE, 4));
        DisposableRegistry.add(backTimeout, "global_disposables");
    }

    @Override
    public void onDetachedFromWindow() {
        // The current timer is handed off before the rest of detaching runs, and a later attach
        // assigns a new one.
        RxSchedulers.dispose(backTimeout);
        super.onDetachedFromWindow();
    }

    public final void setBinding(WindowBackToHatBinding binding) {
        this.binding = binding;
    }

    private void initViews() {
        // This method will setup the views and their click listeners
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.window_back_to_hat, this, false);
        // The layout is inflated with attachToRoot false so that this view's layout params apply
        // to it, and it is then added here as the child.
        addView(contentView);
        Button btnBack = (Button) ViewFinder.findChildViewById(contentView, R.id.btn_back);
        // A missing btn_back aborts construction with a NullPointerException that carries the
        // resource name of the id.
        if (btnBack == null) {
            String resourceName = contentView.getResources().getResourceName(R.id.btn_back);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // The inflated root is cast to ConstraintLayout, so the layout's root element must be
            // one.
            binding = new WindowBackToHatBinding((ConstraintLayout) contentView, btnBack);
            btnBack.setOnClickListener(new AboutClickListener(this, 12));
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, and the view's
     * context need not be one. The view argument is not used.
     */
    public static void launchPowerInitActivity(WindowBackToHatView hatView, View view) {
        // This method will start the PowerInitActivity when the button is clicked
        Intent intent = new Intent(hatView.getContext(), PowerInitActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        hatView.getContext().startActivity(intent);
    }

    /**
     * Passes the value to the callback unchanged and discards the callback's result.
     */
    public static void invokeCallback( Function1 callback, Object value) {
        // This method will call the callback function with the provided value
        callback.invoke(value);
    }

}
