/*
 * Property delegate whose only reaction to a change is a Timber debug log of the new value.
 */
package cz.talsator.clones.ui.subjects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ObservableUriProperty extends ObservableProperty {
   final Object host;

   public ObservableUriProperty(Object host, Object initialValue) {
      super(initialValue);
      this.host = host;
   }

   @Override
   protected void afterChange(KProperty property, Object oldValue, Object newValue) {
      Intrinsics.checkNotNullParameter(property, "property");
      // String.valueOf turns a null value into the text "null", so clearing the property is logged
      // too.
      timber.log.Timber.d(String.valueOf(newValue));
   }
}
