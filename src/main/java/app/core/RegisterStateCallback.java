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
    /**
     * Case 0 handles a polling result and any other case handles an error. Both increment the
     * request counter before logging.
     */
    public final int caseIndex;
    public final QrCodeFragment presenter;
    public RegisterStateCallback(QrCodeFragment cndMgrPresenter, int i) {
        super(1);
        this.caseIndex = i;
        this.presenter = cndMgrPresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        int caseIndex = this.caseIndex;
        Unit unit = Unit.INSTANCE;
        QrCodeFragment cndMgrPresenter = this.presenter;
        switch (caseIndex) {
            case 0:
                Result result = (Result) obj;
                cndMgrPresenter.requestCount++;
                String message = "getRegisterState()...result:" + result + "  index:" + cndMgrPresenter.requestCount;
                AppLog.info(message);
                if (result != null) {
                    WMRegisterReturn current = (WMRegisterReturn) result.getData();
                    int code;
                    // Once registered, the counter resets, the subscription is disposed and the
                    // analytics callback is cleared, which stops polling. Code 0 is posted; any
                    // other outcome posts 9000003.
                    if (current != null && current.getRegisteredStatus()) {
                        AppLog.info("QRCode stopRequest");
                        cndMgrPresenter.requestCount = 0;
                        RxSchedulers registry = RxSchedulers.INSTANCE;
                        RxSchedulers.dispose(cndMgrPresenter.subscription);
                        AnalyticsReporter.shared.setCallback(null);
                        code = 0;
                    } else {
                        code = 9000003;
                    }
                    Result result1 = new Result(code, "", null, -1);
                    AppContextHolder.Companion.getClass();
                    RegisterStateHandler.getInstance().checkRegisterState(result1);
                    WMRegisterReturn data = (WMRegisterReturn) result.getData();
                    // Only a registered result sets forbid state 1, finishes the current activity
                    // and starts MainActivity.
                    if (data != null && data.getRegisteredStatus()) {
                        ay.a.getClass();
                        zx.a().setForbidState(1);
                        AppLog.info(TextFormat.concatWithBoolean("setForbidApp  isRegistered:", RegisterStateHandler.getInstance().isRegistered()));
                        cndMgrPresenter.requireActivity().finish();
                        App context = App.instance;
                        if (context == null) {
                            context = null;
                        }
                        Intent intent = new Intent(context, MainActivity.class);
                        cndMgrPresenter.requireActivity().startActivity(intent);
                    }
                }
                return unit;
            default:
                Throwable th = (Throwable) obj;
                cndMgrPresenter.requestCount++;
                AppLog.info("getRegisterState()...err result:" + th.getMessage() + "  index:" + cndMgrPresenter.requestCount);
                // Errors post code -1000 so observers can tell them apart from "not yet
                // registered".
                Result result2 = new Result(-1000, "", null, -1);
                AppContextHolder.Companion.getClass();
                RegisterStateHandler.getInstance().checkRegisterState(result2);
                th.printStackTrace();
                return unit;
        }
    }
}
