/*
 * Holds four untyped slots (holder, first, second, extra) whose contents and meaning depend on the
 * integer kind chosen at construction, and offers the methods for each role that kind selects. The
 * roles are: returning a view-binding root; sending an HTTPS form POST that always reports its
 * outcome as a string; posting a push notification and its group summary; a weak-reference
 * resource cache; a registry of model loaders matched by model and data class; wrapping
 * action-mode callbacks; and dependency ordering. Each constructor fills the slots with the types
 * its role's methods later cast them to. A method meant for a different role would therefore cast
 * a slot to a type it does not hold. postHttps also rewrites first, second and extra on every
 * call.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taobao.accs.utl.ALog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.ref.ReferenceQueue;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

/**
 * Implements ViewBinding only for the getRoot role; the other methods ignore that interface.
 */
public final class PluginSettingBinding implements ViewBinding {

    private static final String TAG = "MPS:MessageNotification";

    // Selects which of the roles below this instance plays.
    public final int kind;
    /**
     * Meaning varies by kind: for kind 0, first is the shared default factory, second holds
     * entries being built and extra is the DAO; for kind 11, first is the callback and second the
     * context.
     */
    public Object first, second, extra;
    /**
     * The binding root view, the loader entry list, the menu host list, the executor or the
     * Context, depending on the constructor used.
     */
    public Object holder;

    /**
     * Stores every slot exactly as given; the caller must pick a kind whose methods expect these
     * types.
     */
    public PluginSettingBinding(Object holderValue, Object firstValue, Object secondValue, Object extraValue, int kindValue) {
        this.kind = kindValue;
        this.first = firstValue;
        this.second = secondValue;
        this.extra = extraValue;
        this.holder = holderValue;
    }

    /**
     * Kind 13 keeps only a Context; postHttps reads it for the network check and fills the other
     * three slots per call.
     */
    public PluginSettingBinding(Context context) {
        this.kind = 13;
        this.first = null;
        this.second = null;
        this.extra = null;
        this.holder = context;
    }

    /**
     * Loader registry: holder keeps entries in registration order, which is also lookup order, and
     * second marks entries whose factory is currently building so that re-entrant lookups skip
     * them.
     */
    public PluginSettingBinding(SystemLogDao dao) {
        this.kind = 0;
        this.holder = new ArrayList<ModelLoaderEntry>();
        this.second = new HashSet<ModelLoaderEntry>();
        this.extra = dao;
        this.first = defaultFactory;
    }

    /**
     * Action-mode wrapper: holder caches one MenuHostWrapper per delegate and extra maps each
     * platform Menu to its wrapper.
     */
    public PluginSettingBinding(Context context, ActionMode.Callback callback) {
        this.kind = 11;
        this.second = context;
        this.first = callback;
        this.holder = new ArrayList<MenuHostWrapper>();
        this.extra = new LoadLock();
    }

    /**
     * Notification role: holder is the message's extra map, read for "emas_group". The SessionLock
     * argument is not stored; showNotification calls SessionLock's static helpers instead.
     */
    public PluginSettingBinding(Map map, PushMessage message, SessionLock lock, Context context, NotificationListener listener) {
        this.kind = 12;
        this.holder = map;
        this.first = message;
        this.second = context;
        this.extra = listener;
    }

    /**
     * Kind 6 leaves all slots null, kind 7 gets a pool, map, list and set, and any other kind
     * becomes the weak-reference resource cache.
     */
    public PluginSettingBinding(int kindValue) {
        this.kind = kindValue;
        switch (kindValue) {
            default:
                Executor executor = Executors.newSingleThreadExecutor(new PriorityThreadFactory(0));
                this.first = new HashMap<CacheKey, WeakResourceRef>();
                this.second = new ReferenceQueue<EngineResource>();
                this.holder = executor;
                // The task starts only after the map and reference queue are assigned, so it
                // receives this instance with both slots set.
                executor.execute(new DispatchTask(this, 1));
                return;
            case 6:
                return;
            case 7:
                this.first = new ObjectPool2(10);
                this.extra = new LoadLock();
                this.holder = new ArrayList();
                this.second = new HashSet();
                return;
        }
    }

    @Override
    public View getRoot() {
        // Kinds 3, 5 and 8 expect a ConstraintLayout, 4 and 9 a LinearLayout, and any other kind a
        // ScrollView; a holder of another type throws ClassCastException here.
        switch (kind) {
            default:
                return (ScrollView) holder;
            case 3:
                return (ConstraintLayout) holder;
            case 4:
                return (LinearLayout) holder;
            case 5:
                return (ConstraintLayout) holder;
            case 8:
                return (ConstraintLayout) holder;
            case 9:
                return (LinearLayout) holder;
        }
    }


