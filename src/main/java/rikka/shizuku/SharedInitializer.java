/*
 * Shared singletons, each pairing an arity with an id, serve as lazy initialisers,
 * coroutine-context fold steps and Rx handlers. The no-argument invoke builds one object per id,
 * such as the brand policy, license reminder, database holder, window manager, parent server API,
 * plugin-disable list and push popup. The two-argument invoke serves ids 6 to 9 as folds over
 * coroutine context elements. The one-argument invoke refreshes the accessibility service (ids 16
 * and 17) and applies server responses: package/class policy (27) and violations (29) replace
 * their database tables, 27 also rebuilds the shared package policy's lists, and sidebar ids (28)
 * go to preferences. The database steps use Room transactions and its main-thread check, so those
 * handlers must run off the main thread unless the database allows main-thread queries.
 */
package rikka.shizuku;

import app.core.AppLog;
import app.core.JsonUtil;
import app.core.PrefsUtils;
import app.core.TextFormat;
import app.core.AppDatabaseHolder;
import app.core.BrandAppLists;
import app.core.CompatUtils;
import app.core.CompositeHelper;
import app.core.DatabaseHolder;
import app.core.DeviceAppUtils;
import app.core.DisposableRegistry;
import app.core.LambdaReference;
import app.core.LazyHolder;
import app.core.LicenseExpiryReminder;
import app.core.MapFunction;
import app.core.MdmControl;
import app.core.OperatorWrapper;
import app.core.ResourceHolder;
import app.core.SharedStatement;
import app.core.SettingsPageFormat;
import app.core.ExitGuard;
import app.core.PushMessageView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.AppClass;
import com.example.edcationcloud.data.entity.CodeUsefulLifeInfo;
import com.example.edcationcloud.data.entity.PackageClassInfoReturn;
import com.example.edcationcloud.data.entity.PkgClsState;
import com.example.edcationcloud.data.entity.Result;
import com.example.edcationcloud.data.entity.ViolationData;
import com.example.edcationcloud.data.entity.WMSidebarInfo;
import com.example.edcationcloud.database.AppDatabase;
import com.example.edcationcloud.database.AppDatabase_Impl;
import com.example.edcationcloud.flavor.FlavorPowerImpl;
import com.example.edcationcloud.server.HatAccessibilityService;
import com.hzsoft.rwt.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.Map;

import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import okhttp3.OkHttpClient;
import retrofit2.Response;

/**
 * Function object whose behaviour is chosen by its id; the arity decides which invoke method
 * reaches the id's case.
 */
