package app.core;

import android.view.View;
import android.view.ViewGroup;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ThreadContextKt;

/**
 * Shared static helpers. This file holds the view lookup that view bindings use; the other
 * members that files call on this class are added beside it.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Finds the view with the id among the descendants of rootView's children, leaving rootView
     * itself out; null when rootView is no ViewGroup or no child holds the id.
     */
    public static View findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // findViewById also checks the child itself, so direct children count. The first match
            // in child order wins.
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /**
     * The licence check: a code that is not valid (status other than 1) counts as expired, a
     * valid one expires serviceLifeDays days after its start date.
     */
    public static boolean isLicenseExpired(int status, int serviceLifeDays, long startMillis) {
        // Checked before the date, so an invalid code is expired whatever its start.
        if (status != 1) {
            return true;
        }
        // The long factor keeps the product from int overflow. 30 days adds 2,592,000,000 ms, and
        // the exact end instant already counts as expired.
        return System.currentTimeMillis() >= startMillis + serviceLifeDays * 86400000L;
    }

    /** kotlinx's marker for a context without thread-context elements. */
    public static final Object NO_CONTEXT = ThreadContextKt.NO_THREAD_ELEMENTS;

    /** Installs the context's thread-context elements on this thread; gives the old state. */
    public static Object updateContext(CoroutineContext context, Object countOrElement) {
        // The returned state must be passed back to restoreContext.
        return ThreadContextKt.updateThreadContext(context, countOrElement);
    }

    public static void restoreContext(CoroutineContext context, Object oldState) {
        ThreadContextKt.restoreThreadContext(context, oldState);
    }
}
