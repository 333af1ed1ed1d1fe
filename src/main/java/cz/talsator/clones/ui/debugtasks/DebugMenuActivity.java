/*
 * Base activity for a debug options menu. Each recognised menu id does one of these: calls one
 * action on a lazily resolved DebugMenuViewModel, starts purchase consumption through
 * BillingViewModel, crashes or kills the app, or turns on crash-screen details. Koin resolves the
 * view model through ScopedViewModelLambda and ActivityViewModelLambda only on first use, so
 * building the activity does not touch Koin. Any throwable raised while handling an item leaves
 * the method through rethrow.
 */
package cz.talsator.clones.ui.debugtasks;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import cz.talsator.annie2.billing.BillingViewModel;
import cz.talsator.nancybabymonitor.R;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;
import cat.ereza.customactivityoncrash.config.CaocConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.androidx.viewmodel.ext.android.ActivityExtKt;

public abstract class DebugMenuActivity extends AppCompatActivity {
   private final Lazy viewModel;

   public DebugMenuActivity() {
      ActivityViewModelLambda ownerLambda = new ActivityViewModelLambda(this);
      // LazyThreadSafetyMode.NONE skips locking, so the first read of the view model must happen
      // on a single thread; menu callbacks arrive on the main thread. The nulls mean no qualifier,
      // no saved state and no parameters.
      this.viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ScopedViewModelLambda(this, null, null, ownerLambda, null));
   }

   private final DebugMenuViewModel getDebugViewModel() {
      return (DebugMenuViewModel)this.viewModel.getValue();
   }

   @Override
   @SuppressLint({"RestrictedApi"})
   public boolean onOptionsItemSelected(MenuItem item) {
      try {
         Intrinsics.checkNotNullParameter(item, "item");
         final int id = item.getItemId();
         if (id == R.id.clear_changelog) {
            this.getDebugViewModel().clearChangelog();
            return true;
         } else if (id == R.id.consume) {
            EmptyParametersLambda parameters = EmptyParametersLambda.INSTANCE;
            // Resolved again on each selection, with this activity as owner; the activity's view
            // model store hands back the instance it already holds, if any.
            BillingViewModel billingViewModel = (BillingViewModel)ActivityExtKt.getViewModel(this, null, null, new GetViewModelLambda(this), Reflection.getOrCreateKotlinClass(BillingViewModel.class), parameters);
            billingViewModel.refreshPurchases();
            // Runs in the activity's lifecycle scope, so consumption is cancelled if the activity
            // is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ConsumePurchasesCoroutine(billingViewModel, this).run(cont));
            return true;
         } else if (id == R.id.crash) {
            // A deliberate checked exception; the catch below passes it on through rethrow so it
            // surfaces unchanged.
            throw new Exception();
         } else if (id == R.id.crash_screen) {
            // Reads the current config, turns on the error details, then hands it back.
            CaocConfig crashConfig = CustomActivityOnCrash.getConfig();
            crashConfig.setShowErrorDetails(true);
            CustomActivityOnCrash.setConfig(crashConfig);
            return true;
         } else if (id == R.id.kill) {
            System.exit(0);
            // Never reached when exit halts the process; the throw lets the branch end without a
            // return value.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
         } else if (id == R.id.long9000) {
            this.getDebugViewModel().applyLong9000();
            return true;
         } else if (id == R.id.longreset) {
            this.getDebugViewModel().applyLongReset();
            return true;
         } else if (id == R.id.remove_refresh_trial_time) {
            this.getDebugViewModel().removeRefreshTrialTime();
            return true;
         } else if (id == R.id.trial_reset) {
            this.getDebugViewModel().resetTrial();
            return true;
         } else if (id == R.id.trial_set_for_1) {
            this.getDebugViewModel().setTrialForOne();
            return true;
         } else if (id == R.id.trial_start_cooldown) {
            this.getDebugViewModel().trialStartCooldown();
            return true;
         } else {
            // Ids not listed here are left to the superclass.
            return super.onOptionsItemSelected(item);
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it, so checked exceptions pass through unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased and unchecked, so it never fails at runtime. The RuntimeException
      // return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
