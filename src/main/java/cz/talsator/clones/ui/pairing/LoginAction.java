/*
 * Navigation directions for the login action that carry one boolean, register, into the
 * destination's argument bundle; instances compare, hash and print by that flag alone.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cz.talsator.nancybabymonitor.R;

final class LoginAction implements NavDirections {

  private final boolean register;

  public LoginAction(boolean register) {
    this.register = register;
  }

  @Override
  public Bundle getArguments() {
    // A new Bundle is built on each call, so a caller can change the returned one without
    // affecting this object or later calls.
    Bundle arguments = new Bundle();
    arguments.putBoolean("register", this.register);
    return arguments;
  }

  @Override
  public int getActionId() {
    return R.id.login_action;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof LoginAction) {
        LoginAction action = (LoginAction) other;
        if (this.register == action.register) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Maps true to 1 and false to 0, so instances with the same flag, which equals treats as
    // equal, always hash alike.
    boolean register = this.register;
    byte falseHash = 0;
    byte hash;
    if (register) {
      hash = 1;
    } else {
      hash = falseHash;
    }

    return hash;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("LoginAction(register=");
    builder.append(this.register);
    builder.append(")");
    return builder.toString();
  }
}
