/*
 * Prepares the environment the app expects and then starts one component chosen by the "start"
 * property. It installs the MDM package with its content provider and creates and connects the
 * accessibility service. Activity, broadcast and push starts all end by draining the main looper
 * and passing to show(). show() prints the visible texts of the activity window and of every
 * window added through WindowManager, then draws them into one PNG. A query prints its rows and
 * returns without drawing, and an unrecognized prefix throws.
 */
package com.example.edcationcloud;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.example.edcationcloud.server.HatAccessibilityService;
import com.hzsoft.mdm.MDM;

import app.core.PushMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): the host creates App from the manifest, then this starts one
 * component named by system properties, prints the visible texts of the screen (or a query's
 * rows) and writes a PNG of it to target/start.png. Not part of the test run.
 *
 * -Dstart=                      the launcher activity (default)
 * -Dstart=activity:CLASS        an activity; -Daction=, -Dextra_data=, -Dextra=k=v,k=v (bundle "extra")
 * -Dstart=query:URI             a content query; prints the rows
 * -Dstart=broadcast:ACTION      a broadcast with -Dextra=k=v,... as string extras
 * -Dstart=push:JSON             a push message (as the parent's server sends it) through the push stand-in
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // The cast holds only when the manifest names App as the application class.
        App app = (App) RuntimeEnvironment.getApplication();
        System.out.println("started: " + app.getClass().getName());
        // The MDM companion app (stand-in): installed, with its provider under its authority.
        PackageInfo mdm = new PackageInfo();
        // The package is installed and the MDM provider is registered under its authority, so the
        // app's lookups and queries for it resolve.
        mdm.packageName = "com.hzsoft.mdm";
        mdm.applicationInfo = new ApplicationInfo();
        mdm.applicationInfo.packageName = mdm.packageName;
        Shadows.shadowOf(app.getPackageManager()).installPackage(mdm);
        Robolectric.setupContentProvider(MDM.class, "com.hzsoft.mdm.MDM");
        // The app's accessibility service, turned on by the user: the system creates and connects it.
        HatAccessibilityService service = Robolectric.setupService(HatAccessibilityService.class);
        // setupService only creates the service. The connect callback is a non-public override, so
        // it is called through reflection, as the system would do.
        Method connect = HatAccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connect.setAccessible(true);
        connect.invoke(service);
        String start = System.getProperty("start", "");
        Activity activity = null;
        if (start.isEmpty() || start.startsWith("activity:")) {
            // When the "action" property is unset, the action is null and the intent is addressed
            // only by component.
            Intent intent = new Intent(System.getProperty("action"));
            if (start.isEmpty()) {
                // The launcher activity is found by resolving MAIN/LAUNCHER within the app's own
                // package. When several match, the first is used.
                Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
                if (found.isEmpty()) {
                    System.out.println("no launcher activity in the manifest");
                    return;
                }
                intent = launcher;
                intent.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
            } else {
                // The text after "activity:" must be a fully qualified class name, since
                // Class.forName loads it below.
                intent.setComponent(new ComponentName(app, start.substring("activity:".length())));
            }
            if (System.getProperty("extra_data") != null) {
                intent.putExtra("extra_data", System.getProperty("extra_data"));
            }
            Bundle extra = extras();
            if (!extra.isEmpty()) {
                // The key/value pairs go in as one nested bundle under "extra", not as top-level
                // extras.
                intent.putExtra("extra", extra);
            }
            System.out.println("activity: " + intent);
            // asSubclass throws when the named class is not an Activity, which stops the run
            // before any window is created.
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } else if (start.startsWith("query:")) {
            Uri uri = Uri.parse(start.substring("query:".length()));
            System.out.println("query: " + uri);
            // try-with-resources closes the cursor. A null cursor means the resolver returned
            // nothing for the URI.
            try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor == null) {
                    System.out.println("no rows (null cursor)");
                    return;
                }
                while (cursor.moveToNext()) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        // Each row prints as "name=value" pairs joined by ", ", for example "id=1,
                        // title=null", with SQL NULL written as null.
                        row.append(i == 0 ? "" : ", ").append(cursor.getColumnName(i)).append('=')
                                .append(cursor.getType(i) == Cursor.FIELD_TYPE_NULL ? "null" : cursor.getString(i));
                    }
                    System.out.println("row: " + row);
                }
            }
            // Queries return here and never reach show().
            return;
        } else if (start.startsWith("broadcast:")) {
            // setPackage keeps the broadcast to receivers in the app's own package. Unlike the
            // activity path, the pairs become top-level string extras.
            Intent intent = new Intent(start.substring("broadcast:".length())).setPackage(app.getPackageName());
            Bundle extra = extras();
            for (String key : extra.keySet()) {
                intent.putExtra(key, extra.getString(key));
            }
            System.out.println("broadcast: " + intent);
            app.sendBroadcast(intent);
        } else if (start.startsWith("push:")) {
            // The push stand-in answers the app's registration and connects; then the server's
            // message goes to the app's receiver, and the main thread runs 3 s for what it schedules.
            ShadowLooper.idleMainLooper();
            System.out.println("push channel: device id " + PushServiceFactory.getCloudPushService().getDeviceId()
                    + ", connected " + PushMessageHandler.connectionState.getValue());
            String json = start.substring("push:".length());
            // deliver returns false when the message could not be handed on, and the line then
            // ends with "(not delivered)".
            System.out.println("push: " + json + (PushServiceFactory.deliver(json) ? "" : " (not delivered)"));
            // 30 rounds of 100 ms give about 3 s of real time. The looper is drained after each,
            // so work posted from other threads also runs.
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        } else {
            throw new IllegalArgumentException("unknown -Dstart=" + start);
        }
        // For broadcast and push, activity is still null, so only windows added through
        // WindowManager are shown.
        ShadowLooper.idleMainLooper();
        show(activity);
    }

    /**
     * The "extra" property is split on commas, and each piece on its first '='. "a=1,b=x=y" gives
     * a="1" and b="x=y", so values cannot contain commas. A piece without '=', or one that starts
     * with '=', is dropped, and an empty property yields an empty bundle.
     */
    private static Bundle extras() {
        Bundle bundle = new Bundle();
        String extra = System.getProperty("extra", "");
        for (String pair : extra.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return bundle;
    }

    /** Prints the texts of the activity's window and of every overlay window, and draws them. */
    private static void show(Activity activity) throws Exception {
        // The activity's decor view comes first, and views already listed are skipped, so no
        // window is printed or drawn twice.
        List<View> roots = new ArrayList<>();
        if (activity != null) {
            roots.add(activity.getWindow().getDecorView());
        }
        WindowManager windowManager = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        for (View view : shadow.getViews()) {
            if (!roots.contains(view)) {
                roots.add(view);
            }
        }
        // 1280x800 pixels matches the configured w1280dp-h800dp at mdpi, where 1 dp is 1 px.
        int width = 1280;
        int height = 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            System.out.println("window: " + root.getClass().getName());
            printTexts(root, "  ");
            // Views that were never laid out are measured and placed at exactly the full screen
            // size. Views already laid out are drawn at their current size.
            if (root.getWidth() == 0 || root.getHeight() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, width, height);
            }
            // Every root draws onto the same canvas in list order, so later windows paint over
            // earlier ones.
            root.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream throws when the
        // target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    private static void printTexts(View view, String indent) {
        // A view that isn't VISIBLE hides its whole subtree. The indent is passed down unchanged,
        // so every text line prints at the same depth.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + "text: " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