    /**
     * One factory instance shared as first by every kind-0 registry.
     */
    public static final FontStyles defaultFactory;
    /**
     * Returned by getLoader when the only candidates were skipped because they were already being
     * built.
     */
    public static final EmptyLoader emptyLoader;

    static {
        defaultFactory = new FontStyles(18);
        emptyLoader = new EmptyLoader(2);
    }

    /**
     * Maps the active network's transports to a label, returning null when the connectivity
     * service is absent or any exception is thrown.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                Network network = connectivityManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                if (networkCapabilities != null) {
                    boolean hasWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                    boolean hasCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                    boolean hasEthernet = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
                    boolean hasLowPan = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN);
                    boolean hasVpn = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
                    boolean hasWifiAware = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE);
                    // The checks run in a fixed priority order, so a network reporting both Wi-Fi
                    // and VPN transports is labelled "WIFI".
                    if (hasWifi) {
                        return "WIFI";
                    } else if (hasCellular) {
                        return "CELLULAR";
                    } else if (hasEthernet) {
                        return "ETHERNET";
                    } else if (hasLowPan) {
                        return "LoWPAN";
                    } else if (hasVpn) {
                        return "VPN";
                    } else if (hasWifiAware) {
                        return "WifiAware";
                    }
                }
                // Reached when no capabilities are reported or none of the listed transports is
                // present; the label is then lowercase "wifi".
                return "wifi";
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Builds "k1=v1&k2=v2" with each key and value URL-encoded as UTF-8, so {"q": "a b"} gives
     * "q=a+b". Order follows HashMap iteration, an empty map gives "", and a null key or value
     * makes URLEncoder throw.
     */
    public static String buildQueryString(HashMap parameters) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        Iterator it = parameters.entrySet().iterator();
        while (true) {
            if (!it.hasNext()) {
                return builder.toString();
            }
            Map.Entry<String, String> entry = (Map.Entry) it.next();
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            builder.append("=");
            builder.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
    }

