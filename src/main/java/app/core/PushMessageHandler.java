/*
 * Routes each incoming PushResult by its integer type to the app's controllers and singletons. For
 * most types the JSON content is parsed into an entity, and its fields are passed on to lock,
 * mode, timer, policy, browser, focus-app, message-popup or licence handlers. Every message is
 * first reported under code 17. Once the device has left parental control, only types in
 * ExitGuard.allowedTypes reach the switch. Types with no case, and most entity cases whose parse
 * yields null, end with no effect. All shared state is reached through static holders and lazy
 * values, so the handler itself keeps no state between calls.
 */
package app.core;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.CodeUsefulLifeInfo;
import com.example.edcationcloud.data.entity.CodeUsefulLifeInfoPushMsg;
import com.example.edcationcloud.data.entity.ExpireState;
import com.example.edcationcloud.data.entity.FocusApp;
import com.example.edcationcloud.data.entity.FocusAppPushMessage;
import com.example.edcationcloud.data.entity.ParentPluginDisableData;
import com.example.edcationcloud.data.entity.ParentPushExitControlStatus;
import com.example.edcationcloud.data.entity.ParentPushExitPwd;
import com.example.edcationcloud.data.entity.ParentPushEyeProtectionRemindResult;
import com.example.edcationcloud.data.entity.ParentPushLocation;
import com.example.edcationcloud.data.entity.ParentPushLock;
import com.example.edcationcloud.data.entity.ParentPushRecreationTimeResult;
import com.example.edcationcloud.data.entity.ParentUpdateHat;
import com.example.edcationcloud.data.entity.PushBrowserAvailableStatus;
import com.example.edcationcloud.data.entity.PushMessageObject;
import com.example.edcationcloud.data.entity.PushResult;
import com.example.edcationcloud.data.entity.Result;
import com.example.edcationcloud.server.HatAccessibilityService;
import com.example.edcationcloud.ui.permission.PowerInitActivity;
import rikka.shizuku.PluginDisableList;
import rikka.shizuku.SharedInitializer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.EmptyList;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.text.TextUtils;

/**
 * Has no instance state; the work is done by the static handlePushResult and the static LiveData
 * fields.
 */
public final class PushMessageHandler {

    /**
     * Single shared instance; handlePushResult is static, so callers do not need it.
     */
    public static final PushMessageHandler INSTANCE = new PushMessageHandler();

    /**
     * Shared Boolean LiveData; connectionState is the push channel's connection (the online badge).
     */
    public static final MutableLiveData TRUE_STATE = new MutableLiveData(Boolean.TRUE);
    /**
     * Starts at FALSE, so observers see the channel as offline until TRUE is posted.
     */
    public static final MutableLiveData connectionState = new MutableLiveData(Boolean.FALSE);
    /**
     * Built from SharedInitializer.EXIT_GUARD on the first getValue() only; handlePushResult calls
     * getValue() at its start, so the guard exists before any message is handled.
     */
    public static final Lazy exitGuard = LazyKt.lazy(SharedInitializer.EXIT_GUARD);

