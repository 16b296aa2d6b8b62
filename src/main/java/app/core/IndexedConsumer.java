package app.core;

import com.example.edcationcloud.data.entity.InstalledDeviceAppData;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Rx steps of the upload of the parent's apps missing on this device (DeviceAppListCallback),
 * told apart by index: 25 uploads the record, 26 logs the server's answer, 27 the failure.
 */
public final class IndexedConsumer implements Function, Consumer {
    public final int index;

    public IndexedConsumer(int index) {
        this.index = index;
    }

    @Override
    public Object apply(Object value) {
        // Only 25 is a function. Used as one, 26 and 27 fail.
        if (index != 25) {
            throw new IllegalStateException("IndexedConsumer " + index + " is no function");
        }
        // blockingFirst waits for the server on the calling thread, so this step must not run on
        // the main thread. A network error is thrown out of apply and fails the chain.
        return AnalyticsReporter.getApi().uploadDeviceAppList((InstalledDeviceAppData) value).blockingFirst();
    }

    @Override
    public void accept(Object value) {
        // 26 and 27 only log. Any other index fails when used as a consumer.
        switch (index) {
            case 26:
                AppLog.info("uploadMissingApps()...result:" + value);
                return;
            case 27:
                AppLog.error("uploadMissingApps()...failed:" + value);
                return;
            default:
                throw new IllegalStateException("IndexedConsumer " + index + " is no consumer");
        }
    }
}
