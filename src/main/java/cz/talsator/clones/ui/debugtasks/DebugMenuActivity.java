package cz.talsator.clones.ui.debugtasks;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.app.u;
import androidx.lifecycle.a0;

import cz.talsator.annie2.billing.BillingViewModel;
import cz.talsator.nancybabymonitor.R;

import kotlin.n0.d.d0;
import kotlin.n0.d.n_2;

/**
 * Each menu item handled here returns true. Any other item goes to the superclass.
 */
public abstract class DebugMenuActivity extends u {
   private final kotlin.i_2 viewModel;

   public DebugMenuActivity() {
      ActivityViewModelLambda ownerLambda = new ActivityViewModelLambda(this);
      // ScopedViewModelLambda gets this activity as owner lambda; qualifier, state and parameters
      // stay null.
      this.viewModel = kotlin.k_2.a(kotlin.n_2.NONE, new ScopedViewModelLambda(this, null, null, ownerLambda, null));
   }

   private final DebugMenuViewModel getDebugViewModel() {
      // The cast holds because ScopedViewModelLambda always asks for DebugMenuViewModel.
      return (DebugMenuViewModel)this.viewModel.getValue();
   }

   @Override
   @SuppressLint({"RestrictedApi"})
   public boolean onOptionsItemSelected(MenuItem item) {
      // Every throwable, including the checked Exception from the crash item, leaves through
      // rethrow unchanged.
      try {
         n_2.e(item, "item");
         switch(item.getItemId()) {
         case R.id.clear_changelog:
            this.getDebugViewModel().clearChangelog();
            return true;
         case R.id.consume:
            EmptyParametersLambda parameters = EmptyParametersLambda.INSTANCE;
            // BillingViewModel is looked up each time consume is picked. GetViewModelLambda
            // supplies this activity.
            BillingViewModel billingViewModel = (BillingViewModel)n.e.b.a.f.a.a.a(this, null, null, new GetViewModelLambda(this), d0.b(BillingViewModel.class), parameters);
            billingViewModel.refreshPurchases();
            // Starts only after refreshPurchases has been called, and gets both the billing view
            // model and this activity.
            kotlinx.coroutines.i_2.d(a0.a(this), null, null, new ConsumePurchasesCoroutine(billingViewModel, null, this), 3, null);
            return true;
         case R.id.crash:
            // Checked exception thrown on purpose. The catch below lets it escape without a throws
            // clause.
            throw new Exception();
         case R.id.crash_screen:
            // Reads the current config, changes it with I(true), then hands it back to L.
            f.a.a.k.b crashConfig = f.a.a.d_2.u();
            crashConfig.I(true);
            f.a.a.d_2.L(crashConfig);
            return true;
         case R.id.kill:
            System.exit(0);
            // Keeps the case from falling through into the next one if exit ever returned.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
         case R.id.long9000:
            this.getDebugViewModel().applyLong9000();
            return true;
         case R.id.longreset:
            this.getDebugViewModel().applyLongReset();
            return true;
         case R.id.remove_refresh_trial_time:
            this.getDebugViewModel().removeRefreshTrialTime();
            return true;
         case R.id.trial_reset:
            this.getDebugViewModel().resetTrial();
            return true;
         case R.id.trial_set_for_1:
            this.getDebugViewModel().setTrialForOne();
            return true;
         case R.id.trial_start_cooldown:
            this.getDebugViewModel().trialStartCooldown();
            return true;
         default:
            return super.onOptionsItemSelected(item);
         }
      } catch (Throwable throwable) {
         throw rethrow(throwable);
      }
   }

   // Rethrows any throwable without wrapping it, so checked exceptions pass through unchanged.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
