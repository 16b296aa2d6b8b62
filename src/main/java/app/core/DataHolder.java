/*
 * Starts with no target, a zero value, an empty item list and inactive, and attaches a
 * ValueController built over itself and the registry.
 */
package app.core;

import java.util.ArrayList;

public final class DataHolder extends ValueHolderBase {
   public DataHolder(ModelRegistry registry) {
      this.target = null;
      this.value = 0.0F;
      this.items = new ArrayList();
      this.active = false;
      this.controller = new ValueController(this, registry);
   }
}
