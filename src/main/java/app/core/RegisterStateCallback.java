/*
 * Handles the outcome of one registration-state poll for a QR code fragment. caseIndex 0 treats
 * the argument as a Result and any other index treats it as a Throwable. Both paths count the
 * attempt in fragment.requestCount, log it and report a newly built Result to
 * RegisterStateHandler. On a confirmed registration the success path also disposes the fragment's
 * subscription and moves to MainActivity.
 */
package app.core;

import android.content.Intent;

import com.example.edcationcloud.App;
import com.example.edcationcloud.MainActivity;
import com.example.edcationcloud.data.entity.Result;
import com.example.edcationcloud.data.entity.WMRegisterReturn;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/* Register State */
public final class RegisterStateCallback extends Lambda implements Function1 {
    public final int caseIndex;
    public final QrCodeFragment fragment;
    public RegisterStateCallback(QrCodeFragment fragment, int caseIndex) {
        super(1);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        QrCodeFragment fragment = this.fragment;
        switch (this.caseIndex) {
            case 0:
                // The cast throws ClassCastException if this callback receives anything other than
                // a Result. A null result only counts and logs the attempt.
                Result result = (Result) value;
                fragment.requestCount++;
                String message = "getRegisterState()...result:" + result + "  index:" + fragment.requestCount;
                AppLog.info(message);
                if (result != null) {
                    WMRegisterReturn registerReturn = (WMRegisterReturn) result.getData();
                    int code;
                    // When registered, the counter is reset, the fragment's subscription disposed
                    // and the analytics callback cleared, and code 0 is reported. Any other
                    // outcome, including null data, reports 9000003.
                    if (registerReturn != null && registerReturn.getRegisteredStatus()) {
                        AppLog.info("QRCode stopRequest");
                        fragment.requestCount = 0;
                        RxSchedulers.dispose(fragment.subscription);
                        AnalyticsReporter.shared.setCallback(null);
                        code = 0;
                    } else {
                        code = 9000003;
                    }
                    Result stateResult = new Result(code, "", null, -1);
                    RegisterStateHandler.getInstance().checkRegisterState(stateResult);
                    WMRegisterReturn data = (WMRegisterReturn) result.getData();
                    // The same registered check runs again on the data. When it holds, the forbid
                    // state is set to 1 before the current activity is finished and MainActivity
                    // is started.
                    if (data != null && data.getRegisteredStatus()) {
                        ParentModeManagerHolder.getInstance().setForbidState(1);
                        AppLog.info(TextFormat.concatWithBoolean("setForbidApp  isRegistered:", RegisterStateHandler.getInstance().isRegistered()));
                        fragment.requireActivity().finish();
                        Intent intent = new Intent(App.instance, MainActivity.class);
                        fragment.requireActivity().startActivity(intent);
                    }
                }
                return unit;
            default:
                Throwable error = (Throwable) value;
                fragment.requestCount++;
                AppLog.info("getRegisterState()...err result:" + error.getMessage() + "  index:" + fragment.requestCount);
                // Every error reports code -1000, whatever the exception.
                Result errorResult = new Result(-1000, "", null, -1);
                RegisterStateHandler.getInstance().checkRegisterState(errorResult);
                error.printStackTrace();
                return unit;
        }
    }
}
