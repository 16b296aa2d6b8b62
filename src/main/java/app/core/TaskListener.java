/*
 * Single adapter class whose role is chosen by its constructor: kind records the role and target
 * holds the object that each callback casts and forwards to. Every interface method assumes target
 * has the type its role needs, so calling a method meant for another role throws
 * ClassCastException. Roles include relaying RxJava observer events, handling push registration
 * results, swipe-dismissing views, applying bottom-sheet insets, writing streams to files for an
 * image loader, grouping Room migrations, sending download-task events and building byte arrays
 * from bit sets or a cipher. Only accept, encrypt and toString branch on kind.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.room.migration.Migration;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.example.edcationcloud.data.entity.AppCreateQrcodeDto;
import com.example.edcationcloud.data.entity.MDMRespone;
import com.example.edcationcloud.download.entity.TaskInfo;
import com.example.edcationcloud.ui.views.avload.AVLoadingIndicatorView;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Optional;

import java.util.TreeMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import com.example.edcationcloud.App;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

public final class TaskListener implements Mapper, ResettableValue, ResultCallback2, CommonCallback, DismissCallback, Observer, Acceptor, Encoder, OnApplyWindowInsetsListener, ActivityStarter, ActivityResultStarter, Releasable {
    /**
     * Selects the branch in accept, encrypt and toString; also recorded by every constructor, with
     * fixed values 5, 20 and 23 in three of them.
     */
    public final int kind;
    /**
     * Role-specific object: an observer, mapper, activity, bit set, pool, map, set, rule array or
     * another TaskListener, depending on the constructor.
     */
    public Object target;

    /**
     * Sets only kind; target stays null until assigned, as encrypt does for its kind-28 helper
     * holding a LongBitSet.
     */
    public TaskListener(int kind, boolean noTarget) {
        this.kind = kind;
    }

    public TaskListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Wraps the descriptor in an inner kind-4 instance stored as target, so getValue reaches the
     * descriptor through two levels.
     */
    public TaskListener(ParcelFileDescriptor fileDescriptor) {
        this.kind = 5;
        this.target = new TaskListener(fileDescriptor, 4);
    }
    /**
     * Kind 23 targets the router, from which onApplyWindowInsets reads the bottom-sheet behaviour.
     */
    public TaskListener(TaskRouter taskRouter, ObjectPool objectPool) {
        kind = 23;
        target = taskRouter;
    }

    /**
     * Kind 20 holds a pool with no core threads, no thread limit and a 60-second idle timeout; the
     * SynchronousQueue hands each task straight to a thread, starting one when none is idle.
     */
    public TaskListener(NamedThreadFactory threadFactory) {
        kind = 20;
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), threadFactory);
    }
    /**
     * Kind 12 gets an empty LinkedHashMap, the form addMigrations expects; 13 gets a
     * LinkedHashSet, as removeListener expects; every other kind gets a SizeLimitedCache built
     * with 500.
     */
    public TaskListener(int kind) {
        this.kind = kind;
        switch (kind) {
            case 12:
                target = new LinkedHashMap();
                break;
            case 13:
                target = new LinkedHashSet();
                break;
            default:
                target = new SizeLimitedCache(500L);
                break;
        }
    }

    @Override
    public final void onComplete() {
        ((Observer) target).onComplete();
    }



    @Override
    public final void reset() {
    }

    /**
     * A non-null response is not passed on; the wrapped observer receives a fresh Scheduler2(0)
     * instead. A null response throws.
     */
    @Override
    public final void onNext(Object value) {
        Response response = (Response) value;
        Observer singleObserver = (Observer) target;
        if (response == null) {
            throw new NullPointerException("response == null");
        }
        singleObserver.onNext(new Scheduler2(0));
    }
    /**
     * Only views the behaviour allows to be swiped away are moved. Direction 0 in a right-to-left
     * layout, or 1 in left-to-right, shifts the view left by its width; any other case shifts it
     * right. Example: width 300, direction 1, LTR gives −300. The view is then made fully
     * transparent.
     */
    @Override
    public final boolean dismissView(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            boolean isRtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
            int direction = swipeDismissBehavior.swipeDirection;
            int width = (direction == 0 && isRtl) || (direction == 1 && !isRtl) ? -view.getWidth() : view.getWidth();
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }
    /**
     * Stores the bottom system inset on the router's bottom-sheet behaviour and recomputes its
     * peek height, then returns the same insets object.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        TaskRouter taskRouter = (TaskRouter) target;
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) taskRouter.target;
        bottomSheetBehavior.insetBottom = windowInsetsCompat.getSystemWindowInsets().bottom;
        bottomSheetBehavior.updatePeekHeight(false);
        return windowInsetsCompat;
    }

    /**
     * Wraps the inner mapper's result, giving an empty Optional when it returns null.
     */
    @Override
    public final Object mapOptional(Object value) {
        ResponseBody responseBody = (ResponseBody) value;
        Mapper mapper = (Mapper) target;
        return Optional.ofNullable(mapper.mapOptional(responseBody));
    }
    /**
     * Kind 6 forwards the response to a ResultCallback2 target. Every other kind treats target as
     * the QR-code fragment and updates its image, spinner and hint.
     */
    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 6:
                MDMRespone mdmRespone = (MDMRespone) value;
                ResultCallback2 resultCallback = (ResultCallback2) target;
                resultCallback.accept(mdmRespone);
                break;
            default:
                AppCreateQrcodeDto qrcodeDto = (AppCreateQrcodeDto) value;
                QrCodeFragment fragment = (QrCodeFragment) target;
                // With a response: show the decoded image, stop the spinner and hide the hint,
                // unless the image did not decode.
                if (qrcodeDto != null) {
                    QrCodeBinding binding = fragment.binding;
                    ImageView imageView = (ImageView) binding.qrCodeImage;
                    String b64Code = qrcodeDto.getImgCode();
                    Bitmap bitmap = null;
                    try {
                        // An exception while decoding is swallowed and leaves bitmap null.
                        // BitmapFactory also returns null for bytes it cannot decode, so both
                        // cases end with the hint visible.
                        byte[] qrcodeBuffer = Base64.decode(b64Code, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(qrcodeBuffer, 0, qrcodeBuffer.length);
                    } catch (Exception e) {
                    }
                    imageView.setImageBitmap(bitmap);

                    QrCodeBinding loadingBinding = fragment.binding;
                    ((AVLoadingIndicatorView) loadingBinding.loadingView).cancelAnimation();

                    QrCodeBinding hintBinding = fragment.binding;
                    ((TextView) hintBinding.failTipText).setVisibility(bitmap == null ? View.VISIBLE : View.GONE);
                }
                // Without a response the spinner stops and the hint is shown.
                if (qrcodeDto == null) {
                    QrCodeBinding loadingBinding = fragment.binding;
                    ((AVLoadingIndicatorView) loadingBinding.loadingView).cancelAnimation();
                    QrCodeBinding hintBinding = fragment.binding;
                    ((TextView) hintBinding.failTipText).setVisibility(View.VISIBLE);
                }
                break;
        }
    }


    @Override
    public final void onSubscribe(Disposable disposable) {
        ((Observer) target).onSubscribe(disposable);
    }
    /**
     * Copies the stream into the file through a 65536-byte buffer borrowed from the pool. Returns
     * true at end of stream and false on any IOException, including failing to open the file.
     */
    @Override
    public final boolean encode(Object source, File file, Options options) {
        InputStream inputStream = (InputStream) source;
        ArrayPool arrayPool = (ArrayPool) target;
        byte[] buffer = arrayPool.get(65536, byte[].class);
        OutputStream outputStream = null;

        try {
            try {
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        outputStream.write(buffer, 0, read);
                    } else {
                        // Closing here lets a failed close reach the catch and return false; the
                        // finally block then closes once more.
                        outputStream.close();
                        return true;
                    }
                }
            } catch (IOException e) {
                if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                }
                return false;
            }
        } finally {
            // closes the stream and returns the buffer to the pool on every path
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignore) {
                }
            }
            arrayPool.put(buffer);
        }
    }

    /**
     * Calls the reflected method in target with context as receiver and the arguments uri, 0, i
     * and 1, then unboxes its Integer. Any failure, including a null result, is wrapped in
     * ReflectionException.
     */
    public final int invokeMethod(Context context, Uri uri, int i) throws ReflectionException {
        try {
            return (Integer) ((Method) this.target).invoke(context, uri, 0, Integer.valueOf(i), 1);
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }
    /**
     * Serialises the bit set's words least-significant byte first. Example: two words in use with
     * last word 0x1234 gives 8 bytes for word 0 plus 0x34, 0x12, so 10 in all; no words in use
     * gives an empty array.
     */
    public final byte[] toLittleEndianBytes() {
        LongBitSet longBitSet = (LongBitSet) this.target;
        int usedWords = longBitSet.wordsInUse;
        if (usedWords == 0) {
            return new byte[0];
        }
        // the last word only contributes its non-zero low bytes
        int byteCount = (usedWords - 1) * 8;
        for (long word = longBitSet.words[usedWords - 1]; word != 0; word >>>= 8) {
            byteCount++;
        }
        byte[] bytes = new byte[byteCount];
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        int index = 0;
        while (true) {
            int lastIndex = usedWords - 1;
            if (index >= lastIndex) {
                // The last word goes out byte by byte so the length matches the count computed
                // above; putLong would write all eight.
                for (long lastWord = longBitSet.words[lastIndex]; lastWord != 0; lastWord >>>= 8) {
                    buffer.put((byte) (255 & lastWord));
                }
                return bytes;
            }
            // Every word before the last is written as eight little-endian bytes.
            buffer.putLong(longBitSet.words[index]);
            index++;
        }
    }

    @Override
    public final void onCancel() {
        ((ListenerOwner) target).cancel();
    }




    /**
     * Turns an error into a normal result: the observer gets Scheduler2(0) and then onComplete. If
     * the error is null or onNext throws, that failure goes to onError and onComplete is skipped.
     * If onError itself throws, fatal errors are rethrown and the rest reach RxJavaPlugins as a
     * CompositeException.
     */
    @Override
    public final void onError(Throwable error) {
        Observer singleObserver = (Observer) target;
        try {
            if (error == null) {
                throw new NullPointerException("error == null");
            }
            singleObserver.onNext(new Scheduler2(0));
        } catch (Throwable failure) {
            try {
                singleObserver.onError(failure);
            } catch (Throwable reportError) {
                Exceptions.throwIfFatal(reportError);
                RxJavaPlugins.onError(new CompositeException(failure, reportError));
            }
            return;
        }
        singleObserver.onComplete();
    }



    /**
     * Disposes the pending subscription in Registry.primary and reports code 15 with the error
     * code and message. Unless the code equals "PUSH_20110", it schedules ActionConsumer(3) after
     * a 5-second timer on the IO scheduler and keeps its disposable there, so the next callback
     * can cancel it.
     */
    @Override
    public final void onFailed(String errorCode, String errorMessage) {
        RxSchedulers.dispose(Registry.primary);
        CursorUtil.report(15, "阿里云推送初始化失败:errCode:" + errorCode + ",errMsg:" + errorMessage);
        if (!errorCode.equals("PUSH_20110")) {
            Registry.primary = Observable.timer(5L, TimeUnit.SECONDS).observeOn(Schedulers.io()).subscribe(new ActionConsumer(3));
        }
    }

    /**
     * Cancels the pending timer, reads the device id from the push-service target, stores it in
     * Registry.tag and reports it under code 28. A non-empty id triggers the analytics report only
     * when ManagementUtils.isAvailable holds for the app instance.
     */
    @Override
    public final void onSuccess(String response) {
        RxSchedulers.dispose(Registry.primary);
        String deviceId = ((CloudPushService) target).getDeviceId();
        AppLog.info(TextFormat.concat("AliPush =>[onRegister] registrationId:", deviceId));
        Registry.tag = deviceId;
        CursorUtil.report(28, "阿里推送注册成功：registrationId:" + deviceId);
        if (deviceId.length() > 0 && ManagementUtils.isAvailable(App.instance)) {
            AnalyticsReporter.instance.report(null);
        }
    }

    public final byte[] encrypt(byte[] data) throws GeneralSecurityException {
        switch (kind) {
            case 25:
                // a 40-bit value is rewritten by every rule; its bytes are stored after each 5-byte step
                TaskListener taskListener = new TaskListener(28, false);
                LongBitSet bitSet = new LongBitSet(40);
                taskListener.target = bitSet;
                LongBitSet.checkRange(0, 40);
                if (bitSet.wordsInUse < 1) {
                    bitSet.ensureCapacity(1);
                    bitSet.wordsInUse = 1;
                }
                // Sets the low 40 bits, so the value starts as all ones and serialises to five
                // 0xFF bytes.
                bitSet.words[0] = bitSet.words[0] | 1099511627775L;
                BitRule[] rules = (BitRule[]) target;
                int inputLength = data.length;
                // Room for the data, the starting value and one 5-byte slot per rule. Example: 10
                // data bytes and 2 rules give 10 + 3·5 = 25, with the start value at 10 and the
                // rules' results at 15 and 20.
                int length = ((rules.length + 1) * 5) + inputLength;

                if (data.length == 0) {
                    throw new IllegalArgumentException("original array should not be null or empty");
                }
                // A negative length can only come from the int sum overflowing.
                if (length < 0) {
                    throw new IllegalArgumentException("length should be more than zero!");
                }
                byte[] copy = Arrays.copyOf(data, length);
                int currentOffset = inputLength;
                DeviceAppUtils.copyBytesInto(currentOffset, copy, taskListener.toLittleEndianBytes());
                int i = 0;

                while (i < rules.length) {
                    BitRule bitRule = rules[i];
                    currentOffset += 5;
                    int offset = currentOffset;
                    // The rule's extract receives this round's slot offset before the new value is
                    // written into that slot.
                    LongBitSet maskedSet = bitRule.extract(offset, copy);
                    int start = bitRule.start;
                    int count = bitRule.length;
                    int op = bitRule.op;
                    LongBitSet valueSet = (LongBitSet) taskListener.target;
                    int rangeEnd = start + count;
                    valueSet.getClass();
                    LongBitSet.checkRange(start, rangeEnd);
                    int usedWords = valueSet.wordsInUse;
                    // Bit length of the value, the highest set bit's index plus one, or 0 when
                    // empty; the start value gives 40.
                    int bitLen = usedWords == 0 ? 0 : ((usedWords - 1) * 64) + (64 - Long.numberOfLeadingZeros(valueSet.words[usedWords - 1]));
                    LongBitSet subset;
                    // Nothing is copied when start is at or past the bit length, or when count is
                    // 0; the empty set then stands for all-zero bits.
                    if (bitLen > start && start != rangeEnd) {
                        // copies bits [start, end) of the current value into a new set beginning at bit 0
                        int end = rangeEnd;
                        if (end > bitLen) {
                            end = bitLen;
                        }
                        int subsetBits = end - start;
                        subset = new LongBitSet(subsetBits);
                        int lastWordIndex = subsetBits - 1 >> 6;
                        int subsetWords = lastWordIndex + 1;
                        int sourceShift = start & 0x3f;
                        boolean aligned = sourceShift == 0;
                        int targetIndex = 0;
                        int sourceIndex = 0;
                        while (targetIndex < lastWordIndex) {
                            long[] targetWords = subset.words;
                            long[] sourceWords = valueSet.words;
                            // Java uses only the low six bits of a long shift count. So >>> start
                            // shifts by start mod 64 and << -start by 64 minus that, joining the
                            // high part of one source word with the low part of the next.
                            targetWords[targetIndex] = aligned ? sourceWords[sourceIndex] : sourceWords[sourceIndex] >>> start | sourceWords[sourceIndex + 1] << -start;
                            targetIndex++;
                            sourceIndex++;
                        }
                        // -1L >>> -end keeps the low (end mod 64) bits, or all 64 when end is a
                        // multiple of 64.
                        long lastWordMask = -1L >>> -end;
                        long[] targetWords = subset.words;
                        end--;
                        long lastValue;
                        // The last target word spans two source words when the final bit's
                        // position within its word is below the start's offset; otherwise one
                        // source word is enough.
                        if ((end & 0x3f) < sourceShift) {
                            long[] sourceWords = valueSet.words;
                            long low = sourceWords[sourceIndex] >>> start;
                            sourceIndex++;
                            lastValue = low | (sourceWords[sourceIndex] & lastWordMask) << -start;
                        } else {
                            lastValue = (valueSet.words[sourceIndex] & lastWordMask) >>> start;
                        }
                        targetWords[lastWordIndex] = lastValue;
                        subset.wordsInUse = subsetWords;
                        subset.trim();
                    } else {
                        subset = new LongBitSet(0);
                    }
                    // Combines the copied range with the rule's set by op: 0 is AND, 2 AND NOT, 3
                    // OR, and any other value XOR. Only the result's low count bits are used
                    // afterwards.
                    switch (op) {
                        default:
                            int minLen = Math.min(subset.wordsInUse, maskedSet.wordsInUse);
                            if (subset.wordsInUse < maskedSet.wordsInUse) {
                                subset.ensureCapacity(maskedSet.wordsInUse);
                                subset.wordsInUse = maskedSet.wordsInUse;
                            }
                            for (int k = 0; k < minLen; k++) {
                                subset.words[k] = subset.words[k] ^ maskedSet.words[k];
                            }
                            if (minLen < maskedSet.wordsInUse) {
                                System.arraycopy(maskedSet.words, minLen, subset.words, minLen, maskedSet.wordsInUse - minLen);
                            }
                            subset.trim();
                            break;
                        case 2:
                            for (int k = Math.min(subset.wordsInUse, maskedSet.wordsInUse) - 1; k >= 0; k--) {
                                subset.words[k] = subset.words[k] & (~maskedSet.words[k]);
                            }
                            subset.trim();
                            break;
                        case 3:
                            if (subset != maskedSet) {
                                int commonLen = Math.min(subset.wordsInUse, maskedSet.wordsInUse);
                                if (subset.wordsInUse < maskedSet.wordsInUse) {
                                    subset.ensureCapacity(maskedSet.wordsInUse);
                                    subset.wordsInUse = maskedSet.wordsInUse;
                                }
                                for (int k = 0; k < commonLen; k++) {
                                    subset.words[k] = subset.words[k] | maskedSet.words[k];
                                }
                                if (commonLen < maskedSet.wordsInUse) {
                                    System.arraycopy(maskedSet.words, commonLen, subset.words, commonLen, subset.wordsInUse - commonLen);
                                }
                                break;
                            }
                            break;
                        case 0:
                            if (subset != maskedSet) {
                                while (subset.wordsInUse > maskedSet.wordsInUse) {
                                    long[] words = subset.words;
                                    subset.wordsInUse--;
                                    words[subset.wordsInUse] = 0;
                                }
                                for (int k = 0; k < subset.wordsInUse; k++) {
                                    subset.words[k] = subset.words[k] & maskedSet.words[k];
                                }
                                subset.trim();
                                break;
                            }
                            break;
                    }
                    // Writes bits 0 to count−1 of the result over bits start to start+count−1 of
                    // the value. Example: start 3, count 2, result 0b10 clears bit 3 and sets bit
                    // 4.
                    for (int k = 0; k < count; k++) {
                        int bitIndex = start + k;
                        if (k < 0) {
                            throw new IndexOutOfBoundsException(StringFormat.formatWithPrefix(k, "bitIndex < 0: "));
                        }
                        int subsetWordIndex = k >> 6;
                        if (subsetWordIndex >= subset.wordsInUse || (subset.words[subsetWordIndex] & (1L << k)) == 0) {
                            if (bitIndex < 0) {
                                throw new IndexOutOfBoundsException(StringFormat.formatWithPrefix(bitIndex, "bitIndex < 0: "));
                            }
                            int wordIndex = bitIndex >> 6;
                            // Clearing a bit in a word beyond those in use is skipped, because
                            // that bit is already zero.
                            if (wordIndex < valueSet.wordsInUse) {
                                valueSet.words[wordIndex] = valueSet.words[wordIndex] & (~(1L << bitIndex));
                                valueSet.trim();
                            }
                        } else {
                            if (bitIndex < 0) {
                                throw new IndexOutOfBoundsException(StringFormat.formatWithPrefix(bitIndex, "bitIndex < 0: "));
                            }
                            int wordIndex = bitIndex >> 6;
                            // Setting a bit past the used words grows the set first.
                            if (valueSet.wordsInUse < wordIndex + 1) {
                                valueSet.ensureCapacity(wordIndex + 1);
                                valueSet.wordsInUse = wordIndex + 1;
                            }
                            valueSet.words[wordIndex] = valueSet.words[wordIndex] | (1L << bitIndex);
                        }
                    }
                    i++;
                    offset = currentOffset;
                    // After each rule, the new value's bytes go into that rule's slot.
                    DeviceAppUtils.copyBytesInto(offset, copy, taskListener.toLittleEndianBytes());
                }
                // The result is the final value's low five bytes; copyOf pads with zeros if the
                // value has fewer.
                return Arrays.copyOf(taskListener.toLittleEndianBytes(), 5);





            default:
                // Every other kind seals data through CipherHelper into a buffer that starts with
                // a fresh 12-byte random nonce.
                CipherHelper cipherHelper = (CipherHelper) target;

                int dataLength = data.length;
                // 2147483635 is Integer.MAX_VALUE − 12, which keeps the buffer size data.length +
                // 12 within int range.
                if (dataLength > 2147483635) {
                    throw new GeneralSecurityException("data too long");
                }
                ByteBuffer output = ByteBuffer.allocate(data.length + 12);
                if (output.remaining() - 12 < data.length) {
                    throw new IllegalArgumentException("data output is too small");
                }
                byte[] nonce = new byte[12];
                new SecureRandom().nextBytes(nonce);
                output.put(nonce);
                // The byte array passed to seal is computed on first use, by modular
                // exponentiation of three FileUtils constants, and reused from
                // ResultFactory.cachedBytes afterwards.
                if (ResultFactory.cachedBytes == null) {
                    ResultFactory.cachedBytes = new BigInteger(FileUtils.BASE).modPow(new BigInteger(FileUtils.EXPONENT), new BigInteger(FileUtils.MODULUS)).toByteArray();
                }
                CipherHelper.seal(nonce, ResultFactory.cachedBytes, output, ByteBuffer.wrap(data));
                // Returns the whole backing array: the nonce first, then whatever seal wrote into
                // the remaining data.length bytes.
                return output.array();
        }
    }

    /**
     * Every migration goes under its start and end version in target's map of TreeMaps; an
     * existing entry is replaced after a warning.
     */
    public final void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            LinkedHashMap migrationsByStart = (LinkedHashMap) target;
            Integer startVersion = migration.startVersion;
            // Groups keep the order in which start versions first appear, and each group's TreeMap
            // keeps its end versions sorted.
            Object targets = migrationsByStart.get(startVersion);
            if (targets == null) {
                targets = new TreeMap();
                migrationsByStart.put(startVersion, targets);
            }
            TreeMap targetMap = (TreeMap) targets;
            Integer endVersion = migration.endVersion;
            if (targetMap.containsKey(endVersion)) {
                Log.w("ROOM", "Overriding migration " + targetMap.get(endVersion) + " with " + migration);
            }
            targetMap.put(endVersion, migration);
        }
    }

    /**
     * Synchronized on this instance; removing a listener that is not in the set changes nothing.
     */
    public final synchronized void removeListener(Listener listener) {
        ((LinkedHashSet) target).remove(listener);
    }

    /**
     * Failure path: only a failure with the HTTP code drops the task from allTasks by tag. In
     * every case the slot is released, then event 4 is sent with the exception.
     */
    public final void handleTaskEvent(TaskInfo taskInfo, DownloadException downloadException) {
        TaskNotifier taskNotifier = (TaskNotifier) target;
        if (downloadException.code == DownloadException.CODE_HTTP) {
            taskNotifier.allTasks.remove(taskInfo.tag);
        }
        TaskNotifier.releaseSlot(taskNotifier, taskInfo);
        taskNotifier.notifier.notifyEvent(4, taskInfo, downloadException);
    }

    @Override
    public final void startActivity(Intent intent) {
        // A null intent is ignored rather than passed to the activity target;
        // startActivityForResult below does the same.
        if (intent == null) {
            return;
        }
        ((Activity) target).startActivity(intent);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        ((Activity) target).startActivityForResult(intent, requestCode);
    }

    /**
     * Finish path: event 5 is sent first, and only then is the task removed by tag and its slot
     * released.
     */
    public void removeTask(TaskInfo taskInfo) {
        TaskNotifier taskNotifier = (TaskNotifier) target;
        taskNotifier.notifier.notifyEvent(5, taskInfo, null);
        taskNotifier.allTasks.remove(taskInfo.tag);
        TaskNotifier.releaseSlot(taskNotifier, taskInfo);
    }
    @Override
    public String toString() {
        // Kinds 10 and 18 append their fragment target to the default text; other kinds use the
        // default alone.
        switch (kind) {
            case 10:
                return super.toString() + "{fragment=" + (RequestManagerFragment) target + "}";
            case 18:
                return super.toString() + "{fragment=" + (SupportRequestManagerFragment) target + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Pause path: the slot is released before event 2 is sent, and the task stays in allTasks.
     */
    public void reportPaused(TaskInfo taskInfo) {
        TaskNotifier taskNotifier = (TaskNotifier) target;
        TaskNotifier.releaseSlot(taskNotifier, taskInfo);
        taskNotifier.notifier.notifyEvent(2, taskInfo, null);
    }

    // TaskHandler's names for the dispatcher's outcomes: paused, finished, failed.
    public final void onPaused(TaskInfo taskInfo) {
        reportPaused(taskInfo);
    }

    public final void onFinished(TaskInfo taskInfo) {
        removeTask(taskInfo);
    }

    public final void onFailed(TaskInfo taskInfo, DownloadException downloadException) {
        handleTaskEvent(taskInfo, downloadException);
    }

    @Override
    public ParcelFileDescriptor getValue() {
        // Rewinds the descriptor to offset 0 before returning it, so each reader starts at the
        // beginning. An lseek error is rethrown as IOException through sneakyThrow, though the
        // method declares no checked exception.
        ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) ((TaskListener) target).target;
        try {
            Os.lseek(parcelFileDescriptor.getFileDescriptor(), 0L, OsConstants.SEEK_SET);
            return parcelFileDescriptor;
        } catch (ErrnoException e) {
            throw sneakyThrow(new IOException(e));
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable is thrown as-is; the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
