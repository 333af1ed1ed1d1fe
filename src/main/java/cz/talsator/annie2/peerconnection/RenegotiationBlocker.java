/*
 * ObservableProperty subclass whose only override is afterChange, so every assignment through it
 * is logged. The initial value given to the constructor is kept in $initialValue, while value
 * becomes the property's starting value.
 */
package cz.talsator.annie2.peerconnection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public final class RenegotiationBlocker extends ObservableProperty {
   final Object $initialValue;

   public RenegotiationBlocker(Object initialValue, Object value) {
      super(value);
      this.$initialValue = initialValue;
   }

   // Logs every change of the renegotiation blocker value.
   @Override
   protected void afterChange(KProperty property, Object oldValue, Object newValue) {
      Intrinsics.checkNotNullParameter(property, "property");
      // Both values are cast to kotlin.b0, so a value of any other type throws ClassCastException
      // here.
      long newRaw = ((kotlin.b0)newValue).k();
      StringBuilder message = new StringBuilder();
      message.append("renegotiationBlocker ");
      message.append(kotlin.b0.h(((kotlin.b0)oldValue).k()));
      message.append(" -> ");
      message.append(kotlin.b0.h(newRaw));
      Timber.d(message.toString());
   }
}