public final class SharedInitializer extends Lambda implements Function0, Function1, Function2 {
    /**
     * Each shared instance pairs an arity with a unique id, and the id selects the case run;
     * arity 0 ids go through invoke(), arity 1 through invoke(Object), arity 2 through
     * invoke(Object, Object).
     */
    public static final SharedInitializer b = new SharedInitializer(0, 0);
    public static final SharedInitializer c = new SharedInitializer(0, 1);
    public static final SharedInitializer RELAXATION_REMINDER = new SharedInitializer(0, 2);
    public static final SharedInitializer BRAND_POLICY = new SharedInitializer(0, 3);
    public static final SharedInitializer f = new SharedInitializer(0, 4);
    public static final SharedInitializer g = new SharedInitializer(0, 5);
    public static final SharedInitializer JOIN_ELEMENT_TEXTS = new SharedInitializer(2, 6);
    public static final SharedInitializer PLUS_ELEMENT = new SharedInitializer(2, 7);
    public static final SharedInitializer PLUS_CONTEXT = new SharedInitializer(2, 8);
    public static final SharedInitializer KEEP_ACCUMULATOR = new SharedInitializer(2, 9);
    public static final SharedInitializer DATABASE_HOLDER = new SharedInitializer(0, 10);
    public static final SharedInitializer m = new SharedInitializer(0, 11);
    public static final SharedInitializer n = new SharedInitializer(0, 12);
    public static final SharedInitializer o = new SharedInitializer(0, 13);
    public static final SharedInitializer p = new SharedInitializer(0, 14);
    public static final SharedInitializer FLAVOR_POWER = new SharedInitializer(0, 15);
    /**
     * Ids 16 and 17 share one body, and with 27 to 29 they are the only one-argument ids.
     */
    public static final SharedInitializer r = new SharedInitializer(1, 16);
    public static final SharedInitializer s = new SharedInitializer(1, 17);
    public static final SharedInitializer t = new SharedInitializer(0, 18);
    public static final SharedInitializer u = new SharedInitializer(0, 19);
    public static final SharedInitializer v = new SharedInitializer(0, 20);
    public static final SharedInitializer OVERLAY_MANAGER = new SharedInitializer(0, 21);
    public static final SharedInitializer WINDOW_MANAGER = new SharedInitializer(0, 22);
    public static final SharedInitializer HEARTBEAT_START = new SharedInitializer(0, 23);
    public static final SharedInitializer z = new SharedInitializer(0, 24);
    public static final SharedInitializer PLUGIN_DISABLE_LIST = new SharedInitializer(0, 25);
    public static final SharedInitializer SERVER_API = new SharedInitializer(0, 26);
    /**
     * Ids 27 to 29 take the results of getPackageClassInfo, getSidebarInfo and getViolation
     * respectively.
     */
    public static final SharedInitializer PACKAGE_POLICY_SYNC = new SharedInitializer(1, 27);
    public static final SharedInitializer SIDEBAR_SYNC = new SharedInitializer(1, 28);
    public static final SharedInitializer VIOLATION_SYNC = new SharedInitializer(1, 29);
    public static final SharedInitializer PUSH_MESSAGE_POPUP = new SharedInitializer(0, 30);
    public static final SharedInitializer EXIT_GUARD = new SharedInitializer(0, 31);
    /**
     * Set once in the constructor. Each invoke method switches on it, and an id with no case in
     * that method falls into that method's default branch.
     */
    public final int id;

    /**
     * The arity is only handed to Lambda and nothing checks it against the id. Calling the wrong
     * invoke runs that method's default: for example, invoke() on id 6 builds the server API.
     */
    public SharedInitializer(int arity, int id) {
        super(arity);
        this.id = id;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (this.id) {
            // Id 6 folds element texts into one string. An empty accumulator yields the element's
            // own string, so folding A then B gives "A" and then "A, B".
            case 6: {
                String text = (String) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                return text.length() == 0 ? element.toString() : text + ", " + element;
            }
            case 7: {
                // Adds the element to the context, keeping the interceptor element last
                CoroutineContext context = (CoroutineContext) first;
                CoroutineContext.Element element = (CoroutineContext.Element) second;
                // The bare element is the result when nothing remains once its key is removed from
                // the context.
                CoroutineContext combined = element;
                CoroutineContext rest = context.minusKey(element.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (rest != empty) {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) rest.get(interceptorKey);
                    // With no interceptor in the rest, the element is simply appended after it.
                    if (interceptor == null) {
                        combined = new CombinedContext(rest, element);
                    } else {
                        // Example: context (Job, Interceptor) plus Name gives rest (Job,
                        // Interceptor), left (Job) and the result ((Job, Name), Interceptor). If
                        // the rest held only the interceptor, left is empty and the result is
                        // (Name, Interceptor).
                        CoroutineContext left = rest.minusKey(interceptorKey);
                        if (left == empty) {
                            combined = new CombinedContext(combined, interceptor);
                        } else {
                            combined = new CombinedContext(new CombinedContext(left, element), interceptor);
                        }
                    }
                }
                return combined;
            }
            case 8:
                // Id 8 joins two whole contexts through CoroutineContext.plus, which folds each
                // element of the second into the first.
                return ((CoroutineContext) first).plus((CoroutineContext) second);
            default: {
                // Id 9, and any id without a case here, returns the first argument cast to
                // Boolean. A non-Boolean first argument throws ClassCastException.
                return (Boolean) first;
            }
        }
    }

