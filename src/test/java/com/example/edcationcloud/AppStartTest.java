/*
 * Checks that App, created by Robolectric from the manifest, ran its startup: the static instance
 * is set and the initialized flag is true. It also checks that the default uncaught-exception
 * handler is a CrashHandler and that SystemDialogReceiver is registered for CLOSE_SYSTEM_DIALOGS.
 */
package com.example.edcationcloud;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.CrashHandler;
import app.core.SystemDialogReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void hostCreatesAppAndItsStartUpRuns() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);
        assertTrue(App.initialized);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
                .contains(SystemDialogReceiver.INSTANCE));
    }
}
