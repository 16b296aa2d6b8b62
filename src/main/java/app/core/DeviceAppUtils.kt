// handleCoroutineException hands on to kotlinx's internal handleUncaughtCoroutineException, as kotlinx does.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.annotation.SuppressLint
import android.app.Activity
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.UserManager
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.net.toUri

import com.example.edcationcloud.App
import com.example.edcationcloud.data.entity.ParentPluginDisableData
import com.example.edcationcloud.server.HatAccessibilityService
import com.hjq.permissions.permission.base.IPermission

import io.reactivex.Observable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import okhttp3.Headers

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URI
import java.util.HashSet
import java.util.Locale
import java.util.Properties
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

// checkLastItem's callback and element types (an inlined Kotlin collection call; no caller).
typealias ItemAction = (Any?) -> Boolean
typealias ItemSink = (Any?) -> Unit
typealias ItemCallback = () -> Unit
typealias ListEntry = Any

/**
 * 应用 / 权限 / ROM / Intent / 设备信息工具。
 */
object DeviceAppUtils {
    /**
     * Becomes true the first time runWhenUserUnlocked sees an unlocked user and is never set back
     * to false in this object; until then getTopPackageAndClass returns null instead of querying
     * usage stats.
     */
    @JvmField
    var userUnlocked = false

    /**
     * 获取已禁用的包列表
     */
    @SuppressLint("LogNotTimber")
    fun getDisabledPackageNames(): ArrayList<String> {
        // A package counts as disabled when its ApplicationInfo is missing or not enabled. If the
        // package query throws, the error is logged and the names gathered so far are still
        // returned.
        val disabledPackageNames = ArrayList<String>()
        try {
            val context = App.instance
            val packageManager = context.packageManager
            val packageInfos =
                packageManager.getInstalledPackages(0)
            for (packageInfo in packageInfos) {
                val applicationInfo = packageInfo.applicationInfo
                if (applicationInfo != null && applicationInfo.enabled) {
                    continue
                }
                disabledPackageNames.add(packageInfo.packageName)
            }
        } catch (e: Exception) {
            AppLog.error("get disabled app list failed...message:" + e.message)
            e.printStackTrace()
        }
        return disabledPackageNames
    }

    @JvmStatic
    fun getFileNameFromUri(filePath: String): String {
        var path: String
        try {
            path = URI(filePath).path

            // 创建File对象
            val file = File(path)

            // 获取文件名
            val fileName = file.name

            return fileName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * 处理协程异常的核心逻辑方法
     * @param context 协程上下文，从中获取CoroutineExceptionHandler
     * @param exception 需要处理的异常
     */
    @JvmStatic
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
        // If the context has a CoroutineExceptionHandler and it returns normally, the method
        // returns without calling the global handler. If that handler throws, the global uncaught
        // handler gets the result instead.
        var finalException = exception
        try {
            // 获取上下文中的异常处理器
            val handler = context[CoroutineExceptionHandler.Key]
            // 如果有专用处理器，交给它处理后返回
            if (handler != null) {
                handler.handleException(context, exception)
                return
            }
        } catch (t: Throwable) {
            // 处理器执行失败时的兜底处理
            if (finalException !== t) {
                val wrapped = RuntimeException("Exception while trying to handle coroutine exception", t)
                wrapped.addSuppressed(finalException)
                finalException = wrapped
            }
        }
        // 执行全局未捕获异常处理
        handleUncaughtCoroutineException(context, finalException)
    }

    fun checkLastItem(list: List<*>?, predicate: ItemAction, action: ItemSink, elseAction: ItemCallback) {
        if (list != null) {
            val lastIndex = list.size - 1
            if (lastIndex >= 0) {
                list[lastIndex] as ListEntry
                throw NullPointerException()
            }
        }
    }

    /** 判断无障碍服务是否已开启。 */
    @JvmStatic
    fun isAccessibilityServiceEnabled(context: App): Boolean {
        // The secure setting holds flattened component names separated by ':'. Each one is
        // unflattened before comparing with HatAccessibilityService's ComponentName, so the short
        // "pkg/.Cls" form and the full "pkg/pkg.Cls" form both match. A null setting, meaning no
        // services are enabled, gives false.
        val serviceName = ComponentName(context, HatAccessibilityService::class.java)
        val enabledServices = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
        )
        if (enabledServices != null) {
            val splitter = TextUtils.SimpleStringSplitter(':')
            splitter.setString(enabledServices)
            while (splitter.hasNext()) {
                val componentStr = splitter.next()
                val component = ComponentName.unflattenFromString(componentStr)
                if (component != null && component == serviceName) return true
            }
        }
        return false
    }

    /** Activity 是否已销毁或正在 finishing。 */
    @JvmStatic
    fun isActivityGone(activity: Activity?): Boolean =
        activity == null || activity.isDestroyed || activity.isFinishing

    /** 是否允许启动指定包名的 Activity（不可启动的包返回 true）。 */
    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun canLaunchPackage(pkg: String?): Boolean {
        // A null name and a lookup that throws both return true. Otherwise the result is true only
        // when the package manager has a launch intent for the package.
        if (pkg == null) {
            AppLog.error("not allow start activity failed...message:pkg is null")
            return true
        }
        try {
            val context = App.instance
            val packageManager = context.packageManager
            return packageManager.getLaunchIntentForPackage(pkg) != null
        } catch (e: Exception) {
            AppLog.error("not allow start activity failed pkg:$pkg...message:" + e.message)
            e.printStackTrace()
        }
        return true
    }

