package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperatorWrapperTest {

    @Test
    public void mapsValuesAndDeliversThemOnTheMainLooper() {
        List<Object> received = new ArrayList<>();
        Function1<Object, Object> timesTen = value -> (Integer) value * 10;
        new OperatorWrapper(Observable.just(1, 2), new MapFunction(timesTen, 14), 1)
                .observeOn(RxSchedulers.INSTANCE)
                .subscribe(received::add);
        // The values wait in the main looper's queue until it runs.
        assertTrue(received.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(10, 20), received);
    }

    @Test
    public void turnsAnUpstreamErrorIntoTheFunctionsValue() {
        List<Object> received = new ArrayList<>();
        Function1<Object, Object> fallback = error -> error instanceof IOException ? "fallback" : "other";
        new OperatorWrapper(Observable.error(new IOException()), new ErrorWrapper(fallback, 0), 0)
                .subscribe(received::add);
        assertEquals(Arrays.asList("fallback"), received);
    }
}
