/*
 * Expands a value before handing it on, by kind. Kind 0 passes each element of an Iterable to the
 * delegate CompatUtils, and kind 1 does the same for each element of an array. Any other kind
 * treats the delegate as a String name and adds value.toString() under that name through the
 * RequestBuilder. A null value is ignored in every kind.
 */
package app.core;

import java.lang.reflect.Array;
import java.util.Iterator;

public final class CollectionWriter extends CompatUtils {
    public final Object delegate;
    public final int kind;

    public CollectionWriter(Object delegate, int kind) {
        super();
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onValueChanged(RequestBuilder fieldWriter, Object value) {
        switch (kind) {
            case 0:
                Iterable iterable = (Iterable) value;
                if (iterable != null) {
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        ((CompatUtils) delegate).onValueChanged(fieldWriter, it.next());
                    }
                }
                return;
            case 1:
                if (value != null) {
                    // Reflective access works for primitive arrays too; Array.get boxes each
                    // element before it is forwarded.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        ((CompatUtils) delegate).onValueChanged(fieldWriter, Array.get(value, i));
                    }
                }
                return;
            default:
                if (value != null) {
                    // A toString that returns null writes nothing.
                    String text = value.toString();
                    if (text != null) {
                        fieldWriter.addValue((String) delegate, text);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
