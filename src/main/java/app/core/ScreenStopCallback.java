/*
 * On a MediaProjection stop, logs the stop with the service's log tag and stops the owning
 * ScreenService.
 */
package app.core;

import android.media.projection.MediaProjection;

import com.example.edcationcloud.server.ScreenService;

public final class ScreenStopCallback extends MediaProjection.Callback {
    public final ScreenService service;

    public ScreenStopCallback(ScreenService screenService) {
        super();
        this.service = screenService;
    }

    @Override
    public final void onStop() {
        super.onStop();
        ScreenService service = this.service;
        AppLog.info(TextFormat.concat(service.logTag, ", onStop"));
        service.stopSelf();
    }
}
