package app.core;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Hands an Rx value to a Kotlin function (the Rx side of a Kotlin lambda): as a Function its
 * result is the mapped value, as a Consumer the result is dropped. The id tells the call sites
 * apart.
 */
public final class MapFunction implements Consumer, Function {
    public final Function1 function;
    public final int id;

    public MapFunction(Function1 function, int id) {
        this.function = function;
        this.id = id;
    }

    @Override
    public void accept(Object value) {
        // The function's result is dropped.
        function.invoke(value);
    }

    @Override
    public Object apply(Object value) {
        // Rx 2 rejects a null mapped value, so the function must not return null when this is used
        // as a mapper.
        return function.invoke(value);
    }
}