    /**
     * Returns extra, which holds either the raw response body after an HTTP 200 or a status JSON
     * from TlsVersionParser. The "url" entry stays in the copied map, so it is also sent as a form
     * field.
     */
    public String postHttps(HashMap parameters) {
        HashMap params = new HashMap();
        for (String key : (Set<String>) parameters.keySet()) {
            params.put(key, parameters.get(key));
        }
        this.second = params;
        this.first = (String) params.get("url");
        HttpsURLConnection conn = null;
        try {
            URL url = new URL((String) this.first);
            String networkType = getNetworkType((Context) this.holder);
            // A null or empty label means no usable network, reported with code -10; the network
            // is never opened in that case.
            if (networkType == null || networkType.equals("")) {
                this.extra = TlsVersionParser.buildStatusJson(-10, "Current network is not available.");
            } else {
                // WAP carrier networks go through their fixed gateway proxies
                HttpsURLConnection connection = networkType.equals("cmwap") ? (HttpsURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.172", 80))) : !networkType.equals("ctwap") ? (HttpsURLConnection) url.openConnection() : (HttpsURLConnection) url.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("10.0.0.200", 80)));
                connection.setDoInput(true);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                // Both timeouts are 50 seconds.
                connection.setConnectTimeout(50000);
                connection.setReadTimeout(50000);
                conn = connection;
            }
        } catch (MalformedURLException e) {
            this.extra = TlsVersionParser.buildStatusJson(-11, "Auth server could not be parsed as a URL.");
        } catch (Exception e) {
            this.extra = TlsVersionParser.buildStatusJson(-11, "Init httpsurlconnection failed.");
        }
        // A null connection means setup failed, and extra already holds that error.
        if (conn != null) {
            if (this.second == null) {
                this.extra = TlsVersionParser.buildErrorJson("httpsPost request paramters is null.");
            } else {
                // Only a completed exchange is judged by its status code
                boolean responded = false;
                int statusCode = -1;
                InputStream inputStream = null;
                BufferedReader in = null;
                OutputStream os = null;
                try {
                    os = conn.getOutputStream();
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                    // Writes the parameters as a form-encoded body; closing the writer finishes
                    // the request body before the response is read.
                    writer.write(buildQueryString((HashMap) this.second));
                    buildQueryString((HashMap) this.second);
                    writer.flush();
                    writer.close();
                    conn.connect();
                    boolean isRequestFailed = false;
                    try {
                        // For 4xx and 5xx replies HttpURLConnection throws IOException here, so
                        // the inner catch records the error and the request counts as failed.
                        inputStream = conn.getInputStream();
                        statusCode = conn.getResponseCode();
                        if (HttpURLConnection.HTTP_OK == statusCode) {
                            in = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                            StringBuffer stringBuffer = new StringBuffer();
                            // Reads one char at a time until the stream ends, decoding as UTF-8.
                            while (true) {
                                int ch = in.read();
                                if (ch == -1) {
                                    break;
                                }
                                stringBuffer.append((char) ch);
                            }
                            this.extra = stringBuffer.toString();
                        }
                    } catch (IOException e) {
                        this.extra = TlsVersionParser.buildStatusJson(-11, "httpsPost failed,IOException:" + e.getMessage());
                        isRequestFailed = true;
                    } finally {
                        // Both are non-null only on the HTTP 200 path, so only that path closes
                        // the reader and stream; disconnect runs in every case.
                        if (inputStream != null && in != null) {
                            in.close();
                            inputStream.close();
                        }
                        conn.disconnect();
                    }
                    // True only when the inner block finished without an IOException, including
                    // non-200 replies that threw nothing.
                    responded = !isRequestFailed;
                } catch (MalformedURLException e) {
                    this.extra = TlsVersionParser.buildStatusJson(-11, "httpsPost failed,MalformedURLException:" + e.getMessage());
                } catch (IOException e) {
                    this.extra = TlsVersionParser.buildStatusJson(-11, "httpsPost failed,IOException:" + e.getMessage());
                } catch (Exception e) {
                    this.extra = TlsVersionParser.buildStatusJson(-11, "httpsPost failed,Exception:" + e.getMessage());
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // A completed non-200 reply overrides extra; a reply of 204, for example, yields
                // code -11 with "statusCode:204". If nothing set extra, the generic -1 error is
                // used.
                if (responded && HttpURLConnection.HTTP_OK != statusCode) {
                    this.extra = TlsVersionParser.buildStatusJson(-11, "httpsPost failed,statusCode:" + statusCode);
                } else if (((String) this.extra) == null) {
                    this.extra = TlsVersionParser.buildStatusJson(-1, "httpsPost failed,internal error");
                }
            }
        }
        return (String) this.extra;
    }


    /**
     * Either notification may be null. When the first is null, a builder creates one from the
     * message fields, and a bare chat-icon notification is the last fallback.
     */
    public void showNotification(Notification notification, Notification groupNotification) {
        Context context = (Context) this.second;
        PushMessage message = (PushMessage) this.first;
        // A non-empty "emas_group" extra overrides the message's group, which later selects the id
        // for the group notification.
        String groupName = (String) ((Map) this.holder).get("emas_group");
        if (!TextUtils.isEmpty(groupName)) {
            message.group = groupName;
        }
        PushLogger.log.d("push created notification" + message.title);
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            String openTypeString = "";
            if (notification == null) {
                NotificationBuilder builder = new NotificationBuilder(4);
                builder.title = message.title;
                builder.content = message.content;
                builder.icon = message.icon;
                builder.style = message.style;
                builder.tag = message.tag;
                notification = builder.build(context);
                if (notification == null) {
                    notification = new Notification(
                            android.R.drawable.stat_notify_chat,
                            "",
                            System.currentTimeMillis());
                }
            }
            // Carries message identifiers as extras into the content intent. Open type 1 replaces
            // the whole intent with the app's launch intent, so these extras are dropped in that
            // case.
            Intent intent = new Intent();
            intent.putExtra("appId", message.appId);
            intent.putExtra("msgId", message.msgId);
            intent.putExtra("task_id", message.taskId);
            intent.putExtra("extData", message.extData);
            intent.putExtra("message_source", message.messageSource);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                // Type 2 targets the named activity class, type 3 opens the URL with ACTION_VIEW,
                // and type 4 or any other value keeps the bare intent. A failure here is logged
                // and the notification is still posted.
                switch (message.openType) {
                    case 1:
                        openTypeString = "app";
                        intent = context.getPackageManager()
                                .getLaunchIntentForPackage(context.getPackageName());
                        break;
                    case 2:
                        openTypeString = "activity";
                        try {
                            intent.setClass(context, Class.forName(message.activityName));
                        } catch (Throwable throwable) {
                            ALog.e(TAG, "can't find certain activity class: ", throwable, new Object[0]);
                        }
                        break;
                    case 3:
                        openTypeString = "url";
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(message.url));

                        break;
                    case 4:
                        openTypeString = "no action";
                        break;
                }
                ALog.i(TAG, "open type:".concat(openTypeString));
            } catch (Throwable throwable) {
                ALog.e(TAG, "openType exception", throwable, new Object[0]);
            }
            // Both the tap and dismiss PendingIntents come from SessionLock helpers, which receive
            // the message and the logger instance.
            notification.contentIntent = SessionLock.createContentIntent(context, message, intent, PushLogger.instance());

            notification.deleteIntent = SessionLock.createDeleteIntent(context, message, PushLogger.instance());
            try {
                ALog.i(TAG, "messageId=" + message.msgId + ";appId=" + message.appId + ";messageType=notify", null, 1);
            } catch (Throwable throwable) {
                ALog.e(TAG, "ut log error", throwable, new Object[0]);
            }
            NotificationCache.getInstance();
            // The id is recorded in the static set before the notification is posted.
            NotificationCache.notificationIds.add(Integer.valueOf(message.notificationId));
            manager.notify(message.notificationId, notification);
            PushLogger.log.d("push notify notification");
            String tagStr = message.tag;
            String groupStr = message.group;
            // The second notification is posted under the tag's or group's id
            if (groupNotification != null) {
                if (!TextUtils.isEmpty(tagStr)) {
                    manager.notify(tagStr.hashCode(), groupNotification);
                } else if (!TextUtils.isEmpty(groupStr)) {
                    manager.notify(groupStr.hashCode(), groupNotification);
                }
            }
        } catch (Throwable e) {
            PushLogger.log.e("onNotification", e);
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // Runs outside the try block, so the listener hears about the notification even when
        // posting failed.
        PushLogger.log.d("push onNotificationShow " + message.title);
        ((NotificationListener) this.extra).onNotificationShow(context, message.title, message.content, message.extraMap);
    }

