package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hzsoft.rwt.R;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TipDialogTest {

    @Test
    public void privacyConsentAgreesCancelsAndShowsTheAgreements() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment page = new Fragment();
        activity.getFragmentManager().beginTransaction().add(page, "page").commitNow();
        CheckBox agreed = new CheckBox(activity);
        Button goOn = new Button(activity);
        boolean[] wentOn = {false};
        goOn.setOnClickListener(v -> wentOn[0] = agreed.isChecked());
        TipHolder holder = new TipHolder(new TipHostView(new TipFooter(agreed, goOn)), page);

        TipDialog dialog = show(activity, holder);
        UserAgreementDialog.instance = null;
        dialog.findViewById(R.id.tv_btn_privacy).performClick();
        assertEquals("隐私政策", agreementTitle());
        UserAgreementDialog.instance.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_btn_permission).performClick();
        assertEquals("用户协议", agreementTitle());
        UserAgreementDialog.instance.dismiss();

        // Agree ticks the page's box and goes on with it.
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(wentOn[0]);

        // Cancel leaves the app.
        dialog = show(activity, holder);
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
            System.setSecurityManager(null);
        }
        assertFalse(dialog.isShowing());
    }

    private static TipDialog show(FragmentActivity activity, TipHolder holder) {
        TipDialog dialog = new TipDialog(activity, 1);
        dialog.listener = holder;
        dialog.show();
        return dialog;
    }

    private static String agreementTitle() {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UserAgreementDialog.instance.getDialog().isShowing());
        TextView text = (TextView) ((ScrollView) UserAgreementDialog.instance.getView()).getChildAt(0);
        return text.getText().toString().split("\n")[0];
    }
}