    /**
     * 用户已解锁时直接执行动作；
     * 用户仍处于锁定状态时，300 毫秒后再次检查
     */
    @JvmStatic
    fun runWhenUserUnlocked(action: () -> Unit) {
        // The fast path runs the action on the caller's thread. The slow path polls every 300 ms
        // through an Rx timer and re-enters this method each time, so a retried action runs
        // wherever RxSchedulers.INSTANCE delivers. Each retry's subscription is added under
        // "global_disposables".
        if (userUnlocked) {
            action()
            return
        }
        val userManager = App.instance.getSystemService(Context.USER_SERVICE) as UserManager
        if (!userManager.isUserUnlocked) {
            // One timer per attempt: each tick calls runWhenUserUnlocked again, which either
            // schedules a new 300 ms timer or runs the action, so the chain ends once the user is
            // unlocked.
            Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(RxSchedulers.INSTANCE)
                .subscribe { runWhenUserUnlocked(action) }
                .addTo("global_disposables")
            return
        }
        // The flag is cached before running the action, so later calls skip the UserManager lookup
        // and the timer.
        userUnlocked = true
        action()
    }

    // ---------------------------------------------------------------------
    // ROM / 设备信息
    // ---------------------------------------------------------------------

    val EMPTY_OBJECT: Any? = null

    /**
     * Holds the result of getRomInfo's first call; later calls return this same object without
     * reading Build or properties again.
     */
    var deviceInfo: DeviceInfo? = null

    @JvmField
    val CLOSED_EMPTY = Base32Encoder("CLOSED_EMPTY", 3)

    // 品牌
    val HUAWEI_BRANDS = arrayOf("huawei", "hinova")
    val HONOR_BRANDS = arrayOf("honor")
    val VIVO_BRANDS = arrayOf("vivo")
    val XIAOMI_BRANDS = arrayOf("xiaomi")
    val OPPO_BRANDS = arrayOf("oppo", "realme", "oneplus")
    val LETV_BRANDS = arrayOf("leeco", "letv")
    val QIHOO_BRANDS = arrayOf("360", "qiku")
    val ZTE_BRANDS = arrayOf("zte")
    val ONEPLUS_BRANDS = arrayOf("oneplus")
    val NUBIA_BRANDS = arrayOf("nubia")
    val COOLPAD_BRANDS = arrayOf("coolpad", "yulong")
    val LG_BRANDS = arrayOf("lg", "lge")
    val GOOGLE_BRANDS = arrayOf("google")
    val SAMSUNG_BRANDS = arrayOf("samsung")
    val MEIZU_BRANDS = arrayOf("meizu")
    val LENOVO_BRANDS = arrayOf("lenovo")
    val SMARTISAN_BRANDS = arrayOf("smartisan", "deltainno")
    val HTC_BRANDS = arrayOf("htc")
    val SONY_BRANDS = arrayOf("sony")
    val GIONEE_BRANDS = arrayOf("gionee", "amigo")
    val MOTOROLA_BRANDS = arrayOf("motorola")

