/*
 * Reads the held fragment's argument bundle each time it is invoked, returning it unchanged or
 * throwing IllegalStateException when the fragment has none.
 */
package cz.talsator.clones.ui.pairing;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PairingNavArgsLazy extends Lambda<Bundle> implements Function0<Bundle> {

  final Fragment fragment;

  public PairingNavArgsLazy(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Bundle invoke() {
    Bundle arguments = this.fragment.getArguments();
    if (arguments == null) {
      StringBuilder message = new StringBuilder();
      message.append("Fragment ");
      message.append(this.fragment);
      message.append(" has null arguments");
      // The message embeds the fragment's toString, as in "Fragment X has null arguments", to show
      // which fragment lacked them.
      throw new IllegalStateException(message.toString());
    } else {
      return arguments;
    }
  }
}
