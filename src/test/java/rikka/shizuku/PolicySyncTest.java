/*
 * Feeds canned JSON from a MockWebServer through the app's ParentServerApi, which
 * SharedInitializer.SERVER_API builds once base_url in prefs points at the server. Each response
 * goes to one of SharedInitializer's sync handlers. The tests then read back what was stored:
 * package and class states in the package DAO and the cached policy, sidebar ids in prefs, and
 * violation rules in their DAO. One test checks whether the app in front is sent to the
 * background. Responses are queued before the calls, and the server answers them in order, one per
 * request.
 */
package rikka.shizuku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;

import app.core.AppDatabaseHolder;
import app.core.BrandAppLists;
import app.core.CompositeHelper;
import app.core.LazyHolder;
import app.core.PrefsUtils;
import app.core.ResourceHolder;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PkgClsState;
import com.example.edcationcloud.data.entity.ViolationData;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The parent's policies from the server (stand-in) go through SharedInitializer's sync handlers into the DAOs. */
@RunWith(RobolectricTestRunner.class)
public class PolicySyncTest {
    /**
     * One server per test instance, started in setup and shut down after each test.
     */
    private final MockWebServer server = new MockWebServer();
    private ParentServerApi api;

    @Before
    public void pointTheClientAtTheLocalServer() throws Exception {
        server.start();
        // The base URL goes into prefs before SERVER_API is invoked, so the client it builds sends
        // requests to the local server.
        PrefsUtils.putString("api_config", "base_url", server.url("/").toString());
        api = (ParentServerApi) SharedInitializer.SERVER_API.invoke();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void packagePolicyRowsAreStoredReadBackAndClearedByTheNextSync() throws Exception {
        // First response: package A released, with class Main allowed and Pay not, plus package B
        // not released. The second response, an empty list, is what the next sync stores.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"appName\":\"A\",\"id\":1,\"packageName\":\"com.a\",\"releaseStatus\":1,"
                + "\"appClassList\":[{\"className\":\"com.a.Main\",\"releaseStatus\":1,\"wDesc\":\"\"},"
                + "{\"className\":\"com.a.Pay\",\"releaseStatus\":0,\"wDesc\":\"\"}]},"
                + "{\"appName\":\"B\",\"id\":2,\"packageName\":\"com.b\",\"releaseStatus\":0}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":[]}"));
        ResourceHolder dao = AppDatabaseHolder.getInstance().database.getPackageDao();

        SharedInitializer.PACKAGE_POLICY_SYNC.invoke(api.getPackageClassInfo().blockingFirst());
        assertEquals("/app/getPackageClassInfo", server.takeRequest().getPath());
        // Enabled rows hold only Main, keyed as package/class. Disabled rows are Pay and package
        // B, 2 in all.
        List<PkgClsState> enabled = dao.queryEnabledStates(true);
        assertEquals(1, enabled.size());
        assertEquals("com.a", enabled.get(0).getPkg());
        assertEquals("com.a/com.a.Main", enabled.get(0).getUnique());
        List<PkgClsState> disabled = dao.queryEnabledStates(false);
        assertEquals(2, disabled.size());
        // The cached policy lists com.b and treats it as restricted, matching its releaseStatus 0.
        BrandAppLists policy = (BrandAppLists) LazyHolder.getPackagePolicy();
        assertTrue(policy.packageNames.contains("com.b"));
        assertTrue(policy.isRestricted("com.b"));

        // The empty sync clears both state lists and drops com.b from the same policy object
        // fetched earlier, so that cache is updated in place.
        SharedInitializer.PACKAGE_POLICY_SYNC.invoke(api.getPackageClassInfo().blockingFirst());
        assertTrue(dao.queryEnabledStates(true).isEmpty());
        assertTrue(dao.queryEnabledStates(false).isEmpty());
        assertFalse(policy.packageNames.contains("com.b"));
    }

