/*
 * Keeps the parent's browser rules (blocked URLs, allowed weekly time ranges and a status code),
 * restores them from preferences at construction, and decides whether the browser is disabled.
 * Parent updates come in through handleParentSettingResult and updateAvailableTimes, which save to
 * preferences and then call checkBrowserDisableState. Status 0 or 1 sets the state at once through
 * updateDisableState, while status 2 starts a ten-second timer subscription kept in
 * timerDisposable. updateDisableState saves the flag, publishes it on browserStateLiveData and,
 * when disabling, kills the browser app.
 */
package app.core;

import androidx.lifecycle.MutableLiveData;

import com.example.edcationcloud.data.entity.BrowserState;
import com.example.edcationcloud.data.entity.ParentBrowserAvailableTime;
import com.example.edcationcloud.data.entity.ParentBrowserBlackNet;
import com.example.edcationcloud.data.entity.TimeStartAndEnd;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop;

public final class BrowserDisableController implements BaseController {

  /** Black net list of browser, parent give. */
  public String blackNetJson = "";

  /** Allow browser run time, parent give. */
  public final HashMap<String, List<TimeStartAndEnd>> availableTimes;

  /** Black url list for parent, parent give. */
  public final ArrayList<String> blackNetList;

  /** Browser parent disable status. */
  public int parentAvailableStatus;

  /** Browser current disable state. */
  public final MutableLiveData<BrowserState> browserStateLiveData;

  /**
   * Subscription of the status-2 timer; null until such a timer is first started, then reused or
   * disposed by checkBrowserDisableState.
   */
  public LockCheckDisposable timerDisposable;

  public BrowserDisableController() {
    availableTimes = new HashMap<>();
    blackNetList = new ArrayList<>();

    String oldBlackNetJsonList =
        PrefsUtils.getString("browser_setting", "browser_parent_black_net_list");
    // The raw JSON is kept even when the parsing below fails, so blackNetJson and blackNetList can
    // disagree.
    blackNetJson = oldBlackNetJsonList;
    // A parse failure is only logged; URLs added before it stay in the list and construction goes
    // on.
    try {
      List<ParentBrowserBlackNet> browserBlackNetList =
          JsonUtil.fromJsonList(oldBlackNetJsonList, ParentBrowserBlackNet.class, false);
      for (ParentBrowserBlackNet browserBlackNet : browserBlackNetList) {
        blackNetList.add(browserBlackNet.getUrl());
      }
    } catch (Exception e) {
      AppLog.error(TextFormat.concatWithException("init school browser black net list failed e:", e));
      e.printStackTrace();
    }

    final boolean isDisable = PrefsUtils.getBoolean("browser_setting", "browser_is_disable");
    parentAvailableStatus =
        PrefsUtils.getInt(0, "parent_config", "parent_browser_available_status");
    // The first BrowserState comes from the saved flag, not from the saved status, which is not
    // rechecked here.
    browserStateLiveData = new MutableLiveData<>(new BrowserState(true, isDisable));
    ParentBrowserAvailableTime parentBrowserAvailableTime =
            JsonUtil.fromJson(
                ParentBrowserAvailableTime.class,
                PrefsUtils.getString("browser_setting", "parent_browser_available_time"));
    if (parentBrowserAvailableTime != null) {
      final HashMap<String, List<TimeStartAndEnd>> times = parentBrowserAvailableTime.getTimes();
      if (times != null) {
        availableTimes.putAll(times);
      }
    }
  }

