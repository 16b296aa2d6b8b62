/*
 * Tests for RegisterStateHandler: each passes a Result to the singleton store and then drains the
 * main looper so the updates it posts have landed. They then check what follows from each code:
 * the stored flag, the "isVerify" preference, MainServer's exitState and the fields of
 * ParentModeManagerHolder. A failed request (code -1000) must leave the registration unchanged and
 * only carry a network hint in the reason.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.edcationcloud.data.entity.RegisterState;
import com.example.edcationcloud.data.entity.Result;
import com.example.edcationcloud.server.MainServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The server's registration states drive the store, the stored flags and the app's service. */
@RunWith(RobolectricTestRunner.class)
public class RegisterStateHandlerTest {
    /**
     * The store is a process-wide singleton, so its state carries from one test to the next. Each
     * test therefore sets the state it needs first.
     */
    private final RegisterStateHandler store = RegisterStateHandler.getInstance();

    /**
     * The code is the registration state. Message and data are empty, and -1 fills the last
     * argument.
     */
    private void handle(int code, String msg) {
        store.handleExpire(new Result(code, msg, null, -1));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredUnregisteredAndExpiredStatesDriveTheService() {
        // The service is created before any state is handled, so its exitState can be watched
        // through each change.
        ServiceController<MainServer> controller = Robolectric.buildService(MainServer.class).create();
        MainServer service = controller.get();

        // Code 1 means registered: the store and the preference flag turn true, exitState becomes
        // TRUE and the mode state becomes 1.
        handle(1, "");
        assertTrue(store.isRegistered());
        assertTrue(PrefsUtils.getBoolean("educationCloud", "isVerify"));
        assertEquals(Boolean.TRUE, service.exitState);
        assertEquals(1, ParentModeManagerHolder.getInstance().state);

        // Code 2 changes the mode state to 2.
        handle(2, "");
        assertEquals(2, ParentModeManagerHolder.getInstance().state);

        // Code 0 clears the flag in both places and sets exitState to FALSE and the mode flag to
        // 0.
        handle(0, "");
        assertFalse(store.isRegistered());
        assertFalse(PrefsUtils.getBoolean("educationCloud", "isVerify"));
        assertEquals(Boolean.FALSE, service.exitState);
        assertEquals(0, ParentModeManagerHolder.getInstance().flag);
        controller.destroy();
    }

    @Test
    public void aFailedRequestKeepsTheStateAndTellsToCheckTheNetwork() {
        // Starts from unregistered, so a kept state and a changed state can be told apart.
        handle(0, "");
        store.checkRegisterState(new Result(-1000, "Failed to connect to /127.0.0.1:1", null, -1));
        shadowOf(Looper.getMainLooper()).idle();
        RegisterState state = (RegisterState) store.registerState.getValue();
        assertFalse(state.isRegistered());
        // The reason is the network-check text, a full-width comma and the original failure
        // message.
        assertEquals("请检查网络连接，Failed to connect to /127.0.0.1:1", state.getReason());
    }
}
