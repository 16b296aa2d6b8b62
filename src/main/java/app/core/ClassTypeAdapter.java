/*
 * Stores a class and, on each value change, tags the writer's delegate with that value under that
 * class.
 */
package app.core;

public final class ClassTypeAdapter extends CompatUtils {
   public final Class type;

   public ClassTypeAdapter(Class type) {
      this.type = type;
   }

   @Override
   public final void onValueChanged(RequestBuilder writer, Object value) {
      writer.delegate.tag(this.type, value);
   }
}
