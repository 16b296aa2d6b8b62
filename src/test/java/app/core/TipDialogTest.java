/*
 * Tests the privacy consent dialog on the welcome page. Pressing start shows a TipDialog in mode
 * 1, and its two links each open a UserAgreementDialog whose first text line is the title. Agree
 * ticks the page's checkbox and closes the window, while cancel calls System.exit. A temporary
 * SecurityManager turns that exit into an exception, so the test can check the status.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.edcationcloud.ui.window.TopActivity;
import com.hzsoft.rwt.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The privacy consent, shown by the welcome page's start button until its agreement box is ticked. */
@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    @Test
    public void welcomeStartAsksForTheConsentUntilAgreed() {
        TopActivity window = openWelcome();
        CheckBox agree = window.findViewById(R.id.cb_welcome_agree);
        TipDialog dialog = pressStart(window);
        assertFalse(window.isFinishing());

        // The static is cleared so the title check can only pass on a dialog that this click
        // created.
        UserAgreementDialog.instance = null;
        dialog.findViewById(R.id.tv_btn_privacy).performClick();
        assertEquals("隐私政策", agreementTitle());
        UserAgreementDialog.instance.dismiss();
        // The dismissal has to be processed on the main looper before the next link is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_btn_permission).performClick();
        assertEquals("用户协议", agreementTitle());
        UserAgreementDialog.instance.dismiss();

        // Agree ticks the page's box and presses start again, which closes the window.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(agree.isChecked());
        assertTrue(window.isFinishing());

        // Cancel leaves the app.
        dialog = pressStart(openWelcome());
        // It allows every permission check but throws on exit with the status in the message. The
        // JVM keeps running and the test can assert status 0.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.findViewById(R.id.btn_cancel).performClick();
            fail("cancel did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally, so later tests run without it even if the click never exits.
            System.setSecurityManager(null);
        }
        assertFalse(dialog.isShowing());
    }

    private static TopActivity openWelcome() {
        Intent intent = new Intent("fragment_type_customer")
                .setClass(RuntimeEnvironment.getApplication(), TopActivity.class)
                .putExtra("extra_data", "WELCOME");
        return Robolectric.buildActivity(TopActivity.class, intent).setup().get();
    }

    /**
     * Takes the most recent dialog Robolectric recorded. It must be a TipDialog in mode 1 and
     * already showing.
     */
    private static TipDialog pressStart(TopActivity window) {
        window.findViewById(R.id.btn_welcome_start).performClick();
        TipDialog dialog = (TipDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, dialog.mode);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Drains the main looper so the dialog is shown. Its view is a ScrollView whose first child
     * holds the text, and the part before the first newline is the title.
     */
    private static String agreementTitle() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserAgreementDialog.instance.getDialog().isShowing());
        TextView text = (TextView) ((ScrollView) UserAgreementDialog.instance.getView()).getChildAt(0);
        return text.getText().toString().split("\n")[0];
    }
}
