/*
 * Builds or tears down the content of one strategy tab in a StrategyFragment when a panel-switch
 * animation starts or ends. The listener holds no state of its own. It reads the fragment's
 * panelShown flag and selectedIndex when each callback fires, and it writes to the fragment's
 * binding and item lists. With mode 0 only onAnimationEnd acts. When panelShown is true it hides
 * menuLayout and fills the selected tab from singleton holders: time locks, app settings with app
 * time windows, limit time, focus apps or disabled components. Otherwise it hides strategyLayout
 * and removes that tab's recorded views. With any other mode only onAnimationStart acts, making
 * strategyLayout or menuLayout visible.
 */
package app.core;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.example.edcationcloud.data.entity.FocusApp;
import com.example.edcationcloud.data.entity.ParentPluginDisableData;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;
import com.hzsoft.rwt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.collections.CollectionsKt;

import rikka.shizuku.PluginDisableList;

/**
 * 菜单动画监听：结束时按当前选项加载或移除各项策略数据
 */
public final class MenuAnimationListener implements Animator.AnimatorListener {
    /**
     * Fragment whose binding, item lists, panelShown flag and selectedIndex every callback reads
     * or changes; the item lists are the same objects the fragment holds, so views added here are
     * the ones its teardown later removes.
     */
    public final StrategyFragment fragment;
    /**
     * Chooses which callback does any work: 0 means only onAnimationEnd acts, and every other
     * value means only onAnimationStart acts.
     */
    public final int mode;

