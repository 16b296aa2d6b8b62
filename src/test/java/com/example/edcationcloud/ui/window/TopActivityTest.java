/*
 * Opens TopActivity, or its SingleTopActivity subclass, with an action, an optional extra_data
 * string and an optional extra bundle. It checks which fragment becomes currentFragment, and that
 * unknown combinations finish at once. The helpers add each extra only when it is non-null, so the
 * case of a missing key can be tested too.
 */
package com.example.edcationcloud.ui.window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import app.core.StrongExitFragment;
import app.core.PermissionTipFragment;
import app.core.WelcomeFragment;
import app.core.ParentModeManagerHolder;

import com.hzsoft.rwt.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The overlay window: the intent's action and "extra_data" pick the page, "extra" its arguments. */
@RunWith(RobolectricTestRunner.class)
public class TopActivityTest {

    private static TopActivity open(String action, String extraData, Bundle extra) {
        return open(TopActivity.class, action, extraData, extra);
    }

    private static TopActivity open(Class<? extends TopActivity> window, String action, String extraData,
            Bundle extra) {
        // The action is set first and the component after it, so the intent targets this window
        // while still carrying the action that picks the page.
        Intent intent = new Intent(action).setClass(RuntimeEnvironment.getApplication(), window);
        if (extraData != null) {
            intent.putExtra("extra_data", extraData);
        }
        if (extra != null) {
            intent.putExtra("extra", extra);
        }
        return Robolectric.buildActivity(window, intent).setup().get();
    }

    @Test
    public void eachActionOpensItsPageWithTheExtraAsArguments() {
        Bundle extra = new Bundle();
        extra.putString("tipMsg", "请开启悬浮窗权限");
        TopActivity tip = open("fragment_type_device", "permission_tip", extra);
        assertTrue(tip.currentFragment instanceof PermissionTipFragment);
        // The chosen fragment is the one placed in the root container, not a second copy.
        assertSame(tip.currentFragment, tip.getFragmentManager().findFragmentById(R.id.root));
        // The extra bundle becomes the fragment's arguments, so tipMsg reaches its text view.
        assertEquals("请开启悬浮窗权限", ((TextView) tip.findViewById(R.id.tv_permission_tip)).getText().toString());
        // The single-top subclass routes pages the same way.
        TopActivity welcome = open(SingleTopActivity.class, "fragment_type_customer", "WELCOME", null);
        assertTrue(welcome.currentFragment instanceof WelcomeFragment);

        TopActivity exit = open("fragment_type_customer", "fragment_type_exit_strong", null);
        assertTrue(exit.currentFragment instanceof StrongExitFragment);
        // Confirming the strong exit sets hatExited and closes the window.
        exit.findViewById(R.id.btn_exit_strong_confirm).performClick();
        assertTrue(ParentModeManagerHolder.getInstance().hatExited.getValue());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void anUnknownActionOrExtraFinishes() {
        // An unknown action, an unknown extra_data value, and a known action with no extra_data
        // each finish the window.
        assertTrue(open("fragment_type_unknown", null, null).isFinishing());
        assertTrue(open("fragment_type_customer", "UNKNOWN", null).isFinishing());
        assertTrue(open("fragment_type_device", null, null).isFinishing());
    }
}
