/*
 * Abstract callback that receives a Set when a selection changes; subclasses supply the handling.
 */
package app.core;

import java.util.Set;

public abstract class SetListener {
   public abstract void onSelectionChanged(Set items);
}
