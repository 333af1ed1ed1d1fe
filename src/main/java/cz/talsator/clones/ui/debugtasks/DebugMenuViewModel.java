package cz.talsator.clones.ui.debugtasks;

import androidx.lifecycle.b1;
import androidx.lifecycle.c1;

import cz.talsator.annie2.coroutines.AppDispatchers;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigRepository;

import kotlin.n0.d.n_2;

import kotlinx.coroutines.h1;
import kotlinx.coroutines.i_2;

/**
 * Each action launches one coroutine in c1.a(this) and returns at once. Nothing waits for the work
 * to finish.
 */
public final class DebugMenuViewModel extends b1 {
   private static final ViewModelCompanion companion = new ViewModelCompanion(null);
   private final h1<AppPreferences> preferences;
   private final RemoteConfigRepository remoteConfigHelper;

   public DebugMenuViewModel(h1<AppPreferences> preferences, RemoteConfigRepository remoteConfigHelper) {
      n_2.e(preferences, "preferences");
      n_2.e(remoteConfigHelper, "remoteConfigHelper");
      super();
      this.preferences = preferences;
      this.remoteConfigHelper = remoteConfigHelper;
   }

   /**
    * Static accessors let code outside this class read the private fields.
    */
   public static final h1 access$getPreferences$p(DebugMenuViewModel viewModel) {
      return viewModel.preferences;
   }

   public static final RemoteConfigRepository access$getRemoteConfigHelper$p(DebugMenuViewModel viewModel) {
      return viewModel.remoteConfigHelper;
   }

   public final void clearChangelog() {
      // This action, applyLong9000 and applyLongReset pass the IO dispatcher. The other actions
      // pass null in its place.
      i_2.d(c1.a(this), AppDispatchers.INSTANCE.getIoDispatcher(), null, new ClearChangeLogCoroutine(this, null), 2, null);
   }

   public final void removeRefreshTrialTime() {
      // Passes null for the dispatcher with mask 3 instead of 2.
      i_2.d(c1.a(this), null, null, new DefaultRefreshTimeCoroutine(this, null), 3, null);
   }

   public final void trialStartCooldown() {
      i_2.d(c1.a(this), null, null, new ExpireTrialTimeCoroutine(this, null), 3, null);
   }

   public final void applyLong9000() {
      i_2.d(c1.a(this), AppDispatchers.INSTANCE.getIoDispatcher(), null, new LongSession900Coroutine(this, null), 2, null);
   }

   public final void applyLongReset() {
      i_2.d(c1.a(this), AppDispatchers.INSTANCE.getIoDispatcher(), null, new ResetLongSessionCoroutine(this, null), 2, null);
   }

   public final void resetTrial() {
      i_2.d(c1.a(this), null, null, new ResetTrialCoroutine(this, null), 3, null);
   }

   public final void setTrialForOne() {
      i_2.d(c1.a(this), null, null, new SetTrialForMinuteCoroutine(this, null), 3, null);
   }

   public static final ViewModelCompanion getCompanion() {
      return companion;
   }
}
