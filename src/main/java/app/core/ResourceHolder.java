/*
 * Holds three untyped slots that different callers fill for unrelated roles. These cover decoding
 * images from a file descriptor with a list of header parsers, tracking added and active fragments
 * with their retain state, and building a sorted app list from installed packages. They also
 * include querying PkgClsState rows through Room, allocating objects for Gson without
 * constructors, and ending a cancelled view animation. Each instance method casts the slots to the
 * types its role needs, so it works only on a holder whose slots were filled for that role; any
 * other pairing fails with ClassCastException.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import androidx.fragment.app.FragmentStateManager;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.example.edcationcloud.data.entity.PkgClsState;
import com.example.edcationcloud.database.AppDatabase;
import com.example.edcationcloud.database.AppDatabase_Impl;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class ResourceHolder implements ImageDecoder, ObjectConstructor, Consumer, CancellationSignal.OnCancelListener {
    public static ResourceHolder sInstance;
    public static String cachedVersion;
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * General constructor: whichever role the caller intends decides what each slot means, for
     * example an ArrayPool, a parser list and a descriptor value for image decoding.
     */
    public ResourceHolder(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Room role: primary holds the database that queryEnabledStates casts back, secondary an
     * insert adapter and tertiary a shared statement.
     */
    public ResourceHolder(AppDatabase_Impl database) {
        this.primary = database;
        this.secondary = new EntityInsertAdapter(database, 3);
        new EntityUpdateAdapter(database, 2);
        new EntityUpdateAdapter(database, 3);
        new SharedStatement(database, 1);
        new SharedStatement(database, 2);
        this.tertiary = new SharedStatement(database, 3);
    }

    /**
     * The order is reversed here: loader goes to primary, the entry to secondary and the listener
     * to tertiary.
     */
    public ResourceHolder(ResourceListener resourceListener, RequestEntry requestEntry, ResourceLoader loader) {
        this.tertiary = resourceListener;
        this.secondary = requestEntry;
        this.primary = loader;
    }

    /**
     * Returns null for null or empty text, for text that is not a JSON object, and for a missing
     * or empty "dik" value, because parse errors are swallowed. Missing optional keys fall back to
     * defaults. For example {"dik":"a"} gives id "a", version 1, createTime 0, flag "V" and empty
     * strings for the rest.
     */
    public static VersionInfo parseVersionInfo(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            String id = json.optString("dik", "");
            String checkCode = json.optString("cck", "");
            long createTime = json.optLong("ctk", 0L);
            int version = json.optInt("vsk", 1);
            String extra = json.optString("ek", "");
            String flag = json.optString("v270fk", "V");
            if (!TextUtils.isEmpty(id)) {
                VersionInfo info = new VersionInfo();
                info.id = id;
                info.checkCode = checkCode;
                info.createTime = createTime;
                info.version = version;
                info.extra = extra;
                info.flag = flag;
                return info;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Encrypts the UTF-8 bytes through the four-stage transform chain set on the cipher, then
     * Base32-encodes the result with the alphabet assigned to the encoder. Any failure prints the
     * stack trace and returns an empty string instead of throwing.
     */
    public static String encodeBase32(String text) {
        try {
            TaskListener cipher = new TaskListener(25, false);
            cipher.target = new ByteTransform[]{new KeyedByteTransform(8, 0), new ModeByteTransform(0),
                    new ModeByteTransform(1), new KeyedByteTransform(7, 1)};
            byte[] encrypted = cipher.encrypt(text.getBytes("UTF-8"));
            Base32Encoder encoder = new Base32Encoder();
            encoder.text = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567=";
            return encoder.encodeBase32(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // The tertiary slot must be a ResettableValue whose value exposes a file descriptor.
        // Decoding reads straight from that descriptor.
        return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptor) ((ResettableValue) this.tertiary).getValue()).getFileDescriptor(), null,
                options);
    }

    @Override
    public void finishMark() {
    }

    /**
     * Asks each header parser in list order, each on a fresh buffered stream over the same
     * descriptor, and returns the first orientation other than -1. An empty list, or no parser
     * giving an answer, yields -1.
     */
    @Override
    public int getOrientation() throws IOException {
        List parsers = (List) this.secondary;
        ResettableValue descriptorValue = (ResettableValue) this.tertiary;
        ArrayPool bufferPool = (ArrayPool) this.primary;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
            ResettableStream stream = null;
            int orientation;
            try {
                stream = new ResettableStream(new FileInputStream(((ParcelFileDescriptor) descriptorValue.getValue()).getFileDescriptor()), bufferPool);
                orientation = imageHeaderParser.getOrientation(stream, bufferPool);
            } catch (Throwable error) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException unused) {

                    }
                }
                descriptorValue.getValue();
                throw error;
            }
            try {
                stream.close();
            } catch (IOException unused2) {

            }

            descriptorValue.getValue();
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    @Override
    public ImageType getImageType() throws IOException {
        List parsers = (List) this.secondary;
        ResettableValue descriptorValue = (ResettableValue) this.tertiary;
        ArrayPool bufferPool = (ArrayPool) this.primary;
        ImageType imageType;
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
            ResettableStream stream = null;
            try {
                stream = new ResettableStream(new FileInputStream(((ParcelFileDescriptor) descriptorValue.getValue()).getFileDescriptor()), bufferPool);
                imageType = imageHeaderParser.getType(stream);
            } catch (Throwable error) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException unused) {

                    }
                }
                descriptorValue.getValue();
                throw error;
            }
            try {
                stream.close();
            } catch (IOException unused2) {

            }

            descriptorValue.getValue();
            if (imageType != ImageType.UNKNOWN) {
                return imageType;
            }
        }
        return ImageType.UNKNOWN;
    }

    /**
     * Added-fragment role: primary is the list of added fragments. A duplicate throws
     * IllegalStateException before the list is touched. The add itself is synchronized on the
     * list, and only then is the fragment marked added.
     */
    public void addFragment(androidx.fragment.app.Fragment fragment) {


            if (((ArrayList) this.primary).contains(fragment)) {
                throw new IllegalStateException("Fragment already added: " + fragment);
            }
            synchronized (((ArrayList) this.primary)) {
                ((ArrayList) this.primary).add(fragment);
            }
            fragment.mAdded = true;

    }

    /**
     * Secondary maps fragment who-ids to state managers. A missing key and a key left holding null
     * by makeInactive both give null.
     */
    public androidx.fragment.app.Fragment findActiveFragment(String who) {
        FragmentStateManager stateManager = (FragmentStateManager) ((HashMap) this.secondary).get(who);
        if (stateManager != null) {
            return stateManager.getFragment();
        }
        return null;
    }
    /**
     * Depth-first search: each active fragment is matched on mWho, and otherwise its child
     * manager's store is searched the same way. The first hit wins and null entries are skipped.
     */
    public androidx.fragment.app.Fragment findFragmentRecursive(String who) {
        androidx.fragment.app.Fragment fragment;
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) this.secondary).values()) {
            if (stateManager != null) {
                fragment = stateManager.getFragment();
                if (!who.equals(fragment.mWho)) {
                    fragment = fragment.mChildFragmentManager.mFragmentStore.findFragmentRecursive(who);
                }
            } else {
                fragment = null;
            }
            if (fragment != null) {
                return fragment;
            }
        }
        return null;
    }
    /**
     * Returns the state managers, not the fragments, leaving out the null entries that
     * makeInactive leaves behind.
     */
    public ArrayList getActiveFragments() {
        ArrayList arrayList = new ArrayList();
        for (FragmentStateManager stateManager : (Collection<FragmentStateManager>) ((HashMap) this.secondary).values()) {
            if (stateManager != null) {
                arrayList.add(stateManager);
            }
        }
        return arrayList;
    }

    /* Accept method */
    @Override
    public void accept(Object result) {
        // Receives the allowed package list. primary must hold the installed PackageInfo set,
        // secondary the output list that is appended to and submitted, and tertiary the model.
        List<String> allowedPackageList = (List<String>) result;
        ArrayList apps = (ArrayList) this.secondary;
        HashSet<PackageInfo> packages = (HashSet<PackageInfo>) this.primary;
        for (PackageInfo packageInfo : packages) {
            String packageName = packageInfo.packageName;
            String appLabel = DeviceAppUtils.getAppLabel(packageName);
            Drawable appIcon = DeviceAppUtils.getAppIcon(packageInfo.packageName);
            AppEntity appEntity = new AppEntity();
            appEntity.packageName = packageName;
            appEntity.appName = appLabel;
            appEntity.icon = appIcon;
            appEntity.hasUpdated = false;
            // hasUpdated is true for any package absent from the allowed list, and for every
            // package when the list is null. Example: allowed [a] with packages a and b marks a
            // false and b true.
            if (allowedPackageList == null || !allowedPackageList.contains(packageName)) {
                appEntity.hasUpdated = true;
            } else {
                appEntity.hasUpdated = false;
            }
            apps.add(appEntity);
        }
        // HashSet iteration order is unspecified, so the list is sorted with SortComparator(0)
        // before submission. A single entry skips the sort.
        if (apps.size() > 1) {
            SortComparator comparator = new SortComparator(0);
            if (apps.size() > 1) {
                Collections.sort(apps, comparator);
            }
        }
        ((AppListModel) this.tertiary).appList.submit(apps);
    }

    /**
     * The empty case returns the shared immutable empty list. Otherwise it returns a copy taken
     * under the list's lock, so callers can iterate it while fragments are being added.
     */
    public List getAddedFragments() {
        if (((ArrayList) this.primary).isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        synchronized (((ArrayList) this.primary)) {
            return new ArrayList((ArrayList) this.primary);
        }
    }
    /* Query */
    public ArrayList queryEnabledStates(boolean enabled) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM PkgClsState where isEnable = ?", 1);
        query.bindLong(1, (long) (enabled ? 1 : 0));
        AppDatabase database = (AppDatabase_Impl) primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        try {
            // Columns are looked up by name, and a missing column throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int pkgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pkg");
            int clsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cls");
            int uniqueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "unique");
            int isEnableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnable");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int isPkgDisableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPkgDisable");
            ArrayList states = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean isEnable = false;
                Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                String pkg = cursor.isNull(pkgIndex) ? null : cursor.getString(pkgIndex);
                String cls = cursor.isNull(clsIndex) ? null : cursor.getString(clsIndex);
                String unique = cursor.isNull(uniqueIndex) ? null : cursor.getString(uniqueIndex);
                if (cursor.getInt(isEnableIndex) != 0) {
                    isEnable = true;
                }
                states.add(new PkgClsState(id, name, pkg, cls, unique, isEnable, cursor.getInt(typeIndex), cursor.getInt(isPkgDisableIndex) != 0));
            }
            return states;
        } finally {
            cursor.close();
            query.release();
        }
    }
    @Override
    public Object construct() {
        try {
            return ((UnsafeAllocator) this.primary).newInstance((Class) this.secondary);
        } catch (Exception e) {
            Type type = (Type) this.tertiary;
            StringBuilder sb = new StringBuilder("Unable to invoke no-args constructor for ");
            sb.append(type);
            sb.append(". ");
            sb.append("Registering an InstanceCreator with Gson for this type may fix this problem.");
            throw new RuntimeException(sb.toString(), e);
        }
    }

    /**
     * Registers the manager under the fragment's who-id unless a non-null manager is already
     * there. In that case nothing changes, including retain handling.
     */
    public void makeActive(FragmentStateManager stateManager) {
        androidx.fragment.app.Fragment fragment = stateManager.getFragment();
        if (((HashMap) this.secondary).get(fragment.mWho) != null) {
            return;
        }
        ((HashMap) this.secondary).put(fragment.mWho, stateManager);
        // A pending retain change is applied once: if mRetainInstance is set, the fragment is added
        // to the retainer, otherwise it is removed. Then the pending flag is cleared.
        if (fragment.mRetainInstanceChangedWhileDetached) {
            if (fragment.mRetainInstance) {
                ((FragmentRetainer) this.tertiary).addRetained(fragment);
            } else {
                ((FragmentRetainer) this.tertiary).removeRetained(fragment);
            }
            fragment.mRetainInstanceChangedWhileDetached = false;
        }
        // Level 2 is Log.VERBOSE, which matches the Log.v call.
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Added fragment to active set " + fragment);
        }
    }
    @Override
    public void onCancel() {
        View view = (View) this.primary;
        view.clearAnimation();
        ((ViewGroup) this.secondary).endViewTransition(view);
        ((PendingEffect) this.tertiary).complete();
    }

    /**
     * The key stays in the map with a null value instead of being removed, which is why the
     * lookups and getActiveFragments skip nulls. The log line is written only when a manager was
     * actually replaced.
     */
    public void makeInactive(FragmentStateManager stateManager) {
        androidx.fragment.app.Fragment fragment = stateManager.getFragment();
        if (fragment.mRetainInstance) {
            ((FragmentRetainer) this.tertiary).removeRetained(fragment);
        }
        if (((HashMap) this.secondary).put(fragment.mWho, null) != null && androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Removed fragment from active set " + fragment);
        }
    }

    /**
     * Leaves all three slots null, so they must be assigned before any instance method uses them.
     */
    public ResourceHolder() {
    }
}
