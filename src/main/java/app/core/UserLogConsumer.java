package app.core;

import com.example.edcationcloud.data.entity.InstalledDeviceApp;
import com.example.edcationcloud.data.entity.InstalledDeviceAppData;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kotlin lambdas over a list of app records, told apart by kind. Kind 0 (DeviceAppListCallback):
 * the records of the parent's apps missing on this device, as an upload record.
 */
public final class UserLogConsumer extends Lambda implements Function1 {
    public final List<InstalledDeviceApp> apps;
    public final int kind;

    public UserLogConsumer(List<InstalledDeviceApp> apps, int kind) {
        // Arity 1, as Function1 is called with one argument.
        super(1);
        this.apps = apps;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object unused) {
        if (kind != 0) {
            throw new IllegalStateException("UserLogConsumer " + kind + " has no body yet");
        }
        // The argument is not read; the record wraps the list given to the constructor.
        return new InstalledDeviceAppData(apps);
    }
}
