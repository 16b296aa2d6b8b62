package app.core;

import com.example.edcationcloud.App;
import com.example.edcationcloud.server.MainServer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work of the app's service once the user has unlocked the device. Kind 0 (the device became
 * registered): start the control components, as after an MDM reset.
 */
public final class MainServerStartAction implements Function0 {
    public final MainServer mainServer;
    public final int kind;

    public MainServerStartAction(MainServer mainServer, int kind) {
        this.mainServer = mainServer;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        AppLog.info("MainServer start register control");
        // Each invoke calls initComponents again, and no earlier start is recorded here.
        App.instance.initComponents();
        // Function0 must return a value, and Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    }
}
