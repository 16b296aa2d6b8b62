package app.core;

import com.example.edcationcloud.data.entity.RecommendInstallApp;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The recommended apps, made on first use: the app market's two apps (AppMarketFragment), which
 * the parent's app list always takes in front unless they are the app's own companions.
 */
public final class LazyRecommendList {
    /**
     * Kotlin's lazy synchronizes by default, so the list is built once even if several threads
     * read it first. Arrays.asList gives a fixed-size list.
     */
    public static final Lazy value = LazyKt.lazy(() -> new ListHolder(Arrays.asList(
            new RecommendInstallApp("浏览器", "com.hat.browser", 0, CommonUtils.getMarketUrl("/apps/browser.apk"), true),
            new RecommendInstallApp("辅学通", "com.wyt.iexuetang.hd.Asslearning", 0, CommonUtils.getMarketUrl("/apps/assist.apk"), true))));
}
