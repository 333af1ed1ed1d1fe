/*
 * Adjusts BillingFragment's back button when insets arrive: the value read from the insets becomes
 * the button's top margin, its other margins are kept, and the insets are returned unchanged.
 */
package cz.talsator.annie2.billing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import cz.talsator.annie2.account.binding.AccountContentBinding;

import d.h.n.h1;
import d.h.n.s1;

final class BillingInsetsListener implements d.h.n.z {
  final BillingFragment fragment;

  BillingInsetsListener(BillingFragment billingFragment) {
    this.fragment = billingFragment;
  }

  // Moves the back button below the status bar
  @Override
  public final h1 a(View view, h1 insets) {
    // For example, a value of 72 here gives the button a top margin of 72 pixels.
    int statusBarHeight = insets.f(s1.b()).b;
    AccountContentBinding binding = BillingFragment.accessBinding(this.fragment);
    ImageButton backButton;
    // A null binding or a missing back button leaves params null, and then no margin is changed.
    ViewGroup.LayoutParams params = binding == null || (backButton = binding.backButton) == null ? null : backButton.getLayoutParams();
    // Only MarginLayoutParams can carry margins, so any other layout params type is skipped.
    ViewGroup.MarginLayoutParams marginParams = params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    if (marginParams != null) {
      marginParams.setMargins(marginParams.leftMargin, statusBarHeight, marginParams.rightMargin, marginParams.bottomMargin);
    }
    return insets;
  }
}
