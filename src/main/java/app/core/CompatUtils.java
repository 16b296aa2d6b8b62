/*
 * Collects static helpers: tokenising and parsing HTTP dates, picking one settings-intent list for
 * several permissions, and copying an SSLSession into an OkHttp Handshake. It also holds
 * edge-effect pull helpers with a fallback below Android 12, Base64 decoding, and theme lookups
 * that resolve attributes or wrap a context with a theme overlay. Two coroutine routines work on
 * job and continuation state: one adds a completion handler through a compare-and-set loop over
 * the job's state, the other resumes a continuation on its dispatcher or on the thread's event
 * loop. Inside the class, parseHttpDate relies on skipUntil, requireThemeDimension on
 * resolveThemeAttribute, and wrapWithThemeOverlay on the two attribute arrays. The instance
 * methods throw UnsupportedOperationException unless a subclass overrides them.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EdgeEffect;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.res.ResourcesCompat;

import com.example.edcationcloud.App;
import com.hjq.permissions.permission.base.IPermission;
import com.hzsoft.rwt.R;

import java.io.IOException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.regex.Matcher;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.CoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;
import okhttp3.CipherSuite;
import okhttp3.Handshake;
import okhttp3.TlsVersion;
import okhttp3.internal.Util;

public abstract class CompatUtils implements Listener {
    public static final Base32Encoder UNDEFINED = new Base32Encoder("UNDEFINED", 3);
    public static final Base32Encoder REUSABLE_CLAIMED = new Base32Encoder("REUSABLE_CLAIMED", 3);
    /**
     * Read by wrapWithThemeOverlay: slot 0 is the platform android:theme attribute, and slot 1 is
     * the app's theme attribute, which is used only when slot 0 is unset.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    /**
     * Holds a single entry, so index 0 of the obtained TypedArray is the materialThemeOverlay
     * value.
     */
    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Returns the first index in [pos, limit) whose character's membership in the token set equals
     * !negate, or limit if there is none. The token set is letters, digits, ':', control
     * characters other than tab, and anything from DEL up. With negate false it finds the next
     * token start; with negate true, the next delimiter. For "Sun, 06", skipUntil(0, 7, false, s)
     * gives 0 and skipUntil(1, 7, true, s) gives 3 at the comma, so the first token spans [0, 3).
     */
    public static int skipUntil(int pos, int limit, boolean negate, String input) {
        for (; pos < limit; ++pos) {
            final char ch = input.charAt(pos);
            if (((ch < ' ' && ch != '\t') || ch >= '\u007f'
                    || ('0' <= ch && '9' >= ch)
                    || ('a' <= ch && 'z' >= ch)
                    || ('A' <= ch && 'Z' >= ch)
                    || ch == ':') == !negate) {
                return pos;
            }
        }
        return limit;
    }

    /**
     * Returns one shared list of settings intents for all given permissions, or the default
     * intents when none applies or the permissions disagree. Empty input, or nothing left after
     * filtering, gives the defaults, and a single survivor gives its own intents. With several
     * survivors, each list must match the one before it in size and, position by position, under
     * Intent.filterEquals; the last list is then returned.
     */
    public static List buildPermissionIntents(Activity activity, ArrayList permissions, boolean skipRequest) {
        if (permissions.isEmpty()) {
            return CommonUtils.getDefaultIntents(activity);
        }
        // Removals go to this copy so that the loop over permissions is not disturbed.
        ArrayList remaining = new ArrayList(permissions);
        for (Object item : permissions) {
            IPermission permission = (IPermission) item;
            // Permissions whose minimum version is above the running SDK level are dropped before their
            // intents are compared.
            if (permission.getFromAndroidVersion() > Build.VERSION.SDK_INT) {
                remaining.remove(permission);
            } else {
                List related = permission.getOldPermissions();
                if (related != null && !related.isEmpty()) {
                    // drop the related permissions when this one or any of them has kind 2
                    boolean remove = permission.getPermissionChannel() == 2;
                    if (!remove) {
                        for (Object other : related) {
                            if (((IPermission) other).getPermissionChannel() == 2) {
                                remove = true;
                                break;
                            }
                        }
                    }
                    if (remove) {
                        remaining.removeAll(related);
                    }
                }
            }
        }
        if (remaining.isEmpty()) {
            return CommonUtils.getDefaultIntents(activity);
        }
        if (remaining.size() == 1) {
            return ((IPermission) remaining.get(0)).getPermissionSettingIntents(activity, skipRequest);
        }
        // For permissions A, B, C this compares B's list with A's, then C's with B's, and returns
        // C's list only if both comparisons pass; any mismatch ends in the defaults.
        List previous = ((IPermission) remaining.get(0)).getPermissionSettingIntents(activity, skipRequest);
        int i = 1;
        while (i < remaining.size()) {
            List current = ((IPermission) remaining.get(i)).getPermissionSettingIntents(activity, skipRequest);
            if (current.size() != previous.size()) {
                return CommonUtils.getDefaultIntents(activity);
            }
            Iterator it = current.iterator();
            int index = 0;
            while (it.hasNext()) {
                if (!((Intent) it.next()).filterEquals((Intent) previous.get(index))) {
                    return CommonUtils.getDefaultIntents(activity);
                }
                index++;
            }
            if (i == remaining.size() - 1) {
                return current;
            }
            i++;
            previous = current;
        }
        return CommonUtils.getDefaultIntents(activity);
    }

    /**
     * Copies the negotiated protocol, cipher suite and certificates of an SSL session into an
     * OkHttp Handshake. Checks run in this order: a null cipher suite throws IllegalStateException
     * and a NULL-with-NULL suite throws IOException; then a null protocol throws
     * IllegalStateException and the protocol "NONE" throws IOException.
     */
    public static Handshake handshakeFromSession(SSLSession session) throws IOException {
        List emptyList = EmptyList.INSTANCE;
        String cipherSuite = session.getCipherSuite();
        if (cipherSuite != null) {
            if (cipherSuite.equals("TLS_NULL_WITH_NULL_NULL") || cipherSuite.equals("SSL_NULL_WITH_NULL_NULL")) {
                throw new IOException("cipherSuite == " + cipherSuite);
            }
            CipherSuite suite = CipherSuite.Companion.forJavaName(cipherSuite);
            String protocol = session.getProtocol();
            if (protocol == null) {
                throw new IllegalStateException("tlsVersion == null");
            }
            if (protocol.equals("NONE")) {
                throw new IOException("tlsVersion == NONE");
            }
            TlsVersion version = TlsVersion.forJavaName(protocol);
            List peerList;
            try {
                Certificate[] peerCertificates = session.getPeerCertificates();
                peerList = peerCertificates != null ? Util.immutableListOf(Arrays.copyOf(peerCertificates, peerCertificates.length)) : emptyList;
            } catch (SSLPeerUnverifiedException unused) {
                peerList = emptyList;
            }
            Certificate[] localCertificates = session.getLocalCertificates();
            // Both certificate arrays are copied before wrapping, so later changes to the
            // session's arrays don't reach the lists; a null array becomes the empty list.
            List localList = localCertificates != null ? Util.immutableListOf(Arrays.copyOf(localCertificates, localCertificates.length)) : emptyList;
            return new Handshake(version, suite, localList, new ListSupplier(peerList, 0));
        }
        throw new IllegalStateException("cipherSuite == null");
    }

    /**
     * Below Android 12 (API 31) edge effects have no stretch distance to report, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.getDistanceCompat(edgeEffect);
        }
        return 0.0f;
    }

    /**
     * On API 31 and up the compat call returns how much of the pull it consumed. Below that, the
     * effect is pulled with onPull and the full deltaDistance is reported as consumed.
     */
    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectCompat.onPullDistanceCompat(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectPull.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Passes a null theme, so the color is resolved without any theme attributes.
     */
    public static final int getColorById(App app, int colorId) {
        Resources resources = app.getResources();
        return ResourcesCompat.getColor(resources, colorId, null);
    }

    public static final String getStringById(App app, int stringId) {
        return app.getResources().getString(stringId);
    }

    /**
     * Runs checkMutable on the backing first, then marks it read-only whatever its size. A backing
     * with items yields the same collection; an empty one yields the shared EMPTY instance
     * instead.
     */
    public static BackedCollection checkReusable(BackedCollection collection) {
        CollectionBacking backing = collection.backing;
        backing.checkMutable();
        backing.readOnly = true;
        return backing.size > 0 ? collection : BackedCollection.EMPTY;
    }

    /**
     * An empty list gives false, not true; otherwise each permission must be granted.
     */
    public static boolean areAllAvailable(Context context, List list) {
        if (!list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if (!((IPermission) iterator.next()).isGrantedPermission(context)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Throws when the range [offset, offset + byteCount) does not fit in size. OR-ing the two
     * values gives a negative result when either is negative. Comparing size - offset with
     * byteCount, which is safe because 0 <= offset <= size by then, avoids overflowing offset +
     * byteCount. Example: size 10, offset 4, byteCount 7 fails because 6 < 7.
     */
    public static final void checkOffsetBounds(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Decodes standard Base64 (A-Z, a-z, 0-9, '+', '/'). Line feeds, carriage returns, spaces and
     * tabs are skipped anywhere, and any other byte makes the method return null.
     */
    public static byte[] decodeBase64(byte[] input) {
        int length = input.length;
        int i = 0;
        // This is an upper bound on the output size, taken before whitespace and padding are
        // trimmed. Fewer than 4 input bytes yields an empty array at once.
        int outputLength = length / 4 * 3;
        if (outputLength == 0) {
            return new byte[0];
        }
        byte[] out = new byte[outputLength];
        int padding = 0;
        // trim trailing whitespace and count '=' padding
        while (length > 0) {
            // Trailing whitespace and '=' may be mixed in any order. Scanning stops at the first
            // other byte from the end, and an '=' earlier in the text is rejected by the decoding
            // loop.
            byte b = input[length - 1];
            if (b != 10 && b != 13 && b != 32 && b != 9) {
                if (b != 61) {
                    break;
                }
                padding++;
            }
            length--;
        }
        int inCount = 0;
        int outCount = 0;
        int word = 0;
        while (i < length) {
            int value = input[i];
            if (value != 10 && value != 13 && value != 32 && value != 9) {
                // Maps each symbol to its 6-bit value: 'A'..'Z' to 0..25, 'a'..'z' to 26..51 (97 -
                // 71), '0'..'9' to 52..61 (48 + 4), '+' to 62 and '/' to 63.
                if (value >= 65 && value <= 90) {
                    value -= 65;
                } else if (value >= 97 && value <= 122) {
                    value -= 71;
                } else if (value >= 48 && value <= 57) {
                    value += 4;
                } else if (value == 43) {
                    value = 62;
                } else if (value == 47) {
                    value = 63;
                } else {
                    // Bytes at or above 0x80 are negative as Java bytes and also end up here,
                    // returning null.
                    return null;
                }
                // Only the low 24 bits of word are ever read, so older sextets shifted above them
                // don't matter.
                word = (word << 6) | (byte) value;
                // Every fourth symbol completes 24 bits, which are flushed as three bytes from
                // high to low.
                if (inCount % 4 == 3) {
                    out[outCount] = (byte) ((16711680 & word) >> 16);
                    out[outCount + 1] = (byte) ((65280 & word) >> 8);
                    out[outCount + 2] = (byte) (word & 255);
                    outCount += 3;
                }
                inCount++;
            }
            i++;
        }
        // Left-aligns the bits of the leftover symbols within 24 bits. For "TWE=": T, W and E are
        // 19, 22 and 4, padding is 1, and the shifted word gives bytes 0x4D and 0x61 ("Ma"). Any
        // other padding count keeps only the top byte.
        if (padding > 0) {
            int shifted = word << padding * 6;
            out[outCount] = (byte) ((16711680 & shifted) >> 16);
            if (padding == 1) {
                out[outCount + 1] = (byte) ((65280 & shifted) >> 8);
                outCount += 2;
            } else {
                outCount += 1;
            }
        }
        // Trims the buffer to the bytes actually written, since outputLength also counted
        // whitespace and padding.
        byte[] result = new byte[outCount];
        System.arraycopy(out, 0, result, 0, outCount);
        return result;
    }

    /**
     * Resolves attrId in the context's theme, following references, and returns null rather than
     * throwing when the theme lacks it.
     */
    public static TypedValue resolveThemeAttribute(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrId, value, true)) {
            return value;
        }
        return null;
    }

    /**
     * Returns the raw data field of the resolved value, with no unit conversion applied to
     * dimension values.
     */
    public static int requireThemeDimension(Context context, int attrId, String componentName) {
        TypedValue value = resolveThemeAttribute(context, attrId);
        if (value != null) {
            return value.data;
        }
        // Thrown when the theme lacks the attribute; componentName names the component in the
        // message.
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{componentName, context.getResources().getResourceName(attrId)}));
    }

    /**
     * Registers handler to run when job completes, or also when it starts cancelling, and returns
     * a handle for it, or NoOpHandle when nothing was stored. The loop rereads the job's state
     * after every failed compare-and-set, failed add or single-node promotion.
     */
    public static DisposableHandle invokeOnJobCompletion(Job job, JobNode handler, int flags) {
        Throwable cause;
        // Bit 0 clear means the handler also wants to hear of cancellation; bit 1 set means it is
        // invoked at once if the job is already done. Example: flags 2 sets both onCancelling and
        // invokeImmediately, and flags 1 sets neither.
        int onCancelling = ((flags & 1) == 0) ? 1 : 0;
        int invokeImmediately = ((flags & 2) != 0) ? 1 : 0;
        JobImpl jobImpl = (JobImpl) job;
        // A cancellation listener must be a CancellingNode, so any other handler is wrapped in a
        // WrappedNode; for completion-only listening the handler is used as is.
        JobNode node = onCancelling != 0 ? handler instanceof CancellingNode ? (CancellingNode) handler : null : handler;
        if (onCancelling != 0 && node == null) {
            node = new WrappedNode(handler);
        }
        node.job = jobImpl;
        while (true) {
            Object state = jobImpl.getState();
            if (state instanceof EmptyState) {
                EmptyState emptyState = (EmptyState) state;
                // An active job with no listeners takes the node itself as its state. The inner
                // loop retries the compare-and-set only while the state is unchanged; otherwise
                // the outer loop rereads it.
                if (emptyState.active) {
                    AtomicReferenceFieldUpdater updater = JobImpl.STATE;
                    do {
                        if (updater.compareAndSet(jobImpl, state, node)) {
                            return node;
                        }
                    } while (updater.get(jobImpl) == state);
                } else {
                    // An inactive empty job is first moved to an inactive node list, and the next
                    // pass adds the node to that list.
                    NodeList nodeList = new NodeList();
                    Object newState = emptyState.active ? nodeList : new InactiveNodeList(nodeList);
                    AtomicReferenceFieldUpdater updater = JobImpl.STATE;
                    while (!updater.compareAndSet(jobImpl, emptyState, newState) && updater.get(jobImpl) == emptyState) {
                    }
                }
            } else if (!(state instanceof IncompleteState)) {
                // The job is already complete. The handler, if asked, gets the failure cause, or
                // null for a normal result, and nothing is registered.
                if (invokeImmediately != 0) {
                    HandledFailure completed = state instanceof HandledFailure ? (HandledFailure) state : null;
                    if (completed != null) {
                        cause = completed.cause;
                    } else {
                        cause = null;
                    }
                    handler.invoke(cause);
                }
                return NoOpHandle.INSTANCE;
            } else {
                IncompleteState incomplete = (IncompleteState) state;
                NodeList list = incomplete.getList();
                // A state holding a single node has no list yet, so it is promoted to one and the
                // state is read again.
                if (list == null) {
                    jobImpl.promoteToList((JobNode) state);
                    continue;
                }
                Throwable rootCause;
                DisposableHandle result = NoOpHandle.INSTANCE;
                // When the job is finishing and cancellation matters, the root cause is read and
                // the node is added under the state's lock, so both see the same moment.
                if (onCancelling != 0 && (state instanceof FinishingState)) {
                    synchronized (state) {
                        rootCause = ((FinishingState) state).getRootCause();
                        // With a cause present, the node is still added only for a ChildNode while
                        // the job is not yet completing. A lost add restarts the loop.
                        if (rootCause == null || ((handler instanceof ChildNode) && !((FinishingState) state).isCompleting())) {
                            if (!jobImpl.addNode((IncompleteState) state, list, node)) {
                                continue;
                            }
                            if (rootCause == null) {
                                return node;
                            }
                            result = node;
                        }
                    }
                } else {
                    rootCause = null;
                }
                // A cause already exists: the handler gets it now if asked, and the returned
                // handle is the node if it was stored, else NoOpHandle.
                if (rootCause != null) {
                    if (invokeImmediately != 0) {
                        handler.invoke(rootCause);
                    }
                    return result;
                } else if (jobImpl.addNode(incomplete, list, node)) {
                    return node;
                }
            }
        }
    }

    /**
     * Resumes presenter with Unit. A DispatchedContinuation goes through its dispatcher when that
     * dispatcher asks for dispatch, and otherwise runs on the current thread's event loop; any
     * other continuation is resumed directly.
     */
    public static final void resumeDirect(Continuation presenter) {
        Unit unit = Unit.INSTANCE;
        if (presenter instanceof DispatchedContinuation) {
            DispatchedContinuation task = (DispatchedContinuation) presenter;
            CoroutineDispatcher dispatcher = task.dispatcher;
            Continuation continuation = task.continuation;
            Throwable failure = ResultUtils.exceptionOf(unit);
            Object state = failure == null ? unit : new HandledFailure(failure, false);
            CoroutineContext context = continuation.getContext();
            if (dispatcher.isDispatchNeeded(context)) {
                task.pendingState = state;
                task.resumeMode = 1;
                dispatcher.dispatch(context, task);
                return;
            }
            EventLoop eventLoop = EventLoops.current();
            // The threshold is 2^32. At or above it, the task is queued on the event loop instead
            // of running inside the current call stack.
            if (eventLoop.useCount >= 4294967296L) {
                task.pendingState = state;
                task.resumeMode = 1;
                eventLoop.enqueue(task);
                return;
            }
            // The count is decremented once on every exit: after the body or a handled error, and
            // before rethrowing an error from handleFatal.
            eventLoop.incrementUseCount(true);
            try {
                Job job = (Job) context.get(ContextKeys.JOB);
                // A missing or active job lets the continuation resume under the task's context
                // state, which is restored in finally even if resumeWith throws. An inactive job
                // instead completes the task with its cancellation exception.
                if (job == null || job.isActive()) {
                    Object oldState = ViewFinder.updateContext(context, task.contextState);
                    if (oldState != ViewFinder.NO_CONTEXT) {
                        ContinuationUtils.markUndispatched(continuation, context);
                    }
                    try {
                        continuation.resumeWith(unit);
                    } finally {
                        ViewFinder.restoreContext(context, oldState);
                    }
                } else {
                    CancellationException cause = ((JobImpl) job).getCancellationException();
                    task.cancelResult(state, cause);
                    task.resumeWith(new Result.Failure(cause));
                }
                // Drains unconfined work queued during the resume before the use count is
                // released.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (Throwable error) {
                try {
                    task.handleFatal(error, null);
                } catch (Throwable handlerError) {
                    eventLoop.decrementUseCount(true);
                    throw handlerError;
                }
            }
            eventLoop.decrementUseCount(true);
            return;
        }
        presenter.resumeWith(unit);
    }

    /**
     * Parses an HTTP date from input[0, size) into UTC epoch milliseconds. Each
     * delimiter-separated token is tried against the time, day, month and year patterns in that
     * order. Each field is filled only by its first match, so tokens may come in any order. A
     * missing or out-of-range field throws IllegalArgumentException.
     */
    public static long parseHttpDate(int size, String input) {
        int year = -1;
        int hour = -1;
        int minute = -1;
        int second = -1;
        int dayOfMonth = -1;
        int month = -1;
        // Each pass handles the token [pos, end) and then skips past end to the next token start.
        int pos = skipUntil(0, size, false, input);
        Matcher matcher = DatePatterns.TIME_PATTERN.matcher(input);
        while (pos < size) {
            int end = skipUntil(pos + 1, size, true, input);
            matcher.region(pos, end);
            if (hour == -1 && matcher.usePattern(DatePatterns.TIME_PATTERN).matches()) {
                hour = Integer.parseInt(matcher.group(1));
                minute = Integer.parseInt(matcher.group(2));
                second = Integer.parseInt(matcher.group(3));
            } else if (dayOfMonth == -1 && matcher.usePattern(DatePatterns.DAY_OF_MONTH_PATTERN).matches()) {
                dayOfMonth = Integer.parseInt(matcher.group(1));
            } else if (month == -1 && matcher.usePattern(DatePatterns.MONTH_PATTERN).matches()) {
                String monthName = matcher.group(1).toLowerCase(Locale.US);
                // The month is where the lower-cased name occurs in the month pattern's own source
                // text, divided by 4, so that text's layout fixes the numbers; month - 1 is later
                // given to Calendar.
                month = StringsKt.indexOf(DatePatterns.MONTH_PATTERN.pattern(), monthName, 0, false) / 4;
            } else if (year == -1 && matcher.usePattern(DatePatterns.YEAR_PATTERN).matches()) {
                year = Integer.parseInt(matcher.group(1));
            }
            pos = skipUntil(end + 1, size, false, input);
        }
        // Two-digit years 70..99 become 1970..1999 and 0..69 become 2000..2069, e.g. 94 gives 1994
        // and 5 gives 2005. The second check can't act after the first, because the first leaves
        // the year above 69.
        if (70 <= year && 99 >= year) {
            year += 1900;
        }
        if (year >= 0 && 69 >= year) {
            year += 2000;
        }
        if (year < 1601) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (month == -1) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (1 > dayOfMonth || 31 < dayOfMonth) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (hour < 0 || 23 < hour) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (minute < 0 || 59 < minute) {
            throw new IllegalArgumentException("Failed requirement.");
        } else if (second < 0 || 59 < second) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            Calendar gregorianCalendar = new GregorianCalendar(Util.UTC);
            // Non-lenient, so a date that passes the range checks but does not exist, such as 30
            // February, makes getTimeInMillis throw IllegalArgumentException.
            gregorianCalendar.setLenient(false);
            gregorianCalendar.set(Calendar.YEAR, year);
            gregorianCalendar.set(Calendar.MONTH, month - 1);
            gregorianCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            gregorianCalendar.set(Calendar.HOUR_OF_DAY, hour);
            gregorianCalendar.set(Calendar.MINUTE, minute);
            gregorianCalendar.set(Calendar.SECOND, second);
            gregorianCalendar.set(Calendar.MILLISECOND, 0);
            return gregorianCalendar.getTimeInMillis();
        }
    }

    /**
     * Returns context wrapped with the materialThemeOverlay taken from the view's attributes or
     * default style. It returns context itself when no overlay is set, or when context is already
     * a ContextThemeWrapper using that overlay.
     */
    public static Context wrapWithThemeOverlay(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(set, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int overlayId = array.getResourceId(0, 0);
        array.recycle();
        boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyApplied) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            TypedArray themeArray = context.obtainStyledAttributes(set, THEME_ATTRS);
            int androidTheme = themeArray.getResourceId(0, 0);
            int appTheme = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // A theme set on the view itself (android:theme, or the app theme attribute when that
            // is unset) is re-applied over the overlay with force true, so the view's own theme
            // wins. Example: with no android:theme and app theme X, X is applied on top of the
            // overlay.
            if (androidTheme == 0) {
                androidTheme = appTheme;
            }
            if (androidTheme != 0) {
                wrapper.getTheme().applyStyle(androidTheme, true);
            }
            return wrapper;
        }
        return context;
    }

    // The merged subclasses each take one of these roles and override its member; the others
    // are not theirs.
    public void onFontChanged(Typeface typeface, boolean flag) {
        throw new UnsupportedOperationException();
    }

    public void onValueChanged(RequestBuilder key, Object value) {
        throw new UnsupportedOperationException();
    }

    public List lookupList(String name, List list) {
        throw new UnsupportedOperationException();
    }

    public void onIndexChanged(int index) {
        throw new UnsupportedOperationException();
    }

}
