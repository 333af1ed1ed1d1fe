/*
 * Navigation directions to the register destination that carry a single boolean, stored in the
 * arguments Bundle under "register". Equality and hashing depend only on that flag.
 */
package cz.talsator.annie2.billing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

final class RegisterAction implements NavDirections {
  private final boolean register;

  public RegisterAction(boolean z) {
    this.register = z;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof RegisterAction) {
        if (this.register == ((RegisterAction) obj).register) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int getActionId() {
    return cz.talsator.annie2.account.R.id.action_to_register;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on each call, so changing one caller's copy leaves later calls
    // unaffected.
    Bundle bundle = new Bundle();
    bundle.putBoolean("register", this.register);
    return bundle;
  }

  @Override
  public int hashCode() {
    // The hash is 1 for true and 0 for false, which agrees with equals because equal flags give
    // equal hashes.
    boolean z = this.register;
    if (z) {
      return 1;
    }
    return z ? 1 : 0;
  }

  @Override
  public String toString() {
    return "RegisterAction(register=" + this.register + ")";
  }
}