    /**
     * At most one case runs per message, and each case returns after its own work. JSONException
     * can escape from the raw JSONObject parsing in types 3 and 31. Type 11 can throw
     * NumberFormatException when content is not a plain integer.
     */
    public static void handlePushResult(PushResult pushResult) throws JSONException {
        ((ExitGuard) exitGuard.getValue()).getClass();
        // Logs as "type-content", e.g. type 8 with content {} gives "8-{}"; this happens even for
        // messages dropped just below.
        CursorUtil.report(17, pushResult.getType() + "-" + pushResult.getContent());
        // once the device has left parental control only the allowed message types are handled
        if (HatExitCheck.isHatExited(ParentModeManagerCompanion.instance) && !ExitGuard.allowedTypes.contains(pushResult.getType())) {
            // For a dropped message, this fixed report is the only effect.
            CursorUtil.report(17, "\u6536\u5230\u63a8\u9001\u6d88\u606f\uff0c\u4f46\u8bbe\u5907\u5df2\u9000\u51fa\u7ba1\u63a7\uff0c\u4e0d\u6267\u884c\u7b56\u7565");
        } else {
            // Usually a JSON object, but type 11 expects a bare integer string.
            String content = pushResult.getContent();
            switch (pushResult.getType()) {
                case 1:
                    // When parsing yields null, the lock state is left unchanged.
                    ParentPushLock lock = JsonUtil.fromJson(ParentPushLock.class, content);
                    if (lock != null) {
                        ObserverHolder.getLockController().handleParentScreenLockState(lock.getLockStatus());
                    }

                    return;
                case 2:
                    ParentPushLocation location = JsonUtil.fromJson(ParentPushLocation.class, content);
                    if (location != null) {
                        // Only the locationStatus field is used; it is passed to setParentStart.
                        DeviceSettings.getModeManager().setParentStart(location.getLocationStatus());
                        return;
                    }

                    return;
                case 3:
                    // Unlike the entity cases, malformed JSON here throws out of handlePushResult.
                    // A valid body without screenStatus changes nothing.
                    JSONObject screenJson = new JSONObject(content);

                    if (screenJson.has("screenStatus")) {
                        int screenStatus = screenJson.getInt("screenStatus");
                        ((ScreenStatusManager) SharedHolder.LAZY.getValue()).setScreenStatus(screenStatus);
                    }

                    return;
                case 4:
                    ParentPushExitPwd exitPwd = JsonUtil.fromJson(ParentPushExitPwd.class, content);
                    // A missing or empty password never overwrites the stored one.
                    if (exitPwd == null || TextUtils.isEmpty(exitPwd.getExitPassword())) {
                        return;
                    }

                    ParentModeManager modeManager = DeviceSettings.getModeManager();
                    String password = exitPwd.getExitPassword();

                    // The field and the preference are written only on a change, so resending the
                    // same password does no writes.
                    if (!Intrinsics.areEqual(modeManager.exitPassword, password)) {
                        modeManager.exitPassword = password;
                        // Mirrors the new value into the "ccs" store under key
                        // parent_exit_pass_word.
                        PrefsUtils.putString("ccs", "parent_exit_pass_word", password);
                    }

                    return;
                case 6:
                    PushBrowserAvailableStatus browserStatus = JsonUtil.fromJson(PushBrowserAvailableStatus.class, content);
                    if (browserStatus != null) {
                        BackendHolder.getBackend().handleParentSettingResult(browserStatus.getBrowserAvailableStatus());
                        // Status 2 also triggers a browser-range recheck, called with 0L.
                        if (browserStatus.getBrowserAvailableStatus() == 2) {
                            PolicyManager.instance.recheckBrowserRanges(0L);
                        }
                    }

                    return;
                case 7:
                    // Type 7 carries no content to parse and only rechecks the browser ranges.
                    PolicyManager.instance.recheckBrowserRanges(0L);
                    return;
                case 8:
                    AppLog.debug(TextFormat.concat("handleLimitedTimeUseAppSetting....content:", content));
                    // Tested on the raw text before parsing, because the parsed result alone does
                    // not show whether the key was present. This is a substring match, so the word
                    // appearing anywhere, even inside a value, counts as present.
                    boolean hasFloatingWindowStatus = StringsKt.contains(content, "floatingWindowStatus", false);
                    ParentPushRecreationTimeResult result = JsonUtil.fromJson(ParentPushRecreationTimeResult.class, content);
                    if (result != null) {
                        int status = result.getRecreationTimeStatus();
                        int time = result.getRecreationAvailableTime();
                        // Status and available time go to the timer before the floating-window and
                        // status handling below.
                        TimerHolder.getTimer().updateTimer(status, time);
                        // without the key the floating window stays on
                        if (!hasFloatingWindowStatus) {
                            ServiceCheckHolder.getController().setFloatingWindowStatus(1);
                        } else {
                            ServiceCheckHolder.getController().setFloatingWindowStatus(result.getFloatingWindowStatus());
                        }

                        // Status 1 clears the recorded limit-time usage to an empty string and
                        // refreshes the policy timer. Any other status only sets a fixed message
                        // on the controller.
                        if (status == 1) {
                            PrefsUtils.putString("app_time_setting", "app_using_limit_time_record", "");
                            PolicyManager.instance.updateTimer(null);
                        } else {
                            ServiceCheckHolder.getController().setMessage("\u540e\u53f0\u7b56\u7565\u5173\u95ed");
                        }
                    }

                    return;
                case 9:
                    // Resets usage with argument 0L; content is ignored.
                    PolicyManager.instance.resetUsage(0L);
                    return;
                case 11:
                    // Example: content "2" gives setMode(2, 0L, false).
                    PolicyManager.instance.setMode(Integer.parseInt(content), 0L, false);
                    return;
                case 13:
                    TimerHolder.getTimer().getClass();
                    // Type 13 clears parent device apps, focus apps and available times with empty
                    // lists or null. It then passes the register-state check a Result built with
                    // code 9000002 and an ExpireState carrying a fixed message.
                    ParentDeviceAppManager.updateParentDeviceApps(EmptyList.INSTANCE);
                    ConfigSync.getConfig().apply(EmptyList.INSTANCE);
                    BackendHolder.getBackend().updateAvailableTimes(null);
                    RegisterStateHandler.getInstance().checkRegisterState(new Result<>(9000002, "", new ExpireState("\u8bbe\u5907\u5df2\u6ce8\u9500"), -1));
                    return;
                case 15:
                    SyncTaskManager taskManager = StateHolder.getSyncTaskManager();
                    AppLog.info("syncTask()...taskId:1");
                    // Runs sync task 1 only; content is ignored.
                    taskManager.runTaskById(1);
                    return;
                case 17:
                    PolicyManager.instance.updateTimer(null);
                    return;
                case 18:
                    ParentPushExitControlStatus exitControlStatus = JsonUtil.fromJson(ParentPushExitControlStatus.class, content);
                    if (exitControlStatus != null) {
                        // The exitControlStatus value decides, via setShowExitPassword, whether
                        // the exit password is shown.
                        DeviceSettings.getModeManager().setShowExitPassword(exitControlStatus.getExitControlStatus());
                    }

                    return;
                case 20:
                    AppLog.debug(TextFormat.concat("handleTimeControl....content:", content));
                    ParentPushEyeProtectionRemindResult remindResult = JsonUtil.fromJson(ParentPushEyeProtectionRemindResult.class, content);
                    if (remindResult != null) {
                        int remindStatus = remindResult.getEyeProtectionRemindStatus();
                        int remindTime = remindResult.getEyeProtectionRemindTime();
                        // Status and remind time are passed to the settings handler together, in
                        // one call.
                        LazySettingsHolder.getSettings().handleParentEyeProtectState(remindStatus, remindTime);
                    }

                    return;
                case 22:
                    // Only a non-null parse is checked; the parsed data is unused, and the list is
                    // reloaded with null.
                    if (JsonUtil.fromJson(ParentPluginDisableData.class, content) != null) {
                        ((PluginDisableList) PluginDisableLazy.instance.getValue()).getClass();
                        PolicyManager.instance.reloadPluginDisableList(null);
                    }

                    return;
                case 23:
                    FocusAppPushMessage msg = JsonUtil.fromJson(FocusAppPushMessage.class, content);
                    if (msg != null) {
                        int focusType = msg.getType();
                        // Type 1 syncs the given id, type 2 removes it locally, and any other type
                        // is ignored.
                        if (focusType == 1) {
                            PolicyManager.syncFocusApp(PolicyManager.instance, null, msg.getId(), 1);
                        } else if (focusType == 2) {
                            // drop the removed app from the current focus list
                            FocusAppConfig config = ConfigSync.getConfig();
                            int removedId = msg.getId();
                            ArrayList focusApps = config.focusApps;
                            // Builds a new list instead of removing in place. Example: ids [3, 5,
                            // 3] with removedId 3 leave [5], which is then passed to config.apply.
                            ArrayList remaining = new ArrayList();
                            int size = focusApps.size();
                            for (int i = 0; i < size; i++) {
                                Object focusApp = focusApps.get(i);
                                // Each element is cast to FocusApp, so an element of another type
                                // throws ClassCastException here.
                                if (((FocusApp) focusApp).getId() != removedId) {
                                    remaining.add(focusApp);
                                }
                            }
                            AppLog.debug(TextFormat.concatWithList("handleParentFocusAppRemoved()...afterRemovedList:", remaining));
                            config.apply(remaining);
                        }
                    }

                    return;
                case 24:
                    // Passes the current wall-clock time in milliseconds.
                    PolicyManager.instance.recordTime(System.currentTimeMillis());
                    return;
                case 31:
                    JSONObject messageJson = new JSONObject(content);
                    // Goes on if either key exists; a missing key then gets optString's default.
                    if (!messageJson.has("title") && !messageJson.has("content")) {
                        return;
                    }

                    String title = messageJson.optString("title");
                    if (title == null) {
                        title = "";
                    }

                    String text = messageJson.optString("content");
                    if (text == null) {
                        text = "";
                    }

                    // When sendTime is absent, optLong returns 0.
                    PushMessageObject newMessage = new PushMessageObject(title, text, messageJson.optLong("sendTime"), 2);
                    PushMessageView popup = (PushMessageView) SharedSchedulers.pushMessagePopup.getValue();
                    AppLog.debug("handleNewMessage()...newMsg=" + newMessage);
                    // The popup comes from a lazy holder and so is the same object on every call.
                    // Its messageList therefore keeps earlier messages as well as this one.
                    ArrayList messageObjects = popup.messageList;
                    messageObjects.add(newMessage);
                    // Sorted only when there is more than one entry, using SortComparator(7).
                    if (messageObjects.size() > 1) {
                        Collections.sort(messageObjects, new SortComparator(7));
                    }

                    // show the popup after a short delay unless one is already pending
                    if (popup.shown) {
                        // Clearing shown before the timer is set means messages that arrive during
                        // the 2000 ms wait only join the list and start no second timer.
                        popup.shown = false;
                        // Emits once after 2000 ms; the result is observed on
                        // RxSchedulers.INSTANCE.
                        Observable observed = Observable.timer(2000L, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.INSTANCE);
                        ErrorWrapper popupAction = new ErrorWrapper(popup, 23);
                        Observable stream = new OperatorWrapper(observed, popupAction, 0);
                        ShizukuTask popupTask = new ShizukuTask(popup, 18);
                        // The subscription is kept in the "global_disposables" registry, so it can
                        // be disposed with the others.
                        DisposableRegistry.add(stream.subscribe(new ErrorWrapper(popupTask, 24)), "global_disposables");
                    }

                    return;
                case 32:
                    AppLog.debug(TextFormat.concat("handleCodeUseLife()...content:", content));
                    CodeUsefulLifeInfoPushMsg lifeMsg = (CodeUsefulLifeInfoPushMsg) JsonUtil.fromJson(CodeUsefulLifeInfoPushMsg.class, content);
                    // A null parse ends the case before any licence info is built.
                    if (lifeMsg == null) {
                        return;
                    }

                    CodeUsefulLifeInfo codeUsefulLifeInfo = null;
                    // Life 0 sends an info of zeros with an empty date. A positive life sends the
                    // life and start date with 1 as the third argument. A negative life does
                    // nothing.
                    if (lifeMsg.getServiceLife() == 0) {
                        codeUsefulLifeInfo = new CodeUsefulLifeInfo(0, "", 0, 0L);
                        ((LicenseExpiryReminder) ExpiryHandler.lazyReminder.getValue()).handleResults2(codeUsefulLifeInfo);
                    } else if (lifeMsg.getServiceLife() > 0) {
                        codeUsefulLifeInfo = new CodeUsefulLifeInfo(lifeMsg.getServiceLife(), lifeMsg.getStartUseDate(), 1, 0L);
                        ((LicenseExpiryReminder) ExpiryHandler.lazyReminder.getValue()).handleResults2(codeUsefulLifeInfo);
                    }

                    return;
                case 33:
                    // No content is read; the report is started directly.
                    PolicyManager.reportStart();
                    return;
                case 34:
                    Scheduler2 policyTask = new Scheduler2(18);
                    // Runs a Scheduler2 built with 18 through PolicyManager.execute.
                    PolicyManager.execute(policyTask);
                    return;
                case 38:
                    ParentUpdateHat hat = JsonUtil.fromJson(ParentUpdateHat.class, content);
                    if (hat != null) {
                        TimerHolder.getTimer().getClass();
                        // The hat update is only logged; the parsed content is not applied.
                        AppLog.debug("handleHatUpdate()...content:" + hat);
                    }
                    return;
                case 40:
                    CursorUtil.report(9, "\u6536\u5230\u9000\u51fa\u6d88\u606f");
                    // Reports under code 9 first, then marks the device as exited.
                    DeviceSettings.getModeManager().setHatExit(true);
                    return;
                case 42:
                    // Type 42 starts the device state, while type 43 below only disables it.
                    DeviceFlags.getState().start();
                    return;
                case 43:
                    DeviceFlags.getState().setEnabled(false);
                    return;
                case 44:
                    // The accessibility service may not be running, so each use of instance is
                    // null-checked.
                    HatAccessibilityService service = HatAccessibilityService.instance;
                    if (service != null) {
                        service.cancelLoadingTimer();
                    }

                    // Undoes the exit state set by type 40 and makes the settings launcher icon
                    // visible again.
                    DeviceSettings.getModeManager().setHatExit(false);
                    DeviceAppUtils.setLauncherIconEnabled("com.example.edcationcloud.ui.settings.SettingsActivity", true);
                    HatAccessibilityService loadingService = HatAccessibilityService.instance;
                    if (loadingService != null) {
                        loadingService.showLoading("");
                    }

                    // Runs ErrorCode(23) once after 500 ms on RxSchedulers.INSTANCE, kept in
                    // "global_disposables".
                    DisposableRegistry.add(Observable.timer(500L, TimeUnit.MILLISECONDS).observeOn(RxSchedulers.INSTANCE).subscribe(new ErrorCode(23)), "global_disposables");
                    return;
                case 45:
                    // Type 45 asks the accessibility helper to reboot.
                    AccessibilityHelper.getInstance().reboot();
                    return;
                case 46:
                    // Resets and re-enables MDM, restarts the poller, and clears
                    // skipPermissionFlow so the permission flow runs again. It then sets
                    // restricted, reinitialises components and opens PowerInitActivity.
                    MdmManager.INSTANCE.reset();
                    MdmManager.setMdmEnabled(true);
                    Poller.getInstance().start();
                    PowerInitActivity.skipPermissionFlow = false;
                    PolicyManager.restricted = true;
                    App.instance.initComponents();
                    Intent intent = new Intent(App.instance.getApplicationContext(), PowerInitActivity.class);
                    // NEW_TASK is needed because startActivity is called on the application
                    // context, not on an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    App.instance.getApplicationContext().startActivity(intent);
                    return;
            }
        }
    }
}
