/*
 * Zero-argument callback that, when invoked, runs the onboarding fragment's completeOnboarding
 * through access$completeOnboarding and returns Unit.INSTANCE.
 */
package cz.talsator.clones.ui.onboarding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OnboardingCompleteAction extends Lambda implements Function0 {
   final OnboardingFragment onboardingFragment;

   OnboardingCompleteAction(OnboardingFragment fragment) {
      super(0);
      this.onboardingFragment = fragment;
   }

   @Override
   public Object invoke() {
      // invoke only forwards to finishOnboarding, so both entry points reach the same fragment
      // call.
      this.finishOnboarding();
      return Unit.INSTANCE;
   }

   public final void finishOnboarding() {
      OnboardingFragment.access$completeOnboarding(this.onboardingFragment);
   }
}
