package app.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.example.edcationcloud.App;
import com.example.edcationcloud.data.entity.PkgClsState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackagePolicyTest {
    @Test
    public void restrictedAndFreePackages() {
        BrandAppLists policy = (BrandAppLists) LazyHolder.getSharedValue();
        // The app itself and the contacts apps are free, any other third-party app is restricted.
        assertFalse(policy.isRestricted("com.hzsoft.rwt"));
        assertFalse(policy.isRestricted("com.android.dialer"));
        assertTrue(policy.isRestricted("com.example.game"));
        // A package the parent configured page by page is free; one blocked whole is not, even
        // when it is a contacts app.
        policy.pkgClsStates.add(new PkgClsState(null, "Game", "com.example.game", "*", "com.example.game/*", true, 1, false));
        policy.packageNames.add("com.android.contacts");
        try {
            assertFalse(policy.isRestricted("com.example.game"));
            assertTrue(policy.isRestricted("com.android.contacts"));
        } finally {
            policy.pkgClsStates.clear();
            policy.packageNames.clear();
        }
        // A system app is restricted only when the brand protects it.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.systemtool";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(App.instance.getPackageManager()).installPackage(info);
        assertFalse(policy.isRestricted("com.example.systemtool"));
    }
}
