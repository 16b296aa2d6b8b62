/*
 * Tests for the QR binding page, opened in TopActivity, with each test scripting how ParentServer
 * answers the getQrCode and getRegisterState paths and then waiting until the page reacts. The
 * RxJava computation scheduler is replaced by a TestScheduler, so timed work the page schedules
 * there runs only when a test advances virtual time. The tests that check the registration poll
 * advance it by five seconds. Strict bitmap decoding makes an imgCode that isn't image data
 * produce no bitmap, which is what brings up the failure tip.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.example.edcationcloud.MainActivity;
import com.example.edcationcloud.ui.window.TopActivity;
import com.hzsoft.rwt.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

/** The QR binding page (TopActivity "QRCODE") against the parent's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeFragmentTest {
    // A 3x3 PNG, as the server sends the QR image
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAADCAIAAADZSiLoAAAAC0lEQVR4nGNgwAcAAB4AAfb96ZYAAAAASUVORK5CYII=";
    /**
     * Virtual clock: work scheduled on it runs only inside advanceTimeBy, which keeps polling out
     * of the tests that don't move it.
     */
    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // The server has to be running before a test registers its answers and before the page
        // sends its first request.
        ParentServer.start();
        // Every later lookup of the computation scheduler returns the shared TestScheduler, so the
        // page's timers follow the virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        // With invalid data disallowed, bytes that aren't a real image decode to no bitmap instead
        // of a placeholder.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    @After
    public void tearDown() {
        // Puts back the default scheduler handlers so the TestScheduler does not carry over into
        // other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * The action and the "QRCODE" extra are what TopActivity reads to pick this page. setup()
     * takes the activity through create, start and resume.
     */
    private static TopActivity openQrPage() {
        Intent intent = new Intent("fragment_type_customer").putExtra("extra_data", "QRCODE")
                .setClass(RuntimeEnvironment.getApplication(), TopActivity.class);
        return Robolectric.buildActivity(TopActivity.class, intent).setup().get();
    }

    /**
     * A success body (code 0) whose imgCode is passed through unchanged, so a test can send a
     * valid or an undecodable image.
     */
    private static String qrAnswer(String imgCode) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"deviceId\":\"d1\",\"imgCode\":\"" + imgCode + "\"}}";
    }

    /**
     * registeredStatus is written as a bare JSON boolean, true or false.
     */
    private static String registerAnswer(boolean registered) {
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"parentVipExpiryDate\":null,\"registeredStatus\":" + registered + "}}";
    }

    @Test
    public void theQrCodeFromTheServerIsShown() throws Exception {
        ParentServer.answer("/app/getQrCode", 200, qrAnswer(PNG));
        ParentServer.answer("/app/getRegisterState", 200, registerAnswer(false));
        TopActivity activity = openQrPage();
        ImageView image = activity.findViewById(R.id.imgQRCode);

        // The image arrives asynchronously, so the test waits for a drawable before it reads any
        // size.
        ParentServer.awaitMain(() -> image.getDrawable() != null);
        // A width of 3 shows that the 3x3 PNG from the answer was really decoded.
        assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_fail_tip).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_progress).getVisibility());
        // msg is "rsId&type&serial"
        assertTrue(ParentServer.requests.stream().anyMatch(r -> r.getPath().startsWith("/app/getQrCode?")
                && r.getPath().contains("msg=0%261%26")));
    }

    @Test
    public void aBadImageOrAServerErrorShowsTheFailureTip() throws Exception {
        // The answer succeeds, but its imgCode can't be decoded under strict decoding, so the page
        // has to fall back to the tip.
        ParentServer.answer("/app/getQrCode", 200, qrAnswer("bm90IGFuIGltYWdl"));
        ParentServer.answer("/app/getRegisterState", 200, registerAnswer(false));
        TopActivity activity = openQrPage();
        View failTip = activity.findViewById(R.id.tv_fail_tip);
        ParentServer.awaitMain(() -> failTip.getVisibility() == View.VISIBLE);

        // A tap on the tip asks again; the server now fails.
        ParentServer.answer("/app/getQrCode", 500, "");
        // The tap starts a new request and hides the tip at once. The 500 answer then brings it
        // back.
        failTip.performClick();
        assertEquals(View.GONE, failTip.getVisibility());
        ParentServer.awaitMain(() -> failTip.getVisibility() == View.VISIBLE);
        // A failed QR request leaves the page open rather than closing it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRegisteredAnswerOpensMainActivity() throws Exception {
        // The QR request fails, so only the registration poll can change the page.
        ParentServer.answer("/app/getQrCode", 500, "");
        ParentServer.answer("/app/getRegisterState", 200, registerAnswer(true));
        TopActivity activity = openQrPage();

        // Five virtual seconds let the scheduled registration check fire.
        timer.advanceTimeBy(5, TimeUnit.SECONDS);
        ParentServer.awaitMain(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(RegisterStateHandler.getInstance().isRegistered());
        // A registered answer also sets the parent-mode forbid state to 1.
        assertEquals(1, ParentModeManagerHolder.getInstance().forbidState);
    }

    @Test
    public void anUnboundAnswerKeepsThePageAndSetsTheExpiredState() throws Exception {
        ParentServer.answer("/app/getQrCode", 500, "");
        ParentServer.answer("/app/getRegisterState", 200, registerAnswer(false));
        TopActivity activity = openQrPage();
        // The page object is read directly so the test can count the requests it made.
        QrCodeFragment page = (QrCodeFragment) activity.currentFragment;

        timer.advanceTimeBy(5, TimeUnit.SECONDS);
        // Exactly one poll ran within the five advanced seconds.
        ParentServer.awaitMain(() -> page.requestCount == 1);
        ParentServer.awaitMain(() -> RegisterStateHandler.getInstance().registerState.getValue() != null
                && !RegisterStateHandler.getInstance().isRegistered());
        assertFalse(activity.isFinishing());
    }
}
