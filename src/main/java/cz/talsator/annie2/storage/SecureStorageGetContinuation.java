/*
 * Resumption object for SecureStorage.readValue. y stores the value it is resumed with and sets
 * the sign bit of label, leaving its lower bits intact. It then calls readValue again with a null
 * first argument and this object.
 */
package cz.talsator.annie2.storage;

import kotlin.k0.g_2;
import kotlin.k0.u.a.d_2;
import kotlin.k0.u.a.f_2;

@f_2(
   c = "cz.talsator.annie2.rest.SecureStorage",
   f = "SecureStorage.kt",
   l = {49},
   m = "get"
)
final class SecureStorageGetContinuation extends d_2 {
   // $FF: synthetic field
   final SecureStorage secureStorage;
   int label;
   Object result;

   SecureStorageGetContinuation(SecureStorage storage, g_2 completion) {
      super(completion);
      this.secureStorage = storage;
   }

   @Override
   public final Object y(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.secureStorage.readValue(null, this);
   }
}