    /**
     * Registers a weak reference on the queue held in second. A ref already stored under the same
     * key is replaced, and it is cleared with its strong resource field nulled so it no longer
     * keeps that resource.
     */
    public synchronized void putResource(CacheKey key, EngineResource resource) {
        WeakResourceRef ref = new WeakResourceRef(key, resource, (ReferenceQueue) this.second);
        WeakResourceRef previous = (WeakResourceRef) ((HashMap) this.first).put(key, ref);
        if (previous != null) {
            previous.resource = null;
            previous.clear();
        }
    }

    /**
     * Builds one loader from every entry whose model class is a supertype of modelClass, skipping
     * entries already being built. On any failure the in-progress set is cleared so no entry stays
     * marked, and the error is rethrown.
     */
    public synchronized ArrayList getRegisteredLoaders(Class modelClass) {
        try {
            List<ModelLoaderEntry> list = (ArrayList) this.holder;
            ArrayList loaders = new ArrayList();
            int i = 0;
            int size = list.size();
            while (i < size) {
                ModelLoaderEntry entry = list.get(i);
                i++;
                // Marking the entry before build and unmarking it after stops a factory that
                // queries this registry from building itself again. Java monitors are re-entrant,
                // so such nested calls on the same thread do reach this check.
                if (!((HashSet) this.second).contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    ((HashSet) this.second).add(entry);
                    loaders.add(entry.factory.build(this));
                    ((HashSet) this.second).remove(entry);
                }
            }
            return loaders;
        } catch (Throwable e) {
            ((HashSet) this.second).clear();
            throw e;
        }
    }