  /**
   * Whether now lies outside every range the parent gave for today (keys "1" Monday to "7" Sunday,
   * "HH:mm" start inclusive, end exclusive); a day without ranges is outside.
   */
  public boolean isOutsideAvailableTimes(Calendar now) {
    // Calendar counts Sunday as 1 through Saturday as 7, and this shifts it to Monday 1 through
    // Sunday 7: Monday 2 gives 7 % 7 + 1 = 1, and Sunday 1 gives 6 + 1 = 7.
    int weekday = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    List<TimeStartAndEnd> today = availableTimes.get(String.valueOf(weekday));
    int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
    if (today != null) {
      for (TimeStartAndEnd range : today) {
        // Compares minutes since midnight: the range 08:00 to 12:00 is 480 to 720, so 12:00 (720)
        // is already outside.
        if (minuteOf(range.getStartTime()) <= minute && minute < minuteOf(range.getEndTime())) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Parses "HH:mm" into minutes since midnight, so " 8:30" gives 510; a string with no colon or
   * with non-digits throws.
   */
  private static int minuteOf(String time) {
    String[] parts = time.split(":");
    return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
  }

  public void checkBrowserDisableState() {
    AppLog.debug(
        StringFormat.formatWithPrefix(
            parentAvailableStatus, "checkBrowserDisableState()..parentBrowserAvailableStatus:"));
    boolean isDisable = true;
    // 0 disables and 1 enables the browser outright; 2 checks the parent's time ranges periodically
    switch (parentAvailableStatus) {
      case 0:
      case 1:
        AppLog.debug("stopBrowserAvailableTimeCheckFromParent()..stop");
        // Stops any status-2 timer so it no longer ticks while the status is fixed.
        RxSchedulers.dispose(timerDisposable);
        if (parentAvailableStatus != 0) {
          isDisable = false;
        }
        final BrowserState value = browserStateLiveData.getValue();
        // Only a change is applied, so repeated checks with the same status don't rewrite
        // preferences or kill the browser again.
        if (value == null || isDisable != value.isDisable()) {
          AppLog.debug(
              TextFormat.concatWithBoolean(
                  "checkBrowserDisableState()..update state from parent...isDisable:", isDisable));
          updateDisableState(isDisable);
        }
        break;
      case 2:
        {
          // Avoids stacking a second interval when the check runs again while the status stays 2,
          // for example after updateAvailableTimes.
          if (RxSchedulers.isRunning(timerDisposable)) {
            AppLog.debug("startBrowserAvailableTimeCheckFromParent()..already running");
          } else {
            AppLog.debug("startBrowserAvailableTimeCheckFromParent()..start");
            Flowable timeFlow =
                Flowable.interval(10000L, TimeUnit.MILLISECONDS)
                    .observeOn(RxSchedulers.INSTANCE);
            // Dropping on backpressure discards ticks that arrive while the previous one is still
            // being handled.
            Flowable wrappedFlow = new FlowableOnBackpressureDrop(timeFlow);
            LockCheckDisposable disposable =
                new LockCheckDisposable(
                    new MapFunction(
                        new ShizukuTask(this, 12),
                        23),
                    new CheckErrorConsumer(10),
                    Functions.EMPTY_ACTION);
            wrappedFlow.subscribe(disposable);
            timerDisposable = disposable;
          }
        }
    }
  }

  public void updateAvailableTimes(HashMap<String, List<TimeStartAndEnd>> times) {
    // Clearing first means a null or empty map removes all ranges, and an empty string is saved in
    // their place.
    availableTimes.clear();
    if (times != null && !times.isEmpty()) {
      availableTimes.putAll(times);
      PrefsUtils.putString(
          "browser_setting", "parent_browser_available_time", JsonUtil.toJson(new ParentBrowserAvailableTime(times)));
    } else {
      PrefsUtils.putString("browser_setting", "parent_browser_available_time", "");
    }
    // Re-evaluates with the new ranges; under status 2 with a timer already running, this only
    // logs.
    checkBrowserDisableState();
  }

  public void handleParentSettingResult(final int status) {
    AppLog.debug("handleParentSettingResult()..update");
    // The field and the preference are set before the check, so the check uses the new status and
    // the constructor restores it after a restart.
    parentAvailableStatus = status;
    PrefsUtils.putInt("parent_config", "parent_browser_available_status", status);
    // 更新运行状态
    checkBrowserDisableState();
  }

  // 修改关闭状态
  public void updateDisableState(final boolean isDisable) {
    AppLog.debug(TextFormat.concatWithBoolean("updateDisableState()..isDisable:", isDisable));
    // Saved first, so a new controller's constructor restores the same flag.
    PrefsUtils.putBoolean("browser_setting", "browser_is_disable", isDisable);
    BrowserState state = new BrowserState(true, isDisable);
    // MutableLiveData.setValue must run on the main thread, so callers must be on it.
    browserStateLiveData.setValue(state);

    TimerHolder.getInstance().refresh();
    if (isDisable) {
      try {
        // A failed kill is only logged; the disabled state is already saved and published.
        AccessibilityHelper.getInstance().killApp("com.hat.browser");
      } catch (Exception e) {
        AppLog.error(
            TextFormat.concat("updateDisableState()...kill hat browser failed :", e.getMessage()));
        e.printStackTrace();
      }
    }
  }
}