    @Override
    public Object invoke() {
        switch (this.id) {
            case 0:
                return new w6();
            case 1:
                return new g7();
            case 2: {
                App app = App.instance;
                // Id 2 returns the parent relaxation reminder text, resolved against the
                // application instance.
                return CompatUtils.getStringById(app, R.string.parent_relaxation_time_reminder);
            }
            case 3:
                // The checks run in a fixed order and the first match wins, so a device matching
                // more than one test gets the earliest variant; BrandAppLists is the fallback when
                // none match.
                if (DeviceAppUtils.isHuaweiDevice()) {
                    return new BrandPolicy(1);
                }
                if (DeviceAppUtils.isHonorDevice()) {
                    return new BrandPolicy(0);
                }
                if (DeviceAppUtils.isVivoDevice()) {
                    return new BrandPolicy(3);
                }
                if (DeviceAppUtils.isXiaomiDevice()) {
                    return new BrandPolicy(4);
                }
                if (DeviceAppUtils.isOppoDevice()) {
                    return new BrandPolicy(2);
                }
                return new BrandAppLists();
            case 4: {
                xc holder = new xc();
                holder.g = new HashMap<>();
                return holder;
            }
            case 5: {
                String str;
                // Id 5 builds the license reminder from the JSON saved under
                // "ccs"/"licenses_date". With nothing saved, or when fromJson returns null, only
                // the defaults come back, with startUseDate as "".
                LicenseExpiryReminder licenseInfo = new LicenseExpiryReminder();
                licenseInfo.startUseDate = "";
                String saved = PrefsUtils.getString("ccs", "licenses_date");
                AppLog.debug("init()...local:".concat(saved));
                if (saved.length() > 0) {
                    CodeUsefulLifeInfo codeUsefulLifeInfo = (CodeUsefulLifeInfo) JsonUtil.fromJson(CodeUsefulLifeInfo.class, saved);
                    if (codeUsefulLifeInfo != null) {
                        AppLog.debug("init()...obj:" + codeUsefulLifeInfo);
                        // Only a status of 1 needs a start date. It is parsed as yyyy-MM-dd with
                        // the default locale into epoch milliseconds for startUseMillis.
                        if (codeUsefulLifeInfo.getValidStatus() == 1) {
                            try {
                                str = codeUsefulLifeInfo.getStartUseDate();
                                // A missing start date becomes "", which SimpleDateFormat cannot
                                // parse, so it ends in the catch below.
                                if (str == null) {
                                    str = "";
                                }
                                Date parse = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(str);
                                if (parse != null) {
                                    licenseInfo.startUseMillis = parse.getTime();
                                } else {
                                    throw new IllegalStateException("Invalid date string: ".concat(str).toString());
                                }
                            } catch (Exception ex) {
                                AppLog.error(TextFormat.concat("init()...got error:", ex.getMessage()));
                                // This early return skips the copies below, so licenseStatus and
                                // serviceLifeDays keep their defaults and startUseDate stays "".
                                return licenseInfo;
                            }
                        }
                        // Any status other than 1 is copied without parsing the date, so
                        // startUseMillis keeps its default.
                        licenseInfo.licenseStatus = codeUsefulLifeInfo.getValidStatus();
                        licenseInfo.startUseDate = codeUsefulLifeInfo.getStartUseDate();
                        licenseInfo.serviceLifeDays = codeUsefulLifeInfo.getServiceLife();
                        codeUsefulLifeInfo.getLastRequestTime();
                    }
                }
                return licenseInfo;
            }
            case 10: {
                DatabaseHolder databaseHolder = new DatabaseHolder();
                // The unLockInit call is handed to DeviceAppUtils.runWhenUserUnlocked and not made
                // here, so the holder is returned before that work runs.
                DeviceAppUtils.runWhenUserUnlocked(new LambdaReference(0, databaseHolder, DatabaseHolder.class, "unLockInit", "unLockInit()V", 1));
                return databaseHolder;
            }
            case 11:
                return new dl();
            case 12:
                return new gl();
            case 13:
                return new ul();
            case 14: {
                sp holder = new sp();
                holder.c = -1;
                return holder;
            }
            case 15:
                return new FlavorPowerImpl();
            case 18:
                return new sx();
            case 19:
                return new xx();
            case 20:
                return new cy();
            case 21:
                return new OverlayWindowManager();
            case 22: {
                WindowManager windowManager = null;
                // The accessibility service's window manager is preferred whenever that service
                // instance exists. If the service returns something other than a WindowManager,
                // the result is null, with no fall back to the application's.
                if (HatAccessibilityService.instance != null) {
                    Object systemService = HatAccessibilityService.instance.getSystemService(Context.WINDOW_SERVICE);
                    if (systemService instanceof WindowManager) {
                        windowManager = (WindowManager) systemService;
                    }
                } else {
                    Object systemService = App.instance.getSystemService(Context.WINDOW_SERVICE);
                    if (systemService instanceof WindowManager) {
                        windowManager = (WindowManager) systemService;
                    }
                }
                return windowManager;
            }
            case 23: {
                Bundle bundle = new Bundle();
                bundle.putInt("heartbeat_interval", 120);
                // Id 23 only starts the Heartbeat singleton and returns Unit, so every call calls
                // start() again.
                Heartbeat.getInstance().start();
                return Unit.INSTANCE;
            }
            case 24:
                return new id0();
            case 30: {
                // The push message popup (SharedSchedulers): no message yet, and ready to schedule
                // its first showing.
                PushMessageView popup = new PushMessageView();
                popup.messageList = new ArrayList();
                popup.shown = true;
                return popup;
            }
            case 31:
                // The push types still handled once control has exited (PushMessageHandler).
                return new ExitGuard();
            case 25: {
                PluginDisableList disableList = new PluginDisableList();
                disableList.json = "";
                // The saved JSON is read again on each call and replaces the initial empty string.
                disableList.json = PrefsUtils.getString("parent_app", "parent_plugin_disable_list");
                return disableList;
            }
            default: {
                // Builds the API service with 30 second timeouts
                OkHttpClient.Builder config = new OkHttpClient().newBuilder();
                config.connectTimeout(30000L, TimeUnit.MILLISECONDS);
                config.readTimeout(30000L, TimeUnit.MILLISECONDS);
                config.writeTimeout(30000L, TimeUnit.MILLISECONDS);
                return (ParentServerApi) ServiceFactoryHolder.factory.create(ServiceFactory.baseUrl(), ParentServerApi.class, config.build());
            }
        }
    }