    /**
     * Needs both modelClass and dataClass to fit. Two or more loaders are combined into a
     * composite using the DAO, one is returned directly, and none throws, unless an entry was
     * skipped as in-progress.
     */
    public synchronized ModelLoader getLoader(Class modelClass, Class dataClass) {
        try {
            List<ModelLoaderEntry> list = (ArrayList) this.holder;
            ArrayList loaders = new ArrayList();
            boolean alreadyUsed = false;
            int i = 0;
            int size = list.size();
            while (i < size) {
                ModelLoaderEntry entry = list.get(i);
                i++;
                // Any in-progress entry sets the flag whether or not its classes match, which
                // turns a no-match result into emptyLoader instead of an exception.
                if (((HashSet) this.second).contains(entry)) {
                    alreadyUsed = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    ((HashSet) this.second).add(entry);
                    loaders.add(entry.factory.build(this));
                    ((HashSet) this.second).remove(entry);
                }
            }
            if (loaders.size() > 1) {
                return new CompositeModelLoader(loaders, (SystemLogDao) this.extra, 1);
            } else if (loaders.size() == 1) {
                return (ModelLoader) loaders.get(0);
            } else if (alreadyUsed) {
                return emptyLoader;
            } else {
                throw new NoModelLoaderException("Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
            }
        } catch (Throwable e) {
            ((HashSet) this.second).clear();
            throw e;
        }
    }

    /**
     * Lists the distinct data classes of entries accepting modelClass, in registration order.
     * Unlike the lookups above, it does not consult the in-progress set.
     */
    public synchronized ArrayList getDataClasses(Class modelClass) {
        ArrayList dataClasses = new ArrayList();
        List<ModelLoaderEntry> list = (ArrayList) this.holder;
        int i = 0;
        int size = list.size();
        while (i < size) {
            ModelLoaderEntry entry = list.get(i);
            i++;
            if (!dataClasses.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                dataClasses.add(entry.dataClass);
            }
        }
        return dataClasses;
    }

    /**
     * Wraps the item anew on every click; the cast requires the menu item to be a MenuItemImpl.
     */
    public boolean onMenuItemClicked(ActionModeDelegate actionModeDelegate, MenuItem menuItem) {
        MenuHostWrapper menuHostWrapper = getMenuHost(actionModeDelegate);
        ActionMode.Callback callback = (ActionMode.Callback) this.first;
        MenuItemImpl menuItemImpl = (MenuItemImpl) menuItem;
        MenuItemWrapper menuItemWrapper = new MenuItemWrapper((Context) this.second, menuItemImpl);
        return callback.onActionItemClicked(menuHostWrapper, menuItemWrapper);
    }

    /**
     * Caches one wrapper per platform Menu in extra, so repeated calls for the same menu hand the
     * callback the same wrapper object.
     */
    public boolean onCreateActionMode(ActionModeDelegate actionModeDelegate, Menu menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.first;
        MenuHostWrapper menuHostWrapper = getMenuHost(actionModeDelegate);
        Menu wrappedMenu = (Menu) ((LoadLock) this.extra).getOrDefault(menu, null);
        if (wrappedMenu == null) {
            wrappedMenu = new MenuWrapper((Context) this.second, (SupportMenu) menu);
            ((LoadLock) this.extra).put(menu, wrappedMenu);
        }
        return callback.onCreateActionMode(menuHostWrapper, wrappedMenu);
    }

    /**
     * Drops the key from the cache map under the lock. The listener is then called after the
     * synchronized block, so this lock is not held while it runs.
     */
    public void onResourceReleased(WeakResourceRef ref) {
        Resource resource;
        synchronized (this) {
            ((HashMap) this.first).remove(ref.key);
            // Continues only when the ref is cacheable and still holds its resource; otherwise
            // nothing is re-released.
            if (ref.isCacheable && (resource = ref.resource) != null) {
            } else {
                return;
            }
        }
        ((ResourceListener) this.extra).releaseResource(ref.key, new EngineResource(resource, true, false, ref.key, (ResourceListener) this.extra));
    }

    /**
     * Depth-first ordering: each item is appended only after all of its dependencies. visiting
     * holds the current path. For example, A needing B and B needing C gives C, B, A, while A
     * needing B and B needing A throws.
     */
    public void visitDependency(Object data, ArrayList list, HashSet visiting) {
        // Items already placed are skipped, so a shared dependency appears once: A needing B and
        // C, both needing D, gives D, B, C, A.
        if (list.contains(data)) {
            return;
        }
        if (visiting.contains(data)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        visiting.add(data);
        // Dependencies come from the map in extra; an item with no entry is a leaf and is appended
        // at once.
        List dependencies = (ArrayList) ((LoadLock) this.extra).getOrDefault(data, null);
        if (dependencies != null) {
            int size = dependencies.size();
            for (int i = 0; i < size; i++) {
                visitDependency(dependencies.get(i), list, visiting);
            }
        }
        // Leaving the path before appending means a later visit through another route hits the
        // list check, not the cycle check.
        visiting.remove(data);
        list.add(data);
    }

    /**
     * Finds the wrapper for this delegate by identity, skipping null slots. When none exists it
     * creates one and caches it, so each delegate keeps a single wrapper across callbacks.
     */
    public MenuHostWrapper getMenuHost(ActionModeDelegate actionModeDelegate) {
        List<MenuHostWrapper> list = (ArrayList) this.holder;
        int size = list.size();
        for (int i = 0; i < size; i = i + 1) {
            MenuHostWrapper wrapper = list.get(i);
            if (wrapper != null && wrapper.delegate == actionModeDelegate) {
                return wrapper;
            }
        }
        MenuHostWrapper created = new MenuHostWrapper((Context) this.second, actionModeDelegate);
        list.add(created);
        return created;
    }
}
