/*
 * Walks the permission wizard through its dialog steps. It checks the tip shown, the guide banner,
 * the settings page a step opens, and the flags left in PermissionManagerHolder, PrefsUtils and
 * PowerInitActivity.skipPermissionFlow. Each step is a new dialog, so the helpers always read
 * ShadowDialog's latest one. A button click dismisses the dialog and the next step comes after a
 * delay, which click() waits out in real time before draining the main looper. Two more tests
 * cover a failed pairing starting the wizard again, and the MDM companion's provider reporting
 * active.
 */
package com.example.edcationcloud.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.hzsoft.mdm.MDM;
import com.hzsoft.rwt.R;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.AccessibilityAdbHelper;
import app.core.PermissionManagerHolder;
import app.core.PowerInitStep;
import app.core.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class PowerInitActivityTest {

    @Before
    public void freshState() {
        // The checked-step set and the skip flag are static and outlive a test, so both are reset
        // before each one.
        PermissionManagerHolder.getInstance().checkedTypes.clear();
        PowerInitActivity.skipPermissionFlow = false;
    }

    @Test
    public void theWizardStepsThroughThePermissionsAndEnds() throws Exception {
        // Started as push type 46 and the overlay windows start it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PowerInitActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // setup() runs create, start and resume, which shows the first step's dialog.
        ActivityController<PowerInitActivity> controller = Robolectric.buildActivity(PowerInitActivity.class, start).setup();
        PowerInitActivity wizard = controller.get();
        assertEquals("请在“无障碍”中找到本应用，开启它的服务。", tipShown());
        // The banner shows each guide picture.
        Banner banner = ShadowDialog.getLatestDialog().findViewById(R.id.banner);
        // The first step has two guide pictures; each must be loaded into its ImageView, not left
        // empty.
        assertEquals(2, banner.viewPager.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertNotNull(((ImageView) banner.viewPager.getChildAt(i)).getDrawable());
        }

        // "Already set" records the step and, half a second later, shows the next one.
        click(R.id.btn_has_set);
        // Step 1 is recorded both in memory and in prefs, under a key made of the prefix and the
        // step number.
        assertTrue(PermissionManagerHolder.getInstance().checkedTypes.contains(1));
        assertTrue(PrefsUtils.getFlag("sp_key_permission_has_set_prefix_1"));
        assertEquals("请允许本应用显示在其他应用的上层。", tipShown());

        // Skip also moves on, here from step 2 to step 3.
        click(R.id.btn_skip);
        assertEquals("请允许本应用安装应用。", tipShown());

        // Confirm opens the step's settings page; coming back shows the step again.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The install step's confirm opens the unknown-sources page for this package only, via a
        // package: URI.
        Intent page = shadowOf(wizard).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", page.getAction());
        assertEquals("package:" + wizard.getPackageName(), page.getDataString());
        // Leaving the settings page and coming back shows the same step again, not the next one.
        controller.pause().resume();
        assertEquals("请允许本应用安装应用。", tipShown());

        // Two skips pass steps 3 and 4 and reach the MDM step.
        click(R.id.btn_skip);
        click(R.id.btn_skip);
        // The MDM step goes on by itself once the companion is active, so it offers no "already set".
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.btn_has_set).isShown());
        // Skipping the last step finishes the activity and sets both the prefs flag and the static
        // skip flag.
        click(R.id.btn_skip);
        assertTrue(wizard.isFinishing());
        assertTrue(PrefsUtils.getFlag("has_set_all_permission"));
        assertTrue(PowerInitActivity.skipPermissionFlow);
    }

    @Test
    public void aFailedPairingStartsTheWizardAgain() {
        PowerInitActivity wizard = Robolectric.buildActivity(PowerInitActivity.class).setup().get();
        // Accepting FALSE sets AccessibilityAdbHelper.dealing and starts PowerInitActivity again
        // from the wizard.
        new PowerInitStep(37000, wizard).accept(Boolean.FALSE);
        assertTrue(AccessibilityAdbHelper.dealing);
        assertEquals(PowerInitActivity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMdmCompanionBecomingActiveMovesTheWizardOn() {
        // Steps 1 to 4 are marked done, so the wizard opens straight at the MDM step.
        for (int type = 1; type <= 4; type++) {
            PermissionManagerHolder.getInstance().checkedTypes.add(type);
        }
        // The MDM companion app (stand-in) is installed, not yet active.
        PackageInfo mdm = new PackageInfo();
        mdm.packageName = "com.hzsoft.mdm";
        mdm.applicationInfo = new ApplicationInfo();
        mdm.applicationInfo.packageName = mdm.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mdm);
        // Registers the provider under its authority, so the content URI below reaches it.
        Robolectric.setupContentProvider(MDM.class, "com.hzsoft.mdm.MDM");
        PowerInitActivity wizard = Robolectric.buildActivity(PowerInitActivity.class).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.permission_tip_mdm), tipShown());

        ContentValues active = new ContentValues();
        active.put("state", 1);
        // Writing state 1 to mdm_state is the change the wizard observes; once the looper drains,
        // it finishes without a click.
        wizard.getContentResolver().update(Uri.parse("content://com.hzsoft.mdm.MDM/mdm_state"), active, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(wizard.isFinishing());
        assertTrue(PowerInitActivity.skipPermissionFlow);
    }

    private static void click(int button) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // The click must have dismissed the dialog. The 700 ms real sleep outlasts the half-second
        // delay before the next step (700 > 500), and the looper is drained after it.
        assertFalse(dialog.isShowing());
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String tipShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails on a dismissed dialog, so a stale step's text is never read.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tip_content)).getText().toString();
    }
}