    /** 获取当前设备信息（ROM 品牌 / 版本）。 */
    fun getRomInfo(): DeviceInfo {
        // The object is stored in deviceInfo before its fields are set, and the branches below
        // fill in brand and version.
        if (deviceInfo != null) return deviceInfo!!
        deviceInfo = DeviceInfo()
        // Brand and manufacturer are lowercased so they can be matched against the lowercase group
        // arrays; an empty value, or a failed read, becomes "unknown".
        val brand: String = try {
            if (Build.BRAND.isNotEmpty()) Build.BRAND.lowercase(Locale.getDefault()) else "unknown"
        } catch (_: Throwable) {
            "unknown"
        }
        val manufacturer: String = try {
            if (Build.MANUFACTURER.isNotEmpty()) Build.MANUFACTURER.lowercase(Locale.getDefault()) else "unknown"
        } catch (_: Throwable) {
            "unknown"
        }
        var version = "unknown"

        // Groups are tested in this order and the first hit wins, so a name that appears in two
        // groups always resolves to the earlier one. Each branch stores the group's first entry as
        // the brand, which is the value the is...Device helpers compare against.
        if (matchesAnyBrand(brand, manufacturer, *HUAWEI_BRANDS)) {
            deviceInfo!!.brand = HUAWEI_BRANDS[0]
            version = getSystemProperty("ro.build.version.emui")
            // The property value is split on '_' and its second part becomes the version. For
            // example "ABC_10.1.0" splits into ["ABC", "10.1.0"] and gives "10.1.0"; a value with
            // no '_' is kept whole.
            val parts: List<String> = version.split("_".toRegex()).dropLastWhile { it.isEmpty() }

            deviceInfo!!.version = if (parts.size > 1) parts[1] else version
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *HONOR_BRANDS)) {
            deviceInfo!!.brand = HONOR_BRANDS[0]
            version = getSystemProperty("ro.build.version.emui")
            val parts: List<String> = version.split("_".toRegex()).dropLastWhile { it.isEmpty() }

            deviceInfo!!.version = if (parts.size > 1) parts[1] else version
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *VIVO_BRANDS)) {
            deviceInfo!!.brand = VIVO_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.vivo.os.build.display.id")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *XIAOMI_BRANDS)) {
            deviceInfo!!.brand = XIAOMI_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.build.version.incremental")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *OPPO_BRANDS)) {
            deviceInfo!!.brand = OPPO_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.build.version.opporom")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *LETV_BRANDS)) {
            deviceInfo!!.brand = LETV_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.letv.release.version")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *QIHOO_BRANDS)) {
            deviceInfo!!.brand = QIHOO_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.build.uiversion")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *ZTE_BRANDS)) {
            deviceInfo!!.brand = ZTE_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.build.MiFavor_version")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *ONEPLUS_BRANDS)) {
            deviceInfo!!.brand = ONEPLUS_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.rom.version")
            return deviceInfo!!
        }

        if (matchesAnyBrand(brand, manufacturer, *NUBIA_BRANDS)) {
            deviceInfo!!.brand = NUBIA_BRANDS[0]
            deviceInfo!!.version = getSystemProperty("ro.build.rom.id")
            return deviceInfo!!
        }

        // These remaining groups set only the brand. When no group matches, the lowercased
        // manufacturer itself becomes the brand.
        if (matchesAnyBrand(brand, manufacturer, *COOLPAD_BRANDS)) {
            deviceInfo!!.brand = COOLPAD_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *LG_BRANDS)) {
            deviceInfo!!.brand = LG_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *GOOGLE_BRANDS)) {
            deviceInfo!!.brand = GOOGLE_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *SAMSUNG_BRANDS)) {
            deviceInfo!!.brand = SAMSUNG_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *MEIZU_BRANDS)) {
            deviceInfo!!.brand = MEIZU_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *LENOVO_BRANDS)) {
            deviceInfo!!.brand = LENOVO_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *SMARTISAN_BRANDS)) {
            deviceInfo!!.brand = SMARTISAN_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *HTC_BRANDS)) {
            deviceInfo!!.brand = HTC_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *SONY_BRANDS)) {
            deviceInfo!!.brand = SONY_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *GIONEE_BRANDS)) {
            deviceInfo!!.brand = GIONEE_BRANDS[0]
        } else if (matchesAnyBrand(brand, manufacturer, *MOTOROLA_BRANDS)) {
            deviceInfo!!.brand = MOTOROLA_BRANDS[0]
        } else {
            deviceInfo!!.brand = manufacturer
        }
        // With an empty property name, getSystemProperty skips both getprop and build.prop and
        // goes straight to the lowercased Build.DISPLAY, or "unknown" if that is empty.
        deviceInfo!!.version = getSystemProperty("")
        return deviceInfo!!
    }

    /** 品牌或厂商中包含任一名称即视为匹配。 */
    fun matchesAnyBrand(brand: String, manufacturer: String, vararg names: String): Boolean {
        for (name in names) {
            if (brand.contains(name) || manufacturer.contains(name)) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun isHuaweiDevice(): Boolean = HUAWEI_BRANDS[0] == getRomInfo().brand

    @JvmStatic
    fun isHonorDevice(): Boolean = HONOR_BRANDS[0] == getRomInfo().brand

    @JvmStatic
    fun isVivoDevice(): Boolean = VIVO_BRANDS[0] == getRomInfo().brand

    @JvmStatic
    fun isXiaomiDevice(): Boolean = XIAOMI_BRANDS[0] == getRomInfo().brand

    @JvmStatic
    fun isOppoDevice(): Boolean = OPPO_BRANDS[0] == getRomInfo().brand

    /**
     * 读取系统属性（优先 getprop 命令，回落 build.prop，再回落 Build.DISPLAY）。
     */
    fun getSystemProperty(propName: String): String {
        var line: String? = null
        var reader: BufferedReader? = null
        if (!TextUtils.isEmpty(propName)) {
            var propValue: String? = null
            try {
                // Only the first line of the command's output is read; an IOException from exec or
                // read leaves line null, which drops through to the build.prop lookup.
                val process: Process = Runtime.getRuntime().exec("getprop $propName")
                reader = BufferedReader(InputStreamReader(process.inputStream), 1024)
                line = reader.readLine()
            } catch (_: IOException) {
            } finally {
                try {
                    reader?.close()
                } catch (_: IOException) {
                }
            }

            // A blank first line from getprop, which it prints for an unset property, counts the
            // same as no output, so the build.prop file is tried next.
            propValue = line ?: ""
            if (!TextUtils.isEmpty(propValue)) {
                line = propValue
            } else {
                try {
                    val prop = Properties()
                    // The file is build.prop under the system root directory. A missing or
                    // unreadable file leaves propValue as the empty string set above, so the
                    // display fallback takes over.
                    FileInputStream(java.io.File(Environment.getRootDirectory(), "build.prop")).use { prop.load(it) }
                    propValue = prop.getProperty(propName, "")
                } catch (e: Exception) {
                }
                line = propValue
            }
        }

        // 如果上述方法都没有获取到的话
        if (TextUtils.isEmpty(line) || line == "unknown") {
            try {
                val display = Build.DISPLAY
                if (display.isNotEmpty()) {
                    line = display.lowercase(Locale.getDefault())
                }
            } catch (_: Throwable) {
            }
        }

        if (TextUtils.isEmpty(line)) {
            return "unknown"
        }

        return line!!
    }

    @Throws(IOException::class)
    fun getPropertyByCommand(propName: String): String? {
        var reader: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec("getprop $propName")
            reader = BufferedReader(
                InputStreamReader(process.inputStream),
                1024
            )
            val value = reader.readLine()
            if (value != null) {
                return value
            }
        } finally {
            try {
                reader?.close()
            } catch (_: IOException) {
            }
        }
        return null
    }

    /**
     * Tries three sources in turn: the platform's SystemProperties.get(name, "") through
     * reflection, then the getprop command, then build.prop. Unlike getSystemProperty, it returns
     * "" rather than "unknown" when all three come up empty.
     */
    fun getPropertyWithFallback(propName: String): String {
        try {
            // 反射调用
            val clazz = Class.forName("android.os.SystemProperties")
            val method = clazz.getMethod("get", String::class.java, String::class.java)
            // SystemProperties.get is static, so the receiver passed to invoke is ignored; any
            // reflection failure falls through to the command lookup.
            val value = method.invoke(clazz, propName, "") as String?
            if (!value.isNullOrEmpty()) return value
        } catch (_: Exception) {
        }

        try {
            // 命令行调用
            val value = getPropertyByCommand(propName)
            if (!value.isNullOrEmpty()) return value
        } catch (_: IOException) {
        }

        // 文件读取
        var fis: FileInputStream? = null
        var propValue: String? = null
        try {
            val prop = Properties()
            val file = java.io.File(Environment.getRootDirectory(), "build.prop")
            fis = FileInputStream(file)
            prop.load(fis)
            propValue = prop.getProperty(propName, "")
        } catch (_: IOException) {
            // A read failure returns "" at once; the finally block still closes the stream.
            return ""
        } finally {
            try {
                fis?.close()
            } catch (_: IOException) {
            }
        }
        if (!propValue.isNullOrEmpty()) return propValue
        return ""
    }

    /**
     * 先取flavorPower上报的包名和类名，如果为空，
     * 再从usageStats中取最近一小时内最后进入前台的包名和类名
     */
    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun getTopPackageAndClass(): ForegroundAppInfo? {
        // The accessibility helper's reported foreground app is preferred. Only when it reports
        // nothing does the method fall back to usage events, and only after the user is unlocked.
        var pkgAndCls: ForegroundAppInfo? = AccessibilityHelper.getInstance().foregroundApp

        if (pkgAndCls != null) {
            AppLog.debug("getTopPackageNameClassName from flavorPower  pkgAndCls:" + pkgAndCls.packageName + "," + pkgAndCls.className)
            return pkgAndCls
        }

        // The flag runWhenUserUnlocked sets once the user is unlocked (the database holder runs
        // it at start).
        if (!userUnlocked) {
            return null
        }

        val context = App.instance

        val usageStatsManager = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        // 查询最近时间
        val endTime = System.currentTimeMillis()
        // 60 * 1000 * 60 = 3,600,000 ms, so the window covers the last hour up to now.
        val beginTime = endTime - 60 * 1000 * 60

        // 事件查询
        val usageEvents = usageStatsManager.queryEvents(beginTime, endTime)
        // One Event object is reused by getNextEvent, so its package and class names are copied
        // into a new ForegroundAppInfo before the next iteration overwrites them.
        val event = UsageEvents.Event()
        var lastEventTime: Long = 0
        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(event)
            // The ACTIVITY_RESUMED event with the greatest timestamp wins; the strict '>' keeps
            // the earlier of two events with equal time. With no such event in the window, the
            // method returns null.
            if (event.eventType == UsageEvents.Event.ACTIVITY_RESUMED && event.timeStamp > lastEventTime) {
                lastEventTime = event.timeStamp
                pkgAndCls = ForegroundAppInfo(event.packageName, event.className)
            }
        }
        AppLog.debug("getTopPackageNameClassName  pkgAndCls:" + pkgAndCls?.packageName + "," + pkgAndCls?.className)

        return pkgAndCls
    }

    @SuppressLint("LogNotTimber")
    fun isPluginDisabledForNode(root: AccessibilityNodeInfo?, resId: String): Boolean {
        if (root != null) {
            var nodes = root.findAccessibilityNodeInfosByViewId(resId)
            if (nodes.isEmpty()) {
                val fallbackNode = findNodeFallback(root, resId)
                nodes = if (fallbackNode != null) {
                    listOf<AccessibilityNodeInfo>(fallbackNode)
                } else {
                    emptyList<AccessibilityNodeInfo>()
                }
            }
            val node: AccessibilityNodeInfo? = nodes.firstOrNull { true }

            if (node != null) {
                val disabledPlugins = JsonUtil.fromJsonList(
                    PrefsUtils.getString("parent_app", "parent_plugin_disable_list"),
                    ParentPluginDisableData::class.java,
                    false
                )

                //判断限制列表中,是否存在包名相符的项
                for (localData: ParentPluginDisableData in disabledPlugins) {
                    // Backslashes are removed from stored names before the exact comparison, so a
                    // stored "com\.a" matches the package "com.a".
                    val pkgName = localData.packageName.replace("\\", "")
                    if (node.packageName.toString() == pkgName) {
                        return true
                    }
                }

                return LazyHolder.getPackagePolicy().isRestricted(node.packageName.toString())
            }
        }
        return false
    }

    fun findNodeByViewId(root: AccessibilityNodeInfo, resId: String): AccessibilityNodeInfo? {
        var nodes = root.findAccessibilityNodeInfosByViewId(resId)
        // The same two-step lookup that isPluginDisabledForNode uses: the first result of the
        // system's view-id search, otherwise the pre-order tree walk.
        val node = nodes.firstOrNull { true }
        if (node != null) {
            return node
        } else {
            return findNodeFallback(root, resId)
        }
    }

    /**
     * Walks the tree when the view-id search finds nothing: the first node in pre-order whose id
     * is resId, or ends with its ":id/name" part when resId names another package.
     */
    fun findNodeFallback(node: AccessibilityNodeInfo?, resId: String): AccessibilityNodeInfo? {
        if (node == null) return null
        val id = node.viewIdResourceName
        // The suffix is taken from after the first ':'. For resId "com.a:id/btn" that is "id/btn",
        // so an id of "com.b:id/btn" matches. A resId with no ':' is used whole, so "btn" matches
        // any id ending ":btn".
        if (id != null && (id == resId || id.endsWith(":" + resId.substringAfter(':')))) return node
        for (i in 0 until node.childCount) {
            val found = findNodeFallback(node.getChild(i), resId)
            if (found != null) return found
        }
        return null
    }

    /**
     * The system text search is a loose, case-insensitive containment match, so its results are
     * filtered for exact equality and the last exact hit is kept. When none is exact, or the
     * search returns nothing, the pre-order walk's first exact match is returned instead. A null
     * root gives null.
     */
    fun findNodeByText(root: AccessibilityNodeInfo?, text: String): AccessibilityNodeInfo? {
        val infos = root?.findAccessibilityNodeInfosByText(text) ?: return null
        var findNode = infos.findLast {
            text == CharSeqUtils.asString(it.text)
        }
        if (findNode == null) {
            AppLog.debug("findNodeByText $text find isNull,start findResStr(),this:$root")
            //如果没找到控件，逐层遍历查找
            return findNodeByTextRecursive(root, text)
        }

        return findNode
    }

    fun findNodeMatching(root: AccessibilityNodeInfo, type: String, resId: String): AccessibilityNodeInfo? {
        // Both the class name and the view id must be exactly equal. Because blank ids are stored
        // as "", passing an empty resId matches nodes that have no id.
        return findNodeWrapper(root, "", false) { it.className == type && it.viewId == resId }?.node
    }

    fun findNodeByTextRecursive(
        node: AccessibilityNodeInfo?,
        text: String
    ): AccessibilityNodeInfo? {
        // Pre-order depth-first search: the node itself is checked before its children, and the
        // first child subtree with an exact text match ends the search.
        if (node != null) {
            if (CharSeqUtils.asString(node.text) == text) {
                AppLog.debug("findResStr找到了要找的元素,根元素，return true,id:${node.`text`}")
                return node
            }
            for (i in 0 until node.childCount) {
                val nodeChild = node.getChild(i)
                val p = nodeChild?.`text`
                val findNode = findNodeByTextRecursive(node.getChild(i), text)
                if (findNode != null) {
                    return findNode
                }
            }
        }

        return null
    }


    /**
     * 在节点树中递归查找第一个满足 matchPattern 的节点，
     * indent 与 isLast 为当前层级的缩进信息。
     */
    @SuppressLint("LogNotTimber")
    fun findNodeWrapper(
        node: AccessibilityNodeInfo?,
        indent: String = "",
        isLast: Boolean = false,
        matchPattern: (wrapper: NodeInfoSnapshot) -> Boolean
    ): NodeInfoSnapshot? {

        // A snapshot is built for every visited node before the predicate sees it, so the
        // predicate reads only the snapshot's fields, and the raw node through its node field.
        if (node == null) return null

        // 1. 构造包装类
        val wrapper = NodeInfoSnapshot().apply {
            className = CharSeqUtils.asString(node.getClassName())
            text = CharSeqUtils.asString(node.text)
            viewId = node.viewIdResourceName?.takeIf { it.isNotBlank() } ?: ""
            description = CharSeqUtils.asString(node.contentDescription)
            clickable = node.isClickable
            scrollable = node.isScrollable
            editable = node.isEditable
            this.node = node
        }

        // 2. 判断是否目标节点
        if (matchPattern(wrapper)) {
            AppLog.debug("findNodeWrapper%s", wrapper.toString())
            return wrapper
        }

        // 3. 遍历子节点
        val childCount = node.childCount
        if (childCount > 0) {
            // Each level's prefix grows by three characters: "  " + one space under a last child,
            // "|  " otherwise. For example, the root's children get "|  " when the root was called
            // with isLast false.
            val newIndent = indent + if (isLast) "  " else "|  "
            for (i in 0 until childCount) {

                val child = node.getChild(i)
                val isChildLast = (i == childCount - 1)

                val result = findNodeWrapper(child, newIndent, isChildLast, matchPattern)
                if (result != null) return result
            }
        }

        return null
    }

    /**
     * 获取可以滚动的View
     */
    @SuppressLint("LogNotTimber")
    fun findScrollableNode(root: AccessibilityNodeInfo?): AccessibilityNodeInfo? {
        // Pre-order search that returns the first node reporting isScrollable, checking a parent
        // before its children; null when nothing in the tree scrolls.
        if (root != null) {
            if (root.isScrollable) {
                AppLog.debug("findScrollNode 找到了滑动元素，return id:${root.viewIdResourceName}")
                return root
            }
            val count = root.childCount
            AppLog.debug("findScrollNode  count:$count")
            for (i in 0 until count) {
                val nodeChild = root.getChild(i)
                val childNode = findScrollableNode(nodeChild)
                if (childNode != null) {
                    return childNode
                }
            }
        }
        return null
    }

    fun getInstalledPackageInfos(): List<PackageInfo> {
        // MATCH_UNINSTALLED_PACKAGES also returns packages that were uninstalled but kept their
        // data. Passing them through a HashSet means the returned list's order does not follow the
        // package manager's order.
        val packageInfoList: MutableSet<PackageInfo> = HashSet()
        val packageManager: PackageManager = App.instance.packageManager

        for (info in packageManager.getInstalledPackages(PackageManager.MATCH_UNINSTALLED_PACKAGES)) {
            packageInfoList.add(info)
        }

        return packageInfoList.toList()
    }

    @JvmStatic
    fun getAppIcon(packageName: String?): Drawable? {
        // A null name, or a package that cannot be found, gives null rather than an exception.
        if (packageName == null) {
            return null
        }
        try {
            val context = App.instance
            val packageManager = context.packageManager
            return packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .loadIcon(packageManager)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 获取APP的名称
     */
    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun getAppLabel(packageName: String?): String {
        // Returns "" for a null name, an unknown package or a blank label. One package name always
        // gets a fixed label that overrides its own.
        var appName: String = ""
        if (packageName != null) {
            try {
                val context = App.instance
                val packageManager = context.packageManager
                val applicationInfo =
                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                val applicationName = applicationInfo.loadLabel(packageManager).toString()

                if (applicationName.isNotBlank()) {
                    appName = applicationName
                }
                if (packageName == "com.huawei.browser") {
                    appName = "华为浏览器"
                }
            } catch (e: Exception) {
                AppLog.error("getAppName()" + "...pkg:" + packageName + "...error:" + e.toString())
            }
        }
        return appName
    }

    /** 返回包的 URI（package:...）。 */
    fun getPackageUri(context: Context): Uri {
        // Builds a "package:" URI from this context's package name, for example "package:com.a"
        // for a package named "com.a".
        return ("package:" + context.packageName).toUri()
    }

    @Suppress("DEPRECATION")
    @SuppressLint("LogNotTimber")
    fun getAppVersionName(packageName: String?): String? {
        // Returns null for a null name, for a package that isInstalled rejects, or when the
        // package info lookup throws.
        if (packageName == null) {
            AppLog.error("get versionName failed...message:pkg is null")
            return null
        }
        if (!isAppInstalled(packageName)) {
            return null
        }
        try {
            val context = App.instance
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionName
            return version
        } catch (e: Exception) {
            AppLog.error("get $packageName versionName failed...message:" + e.message)
            e.printStackTrace()
        }
        return null
    }

    fun getSystemPackages(): ArrayList<PackageInfo> {
        // Two modes, depending on whether ContactsWhitelist.getSystemPackages() returns any names.
        // With a non-empty list, each listed package is looked up, including uninstalled-with-data
        // ones, and misses are skipped. With an empty list, every installed application carrying
        // FLAG_SYSTEM is collected, and an exception partway through ends the scan with a partial
        // list.
        val systemPackages = ArrayList<PackageInfo>()
        val packageManager = App.instance.packageManager

        val listedPackages: Array<String> = ContactsWhitelist.getSystemPackages()
        if (listedPackages.isEmpty()) {
            try {
                for (appInfo in packageManager.getInstalledApplications(0)) {
                    val packName = appInfo.packageName

                    if (listedPackages.indexOf(packName) >= 0) {
                        AppLog.debug("SystemApp  ignorApp:" + packName)
                        continue
                    }
                    val sysPkgInfo = packageManager.getPackageInfo(packName, 0)
                    val sysAppInfo = sysPkgInfo.applicationInfo

                    if (sysAppInfo != null && sysAppInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                        systemPackages.add(sysPkgInfo)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            for (pkg in listedPackages) {
                var packageInfo: PackageInfo? = null
                try {
                    packageInfo = packageManager.getPackageInfo(pkg, PackageManager.MATCH_UNINSTALLED_PACKAGES)
                } catch (_: Exception) {
                }
                if (packageInfo != null) {
                    systemPackages.add(packageInfo)
                }
            }
        }
        return systemPackages
    }

    fun hasScopedStorageMeta(activity: Activity): Boolean {
        // Reads the boolean meta-data entry "ScopedStorage" from this app's manifest; a missing
        // entry or missing meta-data gives false.
        try {
            val applicationInfo: ApplicationInfo = activity.packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            applicationInfo.metaData?.let {
                if (it.containsKey("ScopedStorage")) {
                    return it.getBoolean("ScopedStorage")
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    /** 主题属性能解析到资源时返回该属性，否则返回 defaultValue。 */
    fun resolveAttrOrDefault(context: Context, attr: Int, defaultValue: Int): Int {
        // resolveAttribute is called with resolveRefs true, so resourceId is non-zero only when
        // the theme attribute resolves to a resource. In that case the attribute id itself is
        // returned, not value.resourceId.
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        if (value.resourceId != 0) {
            return attr
        }
        return defaultValue
    }

    @SuppressLint("MissingPermission")
    fun startApp(pkgAndClass: String?) {
        if (pkgAndClass == null) {
            AppLog.error("start app failed...  message:pkg is null")
            return
        }
        val packageName: String?
        var className: String? = null
        val parts = pkgAndClass.split("/")
        if (parts.size > 1) {
            packageName = parts.get(0)
            val classPart: String = parts.get(1)
            className = if (classPart.startsWith(".")) {
                packageName + classPart
            } else {
                classPart
            }
        } else {
            packageName = pkgAndClass
        }
        AppLog.debug("startApp new pkg:$packageName,className:$className")
        var intent: Intent? = null

        if (className == null) {
            val pkg = packageName
            if (pkg != null) {
                try {
                    intent = App.instance.packageManager
                        .getLaunchIntentForPackage(pkg)
                    if (intent != null) {
                        // FLAG_ACTIVITY_NEW_TASK is needed on both paths because the activity is
                        // started from the application context rather than from an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    AppLog.error("get launcher intent success pkg:$pkg...intent:$intent")
                } catch (e: Exception) {
                    AppLog.error("get launcher intent failed pkg:$pkg...message:" + e.message)
                    e.printStackTrace()
                }
            } else {
                AppLog.error("get launcher intent failed...message:pkg is null")
            }
        } else if (packageName != null) {
            intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setClassName(packageName, className)
        }
        if (intent != null) {
            try {
                App.instance.startActivity(intent)
            } catch (e: Exception) {
                AppLog.error("start app failed pkg:$pkgAndClass...message:" + e.message)
                e.printStackTrace()
            }
        } else {
            AppLog.error("start app failed pkg:$pkgAndClass...message:intent is null")
        }
    }

    /**
     * Callers from Java can pass null entries, which TextUtils.isEmpty also rejects. One bad entry
     * aborts the whole request before anything is shown.
     */
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        for (permission in permissions) {
            if (TextUtils.isEmpty(permission)) {
                throw IllegalArgumentException(
                    "Permission request for permissions " + permissions.contentToString() +
                            " must not contain null or empty values"
                )
            }
        }

        activity.requestPermissions(permissions, requestCode)
    }

    /**
     * The check is made for this process's own pid and uid, and the result is
     * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
     */
    fun checkSelfPermission(context: Context, permission: String?): Int {
        if (permission == null) {
            throw NullPointerException("permission must be non-null")
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
    }

    /** 是否存在能处理该 Intent 的 Activity。 */
    fun hasActivityForIntent(context: Context, intent: Intent?): Boolean {
        if (intent != null) {
            val packageManager: PackageManager? = context.packageManager
            if (packageManager != null) {
                // From API 33 the ResolveInfoFlags overload is used. MATCH_DEFAULT_ONLY limits the
                // query to activities that declare CATEGORY_DEFAULT, which is what an implicit
                // startActivity can reach.
                return !(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())).isEmpty()
                } else {
                    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()
                })
            }
        }
        return false
    }

    @JvmStatic
    @SuppressLint("UseRequiresApi")
    fun setLauncherIconEnabled(activityPath: String, enable: Boolean) {
        AppLog.debug("LauncherIconHelper,Launcher-IconChange:----$enable>>$activityPath");
        App.instance.packageManager.setComponentEnabledSetting(
            ComponentName(App.instance, activityPath),
            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * field 为正则表达式，"*" 匹配任意内容，以 "!" 开头表示取反；
     * pattern 为空时，仅当 field 也为空才算匹配。
     */
    fun matchesPattern(field: String?, pattern: String?): Boolean {
        if (pattern == null || pattern.isEmpty()) {
            return field == null || field.isEmpty()
        }
        if (field == null) return false
        if ("*" == field) return true
        var neg = false
        var expr = field
        if (field[0] == '!') {
            neg = true
            expr = field.substring(1, field.length)
        }
        val pat = Pattern.compile(expr)
        if (neg) {
            return !pat.matcher(pattern).matches() // 非
        }
        return pat.matcher(pattern).matches() // 相符，返回匹配结果
    }

    /** 复制 src 到 dst 的 start 位置，并校验参数与长度。 */
    @JvmStatic
    fun copyBytesInto(start: Int, dst: ByteArray?, src: ByteArray) {
        if (start < 0) {
            throw IllegalArgumentException("start should be more than zero!")
        }
        if (dst == null || dst.isEmpty()) {
            throw IllegalArgumentException("dst array should not be null or empty")
        }
        if (src.isEmpty()) {
            throw IllegalArgumentException("src array should not be null or empty")
        }
        if (dst.size < src.size) {
            throw IllegalArgumentException("dst array length should be longer than:" + src.size)
        }
        val end = src.size + start
        if (dst.size < end) {
            throw IllegalArgumentException("start should be less than:" + (dst.size - src.size))
        }
        System.arraycopy(src, 0, dst, start, src.size)
    }

    /** 按名称、值交替排列的参数构造请求头，名称和值会去除首尾空白并校验。 */
    @Suppress("UNCHECKED_CAST")
    fun headersOf(vararg namesAndValues: String): Headers {
        if (namesAndValues.size % 2 != 0) {
            throw IllegalArgumentException("Expected alternating header names and values")
        }
        val cleaned = namesAndValues.clone() as Array<String?>
        for (i in cleaned.indices) {
            val s = cleaned[i] ?: throw IllegalArgumentException("Headers cannot be null")
            cleaned[i] = s.trim()
        }
        for (i in 0 until cleaned.size step 2) {
            val name = cleaned[i]!!
            val value = cleaned[i + 1]!!
            checkHeaderName(name)
            checkHeaderValue(value, name)
        }
        return Headers.headersOf(*(cleaned as Array<String>))
    }

    /**
     * Only characters from '!' to '~' are allowed, which is printable ASCII without space. For
     * example "X Y" fails at index 1 with "Unexpected char 0x20 at 1".
     */
    fun checkHeaderName(name: String) {
        if (name.length <= 0) {
            throw IllegalArgumentException("name is empty")
        }
        for (i in 0 until name.length) {
            val c = name[i]
            if ('!' > c || '~' < c) {
                val message = String.format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                throw IllegalArgumentException(message)
            }
        }
    }

    /**
     * Tab and characters from ' ' to '~' are allowed, so values may contain inner spaces, but any
     * non-ASCII character throws.
     */
    fun checkHeaderValue(value: String, name: String) {
        for (i in 0 until value.length) {
            val c = value[i]
            if (c != '\t' && (' ' > c || '~' < c)) {
                val message = String.format("Unexpected char %#04x at %d in %s value: %s", c.code, i, name, value)
                throw IllegalArgumentException(message)
            }
        }
    }

    /**
     * Linear scan using isSameText, so null entries never match and an empty list gives false.
     */
    fun containsString(target: String, list: List<String>): Boolean {
        if (!list.isEmpty()) {
            for (s in list) {
                if (isSameText(target, s)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Gives the same answer as String equality for non-null strings, except that any null input,
     * including two nulls, gives false.
     */
    fun isSameText(target: String?, item: String?): Boolean {
        if (target == null || item == null) {
            return false
        }
        // Different hash codes rule a match out at once. Otherwise the lengths must agree and
        // the characters are compared from the end of the string.
        if (target.hashCode() != item.hashCode()) return false
        val length = target.length
        val itemLen = item.length
        if (length != itemLen) return false
        for (i in length - 1 downTo 0) {
            if (target[i] != item[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Linear scan; an empty list gives false without calling getPermissionName on perm.
     */
    fun containsPermission(target: ArrayList<IPermission>, perm: IPermission): Boolean {
        if (!target.isEmpty()) {
            for (permission in target) {
                // Permissions are compared by the name returned from getPermissionName(), using isSameText.
                if (isSamePermission(perm, permission.getPermissionName())) {
                    return true
                }
            }
        }
        return false
    }


    fun isSamePermission(target: IPermission, item: String): Boolean {
        return isSameText(target.getPermissionName(), item)
    }

    /**
     * Same comparison as containsPermission, but against a plain permission name.
     */
    fun containsPermissionName(target: Collection<IPermission>, perm: String): Boolean {
        if (!target.isEmpty()) {
            for (permission in target) {
                if (isSameText(permission.getPermissionName(), perm)) {
                    return true
                }
            }
        }
        return false
    }

    /** 数据量少于 900 条时一次写入，否则按每批 500 条分批写入。 */
    fun insertInBatches(inserter: BatchInserter, list: ArrayList<*>) {
        if (list.size < 900) {
            inserter.insertAll(list)
            return
        }
        for (chunk in list.chunked(500)) {
            val batch = ArrayList<Any?>()
            batch.addAll(chunk)
            inserter.insertAll(batch)
        }
    }

    /**
     * The function object must be an instance of kotlin.jvm.internal.Lambda, or the cast throws
     * ClassCastException. Every holder shares the ObjectPool.DEFAULT pool.
     */
    fun wrapAction(sourceAction: () -> Unit): ActionHolder {
        val pool = ObjectPool.DEFAULT
        val holder = ActionHolder()
        holder.action = sourceAction as Lambda<*>
        holder.pool = pool
        return holder
    }

    fun isMediaContentUri(photoUri: Uri?): Boolean {
        return photoUri != null && ContentResolver.SCHEME_CONTENT == photoUri.scheme &&
                MediaStore.AUTHORITY == photoUri.authority
    }

    /**
     * Class.forName also initializes the class when it loads, so any static initializer runs on
     * the first check. A null or empty name gives false without a lookup.
     */
    fun isClassPresent(className: String?): Boolean {
        if(null == className) return false
        if (className.isEmpty()) return false
        try {
            Class.forName(className)
            return true
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        return false
    }

    @JvmStatic
    fun isBlockedPackage(pkgName: String?): Boolean {
        // Exact match against three fixed package names; null and every other name give false.
        return when (pkgName) {
            "com.hzsoft.mdm" -> {
                true
            }

            "com.wyt.iexuetang.hd.Asslearning" -> {
                true
            }

            "com.hat.browser" -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Unlike ==, a null on either side, including two nulls, gives false.
     */
    fun isSameString(str1: String?, str2: String?): Boolean {
        if (str1 == null || str2 == null) {
            return false
        }
        // Different hash codes return false at once. Otherwise the lengths must agree, and the
        // characters are compared from the first one on.
        if (str1.hashCode() != str2.hashCode()) return false
        val length = str1.length
        val length2 = str2.length
        if (length != length2) return false
        var i = 0
        while (i < length) {
            if (str1[i] != str2[i]) {
                return false
            }
            ++i
        }
        return true
    }

    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun isAppInstalled(pkg: String?): Boolean {
        if(null == pkg){
            AppLog.error("isAppInstalled()" + "...check is app installed failed...message:pkg is null")
            return false
        }

        val packageName = pkg.split("/")[0]
        try {
            val context = App.instance
            val packageManager = context.packageManager
            packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun isAppInstalledSafe(pkg: String?): Boolean {
        if(null == pkg){
            AppLog.error("isAppInstalled()" + "...check is app installed failed...message:pkg is null")
            return false
        }

        val packageName = pkg.split("/")[0]
        try {
            val context = App.instance
            val packageManager = context.packageManager
            packageManager.getApplicationInfo(packageName, PackageManager.MATCH_UNINSTALLED_PACKAGES)
        } catch (e: Exception) {
            return false
        }
        return true
    }

    @JvmStatic
    @SuppressLint("LogNotTimber")
    fun isSystemApp(pkg: String?): Boolean {
        // A null name, or a package the manager cannot find, gives false; otherwise the answer
        // comes from ApplicationInfo.FLAG_SYSTEM.
        var flags = 0
        if (pkg == null) {
            AppLog.error("check is system app failed...message:pkg is null")
            return false
        }
        try {
            val context = App.instance
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(pkg, 0)
            flags = applicationInfo.flags
        } catch (e: Exception) {
            AppLog.error("check " + pkg + " is system app failed...message:" + e)
            return false
        }
        return (flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }

    /** 将可变参数转为 ArrayList。 */
    fun asArrayList(vararg elements: Any?): ArrayList<Any?> {
        // The list is sized to the argument count up front and keeps order and null elements; no
        // arguments give an empty list.
        val list = ArrayList<Any?>(elements.size)
        if (elements.isNotEmpty()) {
            for (element in elements) list.add(element)
        }
        return list
    }
}