    /**
     * The argument depends on the id: ids 16 and 17 ignore it, 27 and 28 get a Retrofit Response,
     * and 29 gets a bare Result, matching ParentServerApi's return types.
     */
    @Override
    public Object invoke(Object value) {
        switch (this.id) {
            case 16: {
                // The package policy is fetched before the MDM check, so it is read even when
                // nothing else happens.
                BrandAppLists controlState = (BrandAppLists) LazyHolder.getPackagePolicy();
                // Skipped entirely while MDM is active; otherwise the service is refreshed right
                // away and again after a 500 ms timer.
                if (!MdmControl.isMdmActive()) {
                    HatAccessibilityService hatAccessibilityService = HatAccessibilityService.instance;
                    if (hatAccessibilityService != null) {
                        hatAccessibilityService.refresh();
                    }
                    // The timer emits once after 500 ms. The map step runs PolicyRecheck kind 5 on
                    // the policy read above, and PolicyRecheckConsumer kind 27 receives its
                    // result.
                    Observable timer = Observable.timer(500L, TimeUnit.MILLISECONDS);
                    MapFunction mapper = new MapFunction(new PolicyRecheck(controlState, 5), 6);
                    // The subscription is registered under the "global_disposables" group of
                    // DisposableRegistry rather than kept here.
                    DisposableRegistry.add(new OperatorWrapper(timer, mapper, 1).subscribe(new PolicyRecheckConsumer(27)), "global_disposables");
                }
                return Unit.INSTANCE;
            }
            case 17: {
                BrandAppLists controlState2 = (BrandAppLists) LazyHolder.getPackagePolicy();
                if (!MdmControl.isMdmActive()) {
                    HatAccessibilityService hatAccessibilityService2 = HatAccessibilityService.instance;
                    if (hatAccessibilityService2 != null) {
                        hatAccessibilityService2.refresh();
                    }
                    Observable timer2 = Observable.timer(500L, TimeUnit.MILLISECONDS);
                    MapFunction mapper2 = new MapFunction(new PolicyRecheck(controlState2, 5), 6);
                    DisposableRegistry.add(new OperatorWrapper(timer2, mapper2, 1).subscribe(new PolicyRecheckConsumer(27)), "global_disposables");
                }
                return Unit.INSTANCE;
            }
            case 27: {
                // Id 27: a response with no body, or a body with no data, changes nothing, in
                // memory or in the database.
                Result result = (Result) ((Response) value).body();
                if (result != null) {
                    List data = (List) result.getData();
                    if (data != null) {
                        AppLog.debug("getPackageClassInfo...infos:" + data);
                        // These are the shared policy's own list fields, so clearing and refilling
                        // them changes the package policy that every other reader sees.
                        ArrayList enabledStates = ((BrandAppLists) LazyHolder.getPackagePolicy()).pkgClsStates;
                        enabledStates.clear();
                        ArrayList disabledStates = ((BrandAppLists) LazyHolder.getPackagePolicy()).disabledPkgClsStates;
                        // The disabled list is logged before it is cleared, so the log shows the
                        // previous policy.
                        AppLog.debug(TextFormat.concatWithList("getDisablePages: ", disabledStates));
                        disabledStates.clear();
                        ResourceHolder packageClassDao = null;
                        AppDatabase appDatabase = AppDatabaseHolder.getInstance().database;
                        if (appDatabase != null) {
                            packageClassDao = appDatabase.getPackageDao();
                        }
                        // The package DAO holds the database (primary), the insert adapter
                        // (secondary) and the delete statement (tertiary). Without a database, the
                        // table is left alone and only the in-memory lists are rebuilt.
                        if (packageClassDao != null) {
                            // Clears the stored package/class states
                            AppDatabase database = (AppDatabase_Impl) packageClassDao.primary;
                            database.assertNotMainThread();
                            SharedSQLiteStatement deleteStatement = (SharedStatement) packageClassDao.tertiary;
                            SupportSQLiteStatement clear = deleteStatement.acquire();
                            database.beginTransaction();
                            try {
                                // The delete commits only if setTransactionSuccessful() is reached;
                                // the transaction always ends and the statement is always released.
                                clear.executeUpdateDelete();
                                database.setTransactionSuccessful();
                            } finally {
                                database.endTransaction();
                                deleteStatement.release(clear);
                            }
                        }
                        ((BrandAppLists) LazyHolder.getPackagePolicy()).packageNames.clear();
                        for (PackageClassInfoReturn packageClassInfoReturn : (List<PackageClassInfoReturn>) data) {
                            // After the loop, packageNames holds exactly the trimmed names of
                            // packages whose release status is 0.
                            if (packageClassInfoReturn.getReleaseStatus() == 0) {
                                AppLog.debug(SettingsPageFormat.concat("getPackageClassInfo...packageName:", packageClassInfoReturn.getPackageName(),
                                        " is disable"));
                                ((BrandAppLists) LazyHolder.getPackagePolicy()).packageNames.add(StringsKt.trim((CharSequence) packageClassInfoReturn.getPackageName()).toString());
                            }
                            if (packageClassInfoReturn.getAppClassList() == null || packageClassInfoReturn.getAppClassList().isEmpty()) {
                                packageClassInfoReturn.setAppClassList(CollectionsKt.mutableListOf(new AppClass[]{new AppClass("*", packageClassInfoReturn.getReleaseStatus(), "*")}));
                            }
                            List<AppClass> appClassList = packageClassInfoReturn.getAppClassList();
                            if (appClassList != null) {
                                for (AppClass appClass : appClassList) {
                                    // Only status 1 counts as enabled; any other value, not just
                                    // 0, puts the state in the disabled list.
                                    boolean enable = appClass.getReleaseStatus() == 1;
                                    // Package and class names are trimmed in their own fields, but
                                    // the "package/class" key is built from the untrimmed values.
                                    // The last flag marks a package whose release status is 0.
                                    PkgClsState pkgClsState = new PkgClsState(null, packageClassInfoReturn.getAppName(),
                                            StringsKt.trim((CharSequence) packageClassInfoReturn.getPackageName()).toString(),
                                            StringsKt.trim((CharSequence) appClass.getClassName()).toString(),
                                            SettingsPageFormat.concatParts(packageClassInfoReturn.getPackageName(), "/", appClass.getClassName()), enable, 1,
                                            packageClassInfoReturn.getReleaseStatus() == 0);
                                    // Each state is inserted in its own transaction, so if a later
                                    // row fails, the earlier rows stay committed.
                                    if (packageClassDao != null) {
                                        AppDatabase database = (AppDatabase_Impl) packageClassDao.primary;
                                        database.assertNotMainThread();
                                        database.beginTransaction();
                                        try {
                                            EntityInsertionAdapter inserter = (EntityInsertionAdapter) packageClassDao.secondary;
                                            // The insert statement is released in the finally,
                                            // before the transaction ends, whether or not the
                                            // insert throws.
                                            SupportSQLiteStatement statement = inserter.acquire();
                                            try {
                                                inserter.bind(statement, pkgClsState);
                                                statement.executeInsert();
                                            } finally {
                                                inserter.release(statement);
                                            }
                                            database.setTransactionSuccessful();
                                        } finally {
                                            database.endTransaction();
                                        }
                                    }
                                    if (enable) {
                                        AppLog.debug("getPackageClassInfo...packageName:" + packageClassInfoReturn.getPackageName()
                                                + " className:" + appClass.getClassName() + " is enable");
                                        enabledStates.add(pkgClsState);
                                    } else {
                                        AppLog.debug("getPackageClassInfo...packageName:" + packageClassInfoReturn.getPackageName()
                                                + " className:" + appClass.getClassName() + " is disable");
                                        disabledStates.add(pkgClsState);
                                    }
                                }
                            }
                        }
                        // Runs once after all packages are processed, against the rebuilt lists.
                        ForegroundAppPolicy.getInstance().stopRestrictedApp();
                    }
                }
                return Unit.INSTANCE;
            }
            case 28: {
                // Id 28: with no body or no data nothing is written, but an empty list still saves
                // "".
                Result result = (Result) ((Response) value).body();
                if (result != null) {
                    List data = (List) result.getData();
                    if (data != null) {
                        LazyHolder.getPackagePolicy().getClass();
                        StringBuilder builder = new StringBuilder();
                        for (WMSidebarInfo info : (List<WMSidebarInfo>) data) {
                            String sidebarId = info.getSidebarId();
                            if (sidebarId != null) {
                                builder.append(sidebarId);
                                // Ids are joined with a trailing "&", so ids "a" and "b" give
                                // "a&b&"; the last "&" is cut off before saving.
                                builder.append("&");
                            }
                        }
                        // Tracing: ids a and b give length 4, count 3 and "a&b". With no ids, the
                        // length is 0 and count is -1, raised to 0, giving "".
                        int count = builder.length() - 1;
                        if (count < 0) {
                            count = 0;
                        }
                        if (count < 0) {
                            String message = TextFormat.concatWithInt(count, "Requested character count ", " is less than zero.");
                            throw new IllegalArgumentException(message);
                        }
                        int length = builder.length();
                        // The end index is also capped at the builder's length, so subSequence
                        // never runs past it.
                        String sidebarIds = builder.subSequence(0, count > length ? length : count).toString();
                        PrefsUtils.putString("device_setting", "sp_key_siderids", sidebarIds);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                // Id 29, and any id without a case: the value is a bare Result, not a Response,
                // and its data replaces the violation table.
                Result result = (Result) value;
                AppLog.debug(SettingsPageFormat.concatWithObject(result.getData(), "getViolation result:"));
                Collection data = (List) result.getData();
                if (data != null) {
                    AppDatabase appDatabase = AppDatabaseHolder.getInstance().database;
                    CompositeHelper violationDao;
                    if (appDatabase != null) {
                        violationDao = appDatabase.getViolationDao();
                    } else {
                        violationDao = null;
                    }
                    // Without a database, the clear, the insert and the read-back below are all
                    // skipped.
                    if (violationDao != null) {
                        // Clears the stored violations
                        AppDatabase database = (AppDatabase_Impl) violationDao.source;
                        database.assertNotMainThread();
                        SharedSQLiteStatement deleteStatement = (SharedStatement) violationDao.extra;
                        SupportSQLiteStatement clear = deleteStatement.acquire();
                        database.beginTransaction();
                        try {
                            clear.executeUpdateDelete();
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                            deleteStatement.release(clear);
                        }
                    }
                    // Unlike case 27, all violations go in one transaction, so the inserts commit
                    // together or roll back together. A row id is collected for each insert.
                    if (violationDao != null) {
                        ViolationData[] violations = (ViolationData[]) data.toArray(new ViolationData[0]);
                        AppDatabase database = (AppDatabase_Impl) violationDao.source;
                        database.assertNotMainThread();
                        database.beginTransaction();
                        try {
                            EntityInsertionAdapter inserter = (EntityInsertionAdapter) violationDao.option;
                            SupportSQLiteStatement statement = inserter.acquire();
                            try {
                                List rowIds = CollectionsKt.createListBuilder();
                                for (ViolationData violationData : violations) {
                                    inserter.bind(statement, violationData);
                                    rowIds.add(Long.valueOf(statement.executeInsert()));
                                }
                                CollectionsKt.build(rowIds);
                            } finally {
                                inserter.release(statement);
                            }
                            database.setTransactionSuccessful();
                        } finally {
                            database.endTransaction();
                        }
                    }
                    if (violationDao != null) {
                        // Reads back the type-3 violations from the table just written; the loop
                        // checks the type again.
                        ArrayList stored = violationDao.getViolationsByType(3);
                        AppLog.debug(TextFormat.concatWithList("getViolation getDataFrom db:", stored));
                        LazyHolder.getPackagePolicy().getClass();
                        Map classesByPackage = new HashMap();
                        classesByPackage.clear();
                        for (Object item : stored) {
                            ViolationData violationData2 = (ViolationData) item;
                            if (violationData2.getType() == 3) {
                                // A violation id of the form "package|class" splits into two
                                // parts, so "com.x|Main" adds Main under com.x. Ids with no "|" or
                                // with more than one "|" are skipped.
                                List parts = StringsKt.split((CharSequence) violationData2.getViolationId(), new String[]{"|"}, false, 0);
                                if (parts.size() == 2) {
                                    String packageName = (String) parts.get(0);
                                    List classNames = (List) classesByPackage.getOrDefault(packageName, null);
                                    if (classNames == null) {
                                        classNames = new ArrayList<>();
                                        classesByPackage.put(packageName, classNames);
                                    }
                                    ((ArrayList) classNames).add(parts.get(1));
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