    public MenuAnimationListener(StrategyFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    private final void endModeOnStart(Animator animator) {
    }

    private final void endModeOnCancel(Animator animator) {
    }

    private final void endModeOnRepeat(Animator animator) {
    }

    private final void startModeOnEnd(Animator animator) {
    }

    private final void startModeOnCancel(Animator animator) {
    }

    private final void startModeOnRepeat(Animator animator) {
    }

    /**
     * Left empty. Android's Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so
     * a cancelled animation still runs the build or teardown below.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * Dispatches on mode, then on panelShown, then on selectedIndex 0 to 4. A selectedIndex
     * outside 0 to 4 matches no case, so nothing is built or removed, although menuLayout or
     * strategyLayout is still hidden.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only mode 0 reaches the build and teardown code; every other mode falls to the default
        // branch and returns at once.
        switch (this.mode) {
            case 0: {
                StrategyFragment strategyFragment = this.fragment;
                // Local aliases of the fragment's six item lists. Appending to them here changes
                // the fragment's own lists, which the teardown branch walks later.
                ArrayList<View> timeLockItems = strategyFragment.timeLockItems;
                ArrayList<View> appTimeItems = strategyFragment.appTimeItems;
                ArrayList<View> appSettingItems = strategyFragment.appSettingItems;
                ArrayList<View> limitTimeItems = strategyFragment.limitTimeItems;
                ArrayList<View> focusAppItems = strategyFragment.focusAppItems;
                ArrayList<View> componentItems = strategyFragment.componentItems;
                AppLog.debug(TextFormat.concatWithBoolean("doOnEnd()...isMenuHide:", strategyFragment.panelShown));
                // True builds the selected tab's views; false removes them. Both branches read
                // selectedIndex at the end of the animation, so the tab torn down is whichever one
                // is selected then.
                if (strategyFragment.panelShown) {
                    // Once the panel animation finishes, the menu is hidden. The matching VISIBLE
                    // for strategyLayout was set in onAnimationStart by a listener with a non-zero
                    // mode.
                    strategyFragment.binding.menuLayout.setVisibility(View.GONE);
                    // Each case appends views to a StrategyFragment list (timeLockItems,
                    // appSettingItems and appTimeItems, limitTimeItems, focusAppItems,
                    // componentItems). The teardown branch below removes exactly those views, so
                    // any view added to a section here must also be added to the matching list. No
                    // case clears its list, so views from earlier builds stay in the list after
                    // teardown.
                    switch (strategyFragment.selectedIndex) {
                        // Time lock tab: one row per time window, taken only from the first value
                        // list of the time lock map.
                        case 0: {
                            // The map may be null. Only its first value is read, and HashMap
                            // iteration order is unspecified, so with more than one key it is not
                            // fixed which key's list is shown.
                            HashMap<String, List<TimeStartAndEnd>> data = TimeLockHolder.getInstance().timeLockData;
                            // Computed only for the log line; the loop below reads the first value
                            // again.
                            List<TimeStartAndEnd> firstValue = data != null
                                    ? CollectionsKt.firstOrNull(data.values()) : null;
                            AppLog.info("loadTimeLockData()...data?.values?.firstOrNull():" + firstValue);
                            if (data != null) {
                                List<TimeStartAndEnd> times = CollectionsKt.firstOrNull(data.values());
                                if (times != null) {
                                    for (TimeStartAndEnd time : times) {
                                        String startTime = time.getStartTime();
                                        String endTime = time.getEndTime();
                                        // Inflated with no parent, so the XML root's layout
                                        // attributes are not resolved against a parent; the view
                                        // gets its layout params when it is added to the
                                        // container.
                                        View root = LayoutInflater.from(strategyFragment.getActivity()).inflate(R.layout.layout_strategy_item_time_lock, (ViewGroup) null, false);
                                        // A layout missing tv_time makes the build fail at once
                                        // with a NullPointerException naming the resource, rather
                                        // than failing later at setText.
                                        TextView timeView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_time);
                                        if (timeView != null) {
                                            // The layout's root must be a LinearLayout, or this
                                            // cast throws ClassCastException.
                                            LinearLayout item = (LinearLayout) root;
                                            // Shows the window as start, the 至 separator, then
                                            // end; for example, start 08:00 and end 12:00 gives
                                            // "08:00 至 12:00".
                                            timeView.setText(startTime + " 至 " + endTime);
                                            // ConstraintLayout's Flow refers to its views by ID,
                                            // so each item needs a unique generated ID before it
                                            // is added to the Flow.
                                            item.setId(View.generateViewId());
                                            // The view must become a child of the ConstraintLayout
                                            // before the Flow can position it, so it is added to
                                            // the container first and to the Flow second.
                                            strategyFragment.binding.timeLockSection.container.addView(item);
                                            strategyFragment.binding.timeLockSection.flow.addView(item);
                                            timeLockItems.add(item);
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_time)));
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        // App settings tab: one item per configured package in appFlow, padded to
                        // five cells, then one row per time window in timeFlow.
                        case 1: {
                            // CopyOnWriteArrayList iterators work on a snapshot, so changes to
                            // packageNames during the loop do not affect this pass.
                            CopyOnWriteArrayList<String> appSettings = ((AppSettings) AppSettingsHolder.instance.getValue()).packageNames;
                            // May be null, so both the conflict check and the time-row loop guard
                            // against it.
                            ConcurrentHashMap<String, Map<String, List<TimeStartAndEnd>>> timeAppData = LimitAppDataHolder.getInstance().timeAppData;
                            int count = 0;
                            for (String packageName : appSettings) {
                                // A package with an entry in timeAppData is left out of appFlow.
                                // It still gets time rows below, but only if one of its slot lists
                                // is non-empty.
                                if (timeAppData != null && timeAppData.containsKey(packageName)) {
                                    AppLog.debug(TextFormat.concat("loadAppSettingData()...conflict with timeAppData ignore ", packageName));
                                } else {
                                    // CompositeHelper.inflate gives the item root as source, its
                                    // name TextView as extra and its icon ImageView as option.
                                    CompositeHelper preview = CompositeHelper.inflate(LayoutInflater.from(strategyFragment.getActivity()));
                                    LinearLayout root = (LinearLayout) preview.source;
                                    TextView nameView = (TextView) preview.extra;
                                    String label = DeviceAppUtils.getAppLabel(packageName);
                                    // An empty label falls back to the package name, so an item
                                    // never shows blank text.
                                    if (label.length() == 0) {
                                        label = packageName;
                                    }
                                    nameView.setText(label);
                                    Drawable appIcon = DeviceAppUtils.getAppIcon(packageName);
                                    // With no icon, the ImageView keeps whatever the layout gives
                                    // it.
                                    if (appIcon != null) {
                                        // Glide.with(fragment) ties the image load to the
                                        // fragment's lifecycle.
                                        Glide.with(strategyFragment).load(appIcon).into((ImageView) preview.option);
                                    }
                                    root.setId(View.generateViewId());
                                    ((ConstraintLayout) strategyFragment.binding.appSettingSection.container).addView(root);
                                    ((Flow) strategyFragment.binding.appSettingSection.appFlow).addView(root);
                                    appSettingItems.add(root);
                                    // Counts only the items actually added; skipped, conflicting
                                    // packages do not count toward the padding below.
                                    count++;
                                }
                            }
                            AppLog.debug(StringFormat.formatWithPrefix(count, "loadAppSettingData()...addedCount:"));
                            // 不足5个时用空白项补齐
                            if (count != 0 && count < 5) {
                                // For example, count 3 runs this loop twice to reach five cells. A
                                // count of 0 skips padding, so an empty tab shows no blank cells,
                                // and a count of 5 or more adds none.
                                for (int i = 0; i < 5 - count; i++) {
                                    CompositeHelper placeholder = CompositeHelper.inflate(LayoutInflater.from(strategyFragment.getActivity()));
                                    // A placeholder has empty text and an INVISIBLE icon, which
                                    // still takes its space, so it fills a Flow cell the same size
                                    // as a real item.
                                    LinearLayout root = (LinearLayout) placeholder.source;
                                    ((TextView) placeholder.extra).setText("");
                                    ((ImageView) placeholder.option).setVisibility(View.INVISIBLE);
                                    root.setId(View.generateViewId());
                                    ((ConstraintLayout) strategyFragment.binding.appSettingSection.container).addView(root);
                                    ((Flow) strategyFragment.binding.appSettingSection.appFlow).addView(root);
                                    // Placeholders go in appSettingItems too, so teardown removes
                                    // them with the real items.
                                    appSettingItems.add(root);
                                }
                            }
                            // Maps each package to a map of slot keys to time window lists.
                            if (timeAppData != null) {
                                for (Map.Entry<String, Map<String, List<TimeStartAndEnd>>> entry : timeAppData.entrySet()) {
                                    String packageName = entry.getKey();
                                    for (Map.Entry<String, List<TimeStartAndEnd>> slotEntry : entry.getValue().entrySet()) {
                                        // Empty slot lists are skipped. The break at the end of
                                        // the first non-empty list stops the loop, so later lists
                                        // for the same package are never read.
                                        if (!slotEntry.getValue().isEmpty()) {
                                            for (TimeStartAndEnd time : slotEntry.getValue()) {
                                                // Inflated with no parent, like the time lock rows.
                                                View root = LayoutInflater.from(strategyFragment.getActivity()).inflate(R.layout.layout_strategy_item_app_time, (ViewGroup) null, false);
                                                ImageView appIconView = (ImageView) ViewFinder.findChildViewById(root, R.id.iv_app_icon);
                                                if (appIconView != null) {
                                                    View appTimeView = ViewFinder.findChildViewById(root, R.id.layout_app_time);
                                                    if (appTimeView != null) {
                                                        // SystemLogDao.bind on the included layout gives the
                                                        // tvTime and tvDay text views used below.
                                                        SystemLogDao timeItem = SystemLogDao.bind(appTimeView);
                                                        LinearLayout item = (LinearLayout) root;
                                                        // The icon is looked up once per time row, so an app
                                                        // with three windows loads its icon three times.
                                                        Drawable appIcon = DeviceAppUtils.getAppIcon(packageName);
                                                        if (appIcon != null) {
                                                            Glide.with(strategyFragment).load(appIcon).into(appIconView);
                                                        }
                                                        // The day text set next is always the fixed 每天
                                                        // label, whatever slot key the window came from.
                                                        String label = StringFormat.join(time.getStartTime(), " 至 ", time.getEndTime());
                                                        ((TextView) timeItem.tvTime).setText(label);
                                                        ((TextView) timeItem.tvDay).setText("每天");
                                                        // The row needs a generated ID before it joins
                                                        // timeFlow, for the same reason as the items in
                                                        // appFlow.
                                                        item.setId(View.generateViewId());
                                                        ((ConstraintLayout) strategyFragment.binding.appSettingSection.container).addView(item);
                                                        ((Flow) strategyFragment.binding.appSettingSection.timeFlow).addView(item);
                                                        // Time rows are tracked in appTimeItems,
                                                        // and teardown removes them from timeFlow,
                                                        // not appFlow.
                                                        appTimeItems.add(item);
                                                    } else {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.layout_app_time)));
                                                    }
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.iv_app_icon)));
                                                }
                                            }
                                            // 每个应用只显示第一个非空时段列表
                                            break;
                                        }
                                    }
                                }
                            }
                            // Returns straight away; the teardown switch is never reached in the
                            // build branch.
                            return;
                        }
                        case 2: {
                            // With the feature off nothing is built and nothing is added to
                            // limitTimeItems, so teardown of this tab has nothing to remove.
                            if (LimitAppDataHolder.getInstance().enabled) {
                                // limitTime is treated as milliseconds and truncated to whole
                                // minutes. For example, 5,400,000 gives 90, and 59,999 gives 0,
                                // shown as "0分钟".
                                long limitTime = LimitAppDataHolder.getInstance().limitTime;
                                Integer minutes = (int) (limitTime != 0L ? limitTime / 1000 / 60 : 0L);
                                ((TextView) strategyFragment.binding.limitTimeSection.tvLimitTime).setText(minutes + "分钟");
                                TimeLimitController limitAppData = LimitAppDataHolder.getInstance();
                                // System apps come first, then third-party apps. Duplicates are
                                // not removed, so a package in both lists gets two items.
                                ArrayList<String> allLimitApps = new ArrayList<>();
                                allLimitApps.addAll(limitAppData.systemAppList);
                                allLimitApps.addAll(limitAppData.thirdAppList);
                                // Counts every listed package, because this tab has no conflict
                                // filter.
                                int count = 0;
                                for (String packageName : allLimitApps) {
                                    CompositeHelper preview = CompositeHelper.inflate(LayoutInflater.from(strategyFragment.getActivity()));
                                    LinearLayout root = (LinearLayout) preview.source;
                                    // An empty label falls back to the package name, as on the app
                                    // settings tab.
                                    String label = DeviceAppUtils.getAppLabel(packageName);
                                    TextView nameView = (TextView) preview.extra;
                                    if (label.length() == 0) {
                                        label = packageName;
                                    }
                                    nameView.setText(label);
                                    Drawable appIcon = DeviceAppUtils.getAppIcon(packageName);
                                    if (appIcon != null) {
                                        Glide.with(strategyFragment).load(appIcon).into((ImageView) preview.option);
                                    }
                                    root.setId(View.generateViewId());
                                    ((ConstraintLayout) strategyFragment.binding.limitTimeSection.container).addView(root);
                                    ((Flow) strategyFragment.binding.limitTimeSection.flow).addView(root);
                                    // Tracked in limitTimeItems so teardown of this tab removes
                                    // the item.
                                    limitTimeItems.add(root);
                                    count++;
                                }
                                AppLog.debug(StringFormat.formatWithPrefix(count, "loadLimitTimeAppSettingData()...addedCount:"));
                                // 不足5个时用空白项补齐
                                if (count != 0 && count < 5) {
                                    // Same padding as the app settings tab: count 2 adds three
                                    // blank cells, while count 0 or count 5 and up adds none.
                                    for (int i = 0; i < 5 - count; i++) {
                                        CompositeHelper placeholder = CompositeHelper.inflate(LayoutInflater.from(strategyFragment.getActivity()));
                                        // A placeholder with empty text and an INVISIBLE icon,
                                        // tracked so teardown removes it too.
                                        LinearLayout root = (LinearLayout) placeholder.source;
                                        ((TextView) placeholder.extra).setText("");
                                        ((ImageView) placeholder.option).setVisibility(View.INVISIBLE);
                                        root.setId(View.generateViewId());
                                        ((ConstraintLayout) strategyFragment.binding.limitTimeSection.container).addView(root);
                                        ((Flow) strategyFragment.binding.limitTimeSection.flow).addView(root);
                                        limitTimeItems.add(root);
                                    }
                                }
                                return;
                            }
                            AppLog.debug("loadLimitTimeAppSettingData()...not enabled");
                            return;
                        }
                        // Focus app tab: one card per app with focus times, each holding its own
                        // Flow of day and time rows.
                        case 3: {
                            // A null list builds nothing.
                            ArrayList<FocusApp> focusApps = FocusAppHolder.getInstance().focusApps;
                            if (focusApps != null) {
                                for (FocusApp app : focusApps) {
                                    Map focusTimes = app.getFocusTimes();
                                    // An app with null or empty focusTimes gets no card at all; it
                                    // is only logged.
                                    if (focusTimes == null || focusTimes.isEmpty()) {
                                        AppLog.info(TextFormat.concat(app.getName(), "...focusTimes is null or empty"));
                                    } else {
                                        View root = LayoutInflater.from(strategyFragment.getActivity()).inflate(R.layout.layout_strategy_focus_app, (ViewGroup) null, false);
                                        // The card layout needs three children: the time Flow, the
                                        // ConstraintLayout that hosts the rows, and the included
                                        // app header. Each missing one throws a
                                        // NullPointerException naming the resource.
                                        Flow timeFlow = (Flow) ViewFinder.findChildViewById(root, R.id.cl_flow_focus_app_time);
                                        if (timeFlow != null) {
                                            ViewGroup focusAppItem = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_focus_app_item);
                                            if (focusAppItem != null) {
                                                View focusAppView = ViewFinder.findChildViewById(root, R.id.layout_focus_app);
                                                if (focusAppView != null) {
                                                    // Binds the header as a CompositeHelper so its extra
                                                    // and option give the name TextView and the icon
                                                    // ImageView.
                                                    CompositeHelper preview = CompositeHelper.bind(focusAppView);
                                                    LinearLayout item = (LinearLayout) root;
                                                    TextView nameView = (TextView) preview.extra;
                                                    String name = app.getName();
                                                    // The name comes from the FocusApp itself rather
                                                    // than the installed-app label. Only null falls back
                                                    // to the package name, so an empty name stays blank.
                                                    if (name == null) {
                                                        name = app.getPackageName();
                                                    }
                                                    nameView.setText(name);
                                                    Drawable appIcon = DeviceAppUtils.getAppIcon(app.getPackageName());
                                                    if (appIcon != null) {
                                                        Glide.with(strategyFragment).load(appIcon).into((ImageView) preview.option);
                                                    }
                                                    item.setId(View.generateViewId());
                                                    strategyFragment.binding.focusAppSection.container.addView(item);
                                                    strategyFragment.binding.focusAppSection.flow.addView(item);
                                                    // Only the card is tracked; its time rows are
                                                    // children of the card.
                                                    focusAppItems.add(item);
                                                    HashMap<String, List<TimeStartAndEnd>> appFocusTimes = app.getFocusTimes();
                                                    // A TreeMap ordered by OrderComparator(1) sets the
                                                    // order days are shown in. Keys that the comparator
                                                    // treats as equal collapse into one entry, keeping
                                                    // the later value.
                                                    TreeMap sortData = new TreeMap(new OrderComparator(1));
                                                    sortData.putAll(appFocusTimes);
                                                    for (Map.Entry dayEntry : (Set<Map.Entry>) sortData.entrySet()) {
                                                        String day = (String) dayEntry.getKey();
                                                        Collection timeList = (List) dayEntry.getValue();
                                                        AppLog.info(StringFormat.join(app.getName(), "...day:", day));
                                                        // Orders the time windows within one day.
                                                        SortComparator sortComparator = new SortComparator(5);
                                                        Iterable sortedTimes;
                                                        if (timeList != null) {
                                                            // Lists of zero or one item are copied as they are.
                                                            // Longer lists are sorted in a copied array, so the
                                                            // list stored in the FocusApp keeps its order.
                                                            if (timeList.size() <= 1) {
                                                                sortedTimes = CollectionsKt.toList(timeList);
                                                            } else {
                                                                Object[] timeArray = timeList.toArray(new Object[0]);
                                                                if (timeArray.length > 1) {
                                                                    Arrays.sort(timeArray, sortComparator);
                                                                }
                                                                sortedTimes = Arrays.asList(timeArray);
                                                            }
                                                        } else {
                                                            List list = CollectionsKt.toMutableList(timeList);
                                                            if (((ArrayList) list).size() > 1) {
                                                                Collections.sort(list, sortComparator);
                                                            }
                                                            sortedTimes = list;
                                                        }
                                                        for (TimeStartAndEnd time : (Iterable<TimeStartAndEnd>) sortedTimes) {
                                                            AppLog.info(app.getName() + "...time:" + time.getStartTime() + " 至 " + time.getEndTime());
                                                            // Inflated with the card as parent but not attached,
                                                            // so the XML root's layout attributes get
                                                            // ConstraintLayout params; the row is attached to
                                                            // the card below.
                                                            SystemLogDao timeItem = SystemLogDao.bind(LayoutInflater.from(strategyFragment.getActivity()).inflate(R.layout.layout_strategy_focus_app_time_item, focusAppItem, false));
                                                            RelativeLayout timeRoot = (RelativeLayout) timeItem.root;
                                                            TextView weekView = (TextView) timeItem.tvDay;
                                                            String weekText;
                                                            // Day keys "1" to "7" map to the Monday to Sunday
                                                            // labels; for example, "3" gives 星期三. A null or any
                                                            // other key gives an empty label, and the row is
                                                            // still added.
                                                            if (day != null) {
                                                                switch (day) {
                                                                    case "1":
                                                                        weekText = "星期一";
                                                                        break;
                                                                    case "2":
                                                                        weekText = "星期二";
                                                                        break;
                                                                    case "3":
                                                                        weekText = "星期三";
                                                                        break;
                                                                    case "4":
                                                                        weekText = "星期四";
                                                                        break;
                                                                    case "5":
                                                                        weekText = "星期五";
                                                                        break;
                                                                    case "6":
                                                                        weekText = "星期六";
                                                                        break;
                                                                    case "7":
                                                                        weekText = "星期日";
                                                                        break;
                                                                    default:
                                                                        weekText = "";
                                                                        break;
                                                                }
                                                            } else {
                                                                weekText = "";
                                                            }
                                                            weekView.setText(weekText);
                                                            ((TextView) timeItem.tvTime).setText(time.getStartTime() + " 至 " + time.getEndTime());
                                                            timeRoot.setId(View.generateViewId());
                                                            // Time rows go inside the app's own
                                                            // card, not the section container, so
                                                            // they are removed along with the card
                                                            // and are not tracked in focusAppItems.
                                                            focusAppItem.addView(timeRoot);
                                                            timeFlow.addView(timeRoot);
                                                        }
                                                    }
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.layout_focus_app)));
                                                }
                                            } else {
                                                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cl_focus_app_item)));
                                            }
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cl_flow_focus_app_time)));
                                        }
                                    }
                                }
                            }
                            return;
                        }
                        // Components tab: disabled components are grouped by owning package, with
                        // one card per package and one row per component.
                        case 4: {
                            // The disabled list is stored as JSON in PluginDisableList and parsed
                            // into ParentPluginDisableData entries on every build.
                            ArrayList<ParentPluginDisableData> disabledComponents = JsonUtil.fromJsonList(((PluginDisableList) PluginDisableLazy.instance.getValue()).json, ParentPluginDisableData.class, false);
                            // A LinkedHashMap keeps packages in order of first appearance. For
                            // example, entries for A, B, A give A with the first and third
                            // entries, then B with the second.
                            LinkedHashMap<String, List<ParentPluginDisableData>> byPackage = new LinkedHashMap<>();
                            for (ParentPluginDisableData disableData : disabledComponents) {
                                String packageName = disableData.getPackageName();
                                List<ParentPluginDisableData> components = byPackage.get(packageName);
                                if (components == null) {
                                    components = new ArrayList<>();
                                    byPackage.put(packageName, components);
                                }
                                components.add(disableData);
                            }
                            for (Map.Entry<String, List<ParentPluginDisableData>> entry : byPackage.entrySet()) {
                                String parentPackage = entry.getKey();
                                List<ParentPluginDisableData> childList = entry.getValue();
                                // Inflated with the section's ConstraintLayout as parent but not
                                // attached, so the card gets ConstraintLayout layout params before
                                // it is added there.
                                View root = LayoutInflater.from(strategyFragment.getActivity()).inflate(R.layout.layout_strategy_app_component_item, (ConstraintLayout) strategyFragment.binding.componentSection.first, false);
                                // The card needs its row container, its Flow and its name
                                // TextView; any missing one throws a NullPointerException naming
                                // the resource.
                                ViewGroup componentContainer = (ConstraintLayout) ViewFinder.findChildViewById(root, R.id.cl_app_component_container);
                                if (componentContainer != null) {
                                    Flow componentFlow = (Flow) ViewFinder.findChildViewById(root, R.id.cl_flow_app_component_item);
                                    if (componentFlow != null) {
                                        TextView appNameView = (TextView) ViewFinder.findChildViewById(root, R.id.tv_app_name);
                                        if (appNameView != null) {
                                            ConstraintLayout item = (ConstraintLayout) root;
                                            // The card title is the app label with no fallback to
                                            // the package name, unlike tabs 1 and 2, so an empty
                                            // label leaves the title blank.
                                            appNameView.setText(DeviceAppUtils.getAppLabel(parentPackage));
                                            item.setId(View.generateViewId());
                                            ((ConstraintLayout) strategyFragment.binding.componentSection.first).addView(item);
                                            ((Flow) strategyFragment.binding.componentSection.second).addView(item);
                                            // Only the card is tracked; component rows live inside
                                            // it and leave with it.
                                            componentItems.add(item);
                                            for (ParentPluginDisableData child : childList) {
                                                // Shows the part of the class name after its last
                                                // dot; for example, "a.b.Foo" gives "Foo". A name
                                                // with no dot, or one ending in a dot, adds no row
                                                // and raises no error.
                                                int lastIndex = child.getClassName().lastIndexOf(".");
                                                if (lastIndex != -1 && lastIndex + 1 < child.getClassName().length()) {
                                                    String componentName = child.getClassName().substring(lastIndex + 1);
                                                    View componentRoot = LayoutInflater.from(strategyFragment.getActivity()).inflate(R.layout.layout_strategy_component_item, componentContainer, false);
                                                    TextView componentNameView = (TextView) ViewFinder.findChildViewById(componentRoot, R.id.tv_component_name);
                                                    if (componentNameView != null) {
                                                        // The state view is required to exist, but its text
                                                        // is not set here, so it shows what the layout
                                                        // defines.
                                                        TextView componentStateView = (TextView) ViewFinder.findChildViewById(componentRoot, R.id.tv_component_state);
                                                        if (componentStateView != null) {
                                                            RelativeLayout componentItem = (RelativeLayout) componentRoot;
                                                            componentNameView.setText(componentName);
                                                            componentItem.setId(View.generateViewId());
                                                            // Added to the card's own container and Flow, not
                                                            // the section's.
                                                            componentContainer.addView(componentItem);
                                                            componentFlow.addView(componentItem);
                                                        } else {
                                                            throw new NullPointerException("Missing required view with ID: ".concat(componentRoot.getResources().getResourceName(R.id.tv_component_state)));
                                                        }
                                                    } else {
                                                        throw new NullPointerException("Missing required view with ID: ".concat(componentRoot.getResources().getResourceName(R.id.tv_component_name)));
                                                    }
                                                }
                                            }
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_app_name)));
                                        }
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cl_flow_app_component_item)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.cl_app_component_container)));
                                }
                            }
                            // Returns straight away, like every build case.
                            return;
                        }
                    }
                } else {
                    // Teardown: the title goes back to its default text and the strategy layout is
                    // hidden before the selected tab's views are removed.
                    strategyFragment.binding.tvStrategyTitle.setText("查看策略信息");
                    strategyFragment.binding.strategyLayout.setVisibility(View.GONE);
                    // Only the tab selected now is torn down, so views built for a tab that was
                    // selected earlier stay in place.
                    switch (strategyFragment.selectedIndex) {
                        case 0: {
                            strategyFragment.binding.timeLockSection.scrollView.setVisibility(View.GONE);
                            // ViewGroup.removeView ignores a view that is not its child. Views
                            // left in the list from earlier builds are passed in again without
                            // effect.
                            for (Object element : timeLockItems) {
                                View view = (View) element;
                                // Removed from the container and also from the Flow, so the Flow
                                // drops its reference to the view's ID.
                                strategyFragment.binding.timeLockSection.container.removeView(view);
                                strategyFragment.binding.timeLockSection.flow.removeView(view);
                            }
                            break;
                        }
                        case 1: {
                            ((ScrollView) strategyFragment.binding.appSettingSection.scrollView).setVisibility(View.GONE);
                            // Item and placeholder cells share appSettingItems and are removed
                            // from appFlow.
                            for (Object element : appSettingItems) {
                                View view = (View) element;
                                ((ConstraintLayout) strategyFragment.binding.appSettingSection.container).removeView(view);
                                ((Flow) strategyFragment.binding.appSettingSection.appFlow).removeView(view);
                            }
                            // Time rows are removed from timeFlow, the Flow they were added to.
                            for (Object element : appTimeItems) {
                                View view = (View) element;
                                ((ConstraintLayout) strategyFragment.binding.appSettingSection.container).removeView(view);
                                ((Flow) strategyFragment.binding.appSettingSection.timeFlow).removeView(view);
                            }
                            break;
                        }
                        case 2: {
                            ((ScrollView) strategyFragment.binding.limitTimeSection.scrollView).setVisibility(View.GONE);
                            // Covers both real items and placeholders, since both were tracked in
                            // limitTimeItems.
                            for (Object element : limitTimeItems) {
                                View view = (View) element;
                                ((ConstraintLayout) strategyFragment.binding.limitTimeSection.container).removeView(view);
                                ((Flow) strategyFragment.binding.limitTimeSection.flow).removeView(view);
                            }
                            break;
                        }
                        case 3: {
                            strategyFragment.binding.focusAppSection.scrollView.setVisibility(View.GONE);
                            // Removing a card also removes the time rows inside it, because they
                            // are its children.
                            for (Object element : focusAppItems) {
                                View view = (View) element;
                                strategyFragment.binding.focusAppSection.container.removeView(view);
                                strategyFragment.binding.focusAppSection.flow.removeView(view);
                            }
                            break;
                        }
                        case 4: {
                            ((ScrollView) strategyFragment.binding.componentSection.extra).setVisibility(View.GONE);
                            // Removing a component card also removes its component rows, which are
                            // children of the card.
                            for (Object element : componentItems) {
                                View view = (View) element;
                                ((ConstraintLayout) strategyFragment.binding.componentSection.first).removeView(view);
                                ((Flow) strategyFragment.binding.componentSection.second).removeView(view);
                            }
                            break;
                        }
                    }
                }
                return;
            }
            // Any mode other than 0 does nothing when the animation ends.
            default:
                return;
        }
    }

    /**
     * Left empty; a repeating animation triggers no rebuild.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    /**
     * Runs before the animation: mode 0 does nothing here, and any other mode shows one layout
     * based on panelShown.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                break;
            default:
                StrategyFragment strategyFragment = this.fragment;
                AppLog.debug(TextFormat.concatWithBoolean("doOnStart()...isMenuHide:", strategyFragment.panelShown));
                // panelShown true shows strategyLayout, and mode 0's end handler later hides
                // menuLayout. False shows menuLayout, and the end handler later hides
                // strategyLayout.
                if (strategyFragment.panelShown) {
                    // The matching GONE is set in onAnimationEnd by mode 0.
                    strategyFragment.binding.strategyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Shown for the case where the panel is closing, so the menu is already visible
                // while the animation runs.
                strategyFragment.binding.menuLayout.setVisibility(View.VISIBLE);
                return;
        }
    }
}