    @Test
    public void thePolicyStepStopsARestrictedAppInFrontAndLeavesAnAllowedOne() throws Exception {
        String policy = "{\"code\":0,\"msg\":\"ok\",\"data\":[{\"appName\":\"A\",\"id\":1,\"packageName\":\"com.a\","
                + "\"releaseStatus\":1},{\"appName\":\"B\",\"id\":2,\"packageName\":\"com.b\",\"releaseStatus\":0}]}";
        server.enqueue(new MockResponse().setBody(policy));
        server.enqueue(new MockResponse().setBody(policy));
        ActivityManager manager = App.instance.getSystemService(ActivityManager.class);

        // com.a came to the front 2000 ms ago and is allowed, so nothing is sent to the
        // background.
        cameToTheFront("com.a", 2000);
        SharedInitializer.PACKAGE_POLICY_SYNC.invoke(api.getPackageClassInfo().blockingFirst());
        assertNull(shadowOf(manager).getBackgroundPackage());

        // com.b's event, 1000 ms ago, is newer than com.a's at 2000 ms, so com.b counts as the app
        // in front; being restricted, it is sent to the background.
        cameToTheFront("com.b", 1000);
        SharedInitializer.PACKAGE_POLICY_SYNC.invoke(api.getPackageClassInfo().blockingFirst());
        assertEquals("com.b", shadowOf(manager).getBackgroundPackage());
    }

    private static void cameToTheFront(String packageName, long msAgo) {
        // Records an ACTIVITY_RESUMED usage event for packageName.Main, timestamped msAgo
        // milliseconds before now.
        shadowOf(App.instance.getSystemService(UsageStatsManager.class)).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent()
                .setPackage(packageName).setClass(packageName + ".Main").setTimeStamp(System.currentTimeMillis() - msAgo)
                .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
    }

    @Test
    public void sidebarSyncStoresTheIdsJoinedByAmpersand() throws Exception {
        // The entry with a null sidebarId is skipped, so only s1 and s3 are kept.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"sidebarId\":\"s1\",\"sidebarName\":\"A\"},{\"sidebarId\":null,\"sidebarName\":\"B\"},"
                + "{\"sidebarId\":\"s3\",\"sidebarName\":\"C\"}]}"));

        SharedInitializer.SIDEBAR_SYNC.invoke(api.getSidebarInfo().blockingFirst());
        assertEquals("/app/getSidebarInfo", server.takeRequest().getPath());
        // The kept ids are joined with & in their response order: s1&s3.
        assertEquals("s1&s3", PrefsUtils.getString("device_setting", "sp_key_siderids"));
    }

    @Test
    public void violationSyncReplacesTheStoredRules() throws Exception {
        // The first response holds one type 3 rule and one type 1 rule; the second holds only a
        // new type 3 rule, id 3.
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"id\":1,\"name\":\"pay\",\"type\":3,\"violationId\":\"com.a|com.a.Pay\",\"wDesc\":null},"
                + "{\"id\":2,\"name\":\"web\",\"type\":1,\"violationId\":\"x.com\",\"wDesc\":\"d\"}]}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"id\":3,\"name\":\"game\",\"type\":3,\"violationId\":\"com.g|com.g.Play\",\"wDesc\":null}]}"));
        CompositeHelper dao = AppDatabaseHolder.getInstance().database.getViolationDao();

        SharedInitializer.VIOLATION_SYNC.invoke(api.getViolation().blockingFirst());
        List<ViolationData> stored = dao.getViolationsByType(3);
        assertEquals(1, stored.size());
        assertEquals("com.a|com.a.Pay", stored.get(0).getViolationId());
        assertEquals(1, dao.getViolationsByType(1).size());

        // After the second sync the type 1 rule is gone and the only type 3 rule is id 3, so the
        // stored rules are replaced, not merged.
        SharedInitializer.VIOLATION_SYNC.invoke(api.getViolation().blockingFirst());
        stored = dao.getViolationsByType(3);
        assertEquals(1, stored.size());
        assertEquals(3L, stored.get(0).getId());
        assertTrue(dao.getViolationsByType(1).isEmpty());
    }
}
