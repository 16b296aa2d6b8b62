/*
 * Tests for the strategy page, opened in TopActivity with the strategy action. They first store
 * each policy in preferences or in the holders the page reads from. Each card is then clicked, the
 * main looper is given a second for the slide, and the page must show only the matching detail
 * panel, whose visible texts are then collected. Back first closes the open panel and restores the
 * menu and title; a second back finishes the activity.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.edcationcloud.data.entity.FocusApp;
import com.example.edcationcloud.data.entity.ParentDeviceApp;
import com.example.edcationcloud.data.entity.ParentPluginDisableData;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;
import com.example.edcationcloud.ui.window.TopActivity;
import com.hzsoft.rwt.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rikka.shizuku.PluginDisableList;

/** The strategy page, opened as the overlay window opens it: each card shows the stored policy. */
@RunWith(RobolectricTestRunner.class)
public class StrategyFragmentTest {
    /**
     * Parallel to PANELS: the card at index i opens the panel at index i, so both arrays must stay
     * in the same order.
     */
    private static final int[] CARDS = {R.id.cv_time_lock, R.id.cv_app_setting, R.id.cv_limit_time_app_setting,
            R.id.cv_focus_app_setting, R.id.cv_app_component};
    private static final int[] PANELS = {R.id.layout_detail_time_lock, R.id.layout_detail_app_setting,
            R.id.layout_detail_limit_time_app_setting, R.id.layout_detail_focus_app_setting, R.id.layout_detail_app_component};

    private static TopActivity openStrategy() {
        Intent intent = new Intent("fragment_type_strategy").setClass(RuntimeEnvironment.getApplication(), TopActivity.class);
        return Robolectric.buildActivity(TopActivity.class, intent).setup().get();
    }

    /**
     * Moves the main looper's clock forward by one second after the action, so that posted and
     * delayed work, such as the panel slide, has finished before any check.
     */
    private static void slide(Runnable action) {
        action.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The texts shown in the open panel, in screen order.
    private static List<String> shownTexts(View view, List<String> out) {
        // Depth-first, so the texts follow child order. A view only counts if it and all its
        // ancestors are visible, and empty TextViews are skipped.
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Opens card index, checks that the menu is gone and that exactly one panel, the matching one,
     * is visible, and returns that panel's texts.
     */
    private static List<String> openSection(TopActivity activity, int index) {
        slide(() -> activity.findViewById(CARDS[index]).performClick());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_strategy_menu).getVisibility());
        for (int panel : PANELS) {
            // Only the opened card's panel shows.
            assertEquals(panel == PANELS[index], activity.findViewById(panel).getVisibility() == View.VISIBLE);
        }
        return shownTexts(activity.findViewById(PANELS[index]), new ArrayList<>());
    }

    /**
     * Registers an installed package with a fixed label, so the page can turn a package name into
     * the app name it shows.
     */
    private static void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * A map holding one time range for one day key, such as "1" to 08:00 to 09:00.
     */
    private static HashMap<String, List<TimeStartAndEnd>> day(String day, String start, String end) {
        HashMap<String, List<TimeStartAndEnd>> times = new HashMap<>();
        times.put(day, Collections.singletonList(new TimeStartAndEnd(start, end)));
        return times;
    }

    @Test
    public void eachCardShowsItsStoredPolicy() {
        install("com.example.reader", "阅读");
        install("com.example.game", "游戏");
        // The time-lock policy is stored as JSON under the key the page reads, and it shows as
        // "08:00 至 09:00".
        PrefsUtils.putString("screen_lock_setting", "parent_timer_screen_lock_data", JsonUtil.toJson(day("1", "08:00", "09:00")));
        // Two app entries: the second carries its own day-1 range, which is where "10:00 至 11:00"
        // comes from.
        PrefsUtils.putString("parent_app", "parent_device_app_optimize", JsonUtil.toJson(Arrays.asList(
                new ParentDeviceApp(1, 1, "阅读", "com.example.reader", 2, 1, null, 0, 0),
                new ParentDeviceApp(2, 1, "数学", "com.example.math", 2, 2, day("1", "10:00", "11:00"), 0, 0))));
        // 5,400,000 ms is 90 minutes, so the limited-time card shows "90分钟".
        TimerHolder.getTimer().updateTimer(1, 5_400_000);
        PrefsUtils.putString("app_time_setting", "parent_limited_time_use_third_app_list", "[\"com.example.game\"]");
        HashMap<String, List<TimeStartAndEnd>> sunday = new HashMap<>();
        // The Sunday ranges are stored out of order (19:00 before 08:00), so the expected order
        // proves the page sorts them.
        sunday.put("7", Arrays.asList(new TimeStartAndEnd("19:00", "20:00"), new TimeStartAndEnd("08:00", "09:00")));
        FocusAppHolder.getInstance().apply(Collections.singletonList(new FocusApp(1, "英语", null, "com.example.english", sunday)));
        ((PluginDisableList) PluginDisableLazy.instance.getValue()).json = JsonUtil.toJson(Collections.singletonList(
                new ParentPluginDisableData("com.example.game.AdService", 1, "com.example.game", null)));

        TopActivity activity = openStrategy();
        assertTrue(openSection(activity, 0).contains("08:00 至 09:00"));
        slide(activity::onBackPressed);
        assertTrue(openSection(activity, 1).containsAll(Arrays.asList("阅读", "每天", "10:00 至 11:00")));
        slide(activity::onBackPressed);
        assertTrue(openSection(activity, 2).containsAll(Arrays.asList("90分钟", "游戏")));
        slide(activity::onBackPressed);
        // Sunday's ranges in time order.
        assertEquals(Arrays.asList("英语", "星期日", "08:00 至 09:00", "星期日", "19:00 至 20:00"), openSection(activity, 3).subList(2, 7));
        slide(activity::onBackPressed);
        assertTrue(openSection(activity, 4).containsAll(Arrays.asList("游戏", "AdService", "已禁用")));
    }

    @Test
    public void withNothingStoredEachCardOpensEmpty() {
        FocusAppHolder.getInstance().apply(Collections.emptyList());
        ((PluginDisableList) PluginDisableLazy.instance.getValue()).json = "";
        TopActivity activity = openStrategy();
        int[] containers = {R.id.cl_time_lock, R.id.cl_app_setting, R.id.cl_limit_time_app_setting,
                R.id.cl_focus_app_setting, R.id.cl_app_component};
        // Child counts of each panel's container when nothing is stored: the app-setting one keeps
        // 7 and the others keep 1.
        int[] emptyChildCounts = {1, 7, 1, 1, 1};
        for (int i = 0; i < CARDS.length; i++) {
            openSection(activity, i);
            View panel = activity.findViewById(PANELS[i]);
            assertEquals(emptyChildCounts[i], ((ViewGroup) panel.findViewById(containers[i])).getChildCount());
            slide(activity::onBackPressed);
        }
    }

    @Test
    public void backClosesTheOpenCardThenLeaves() {
        TopActivity activity = openStrategy();
        openSection(activity, 0);
        slide(activity::onBackPressed);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_strategy_menu).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_strategy_detail).getVisibility());
        // Closing the panel also puts back the menu title.
        assertEquals("查看策略信息", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        // With no panel open, back finishes the activity right away, so no slide time is needed.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
