/*
 * Checks that ScreenStopCallback.onStop, given a ScreenService, makes the service stop itself;
 * Robolectric's stopSelf record confirms it.
 */
package app.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.example.edcationcloud.server.ScreenService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenCaptureStopTest {
    @Test
    public void theServiceStopsWhenTheProjectionStops() {
        ScreenService service = Robolectric.buildService(ScreenService.class).create().get();
        new ScreenStopCallback(service).onStop();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
