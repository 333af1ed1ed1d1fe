/*
 * Backs the debug menu's preference and trial actions. DebugMenuActivity calls one public method
 * per menu item. Each method launches a coroutine object that receives this view model and can
 * reach its preferences or remote config through the getters or the static access methods.
 * Coroutines started here are cancelled when the view model is cleared.
 */
package cz.talsator.clones.ui.debugtasks;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import cz.talsator.annie2.coroutines.AppDispatchers;
import cz.talsator.clones.helpers.AppPreferences;
import cz.talsator.clones.helpers.RemoteConfigRepository;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * Each action launches one coroutine in the view model scope and returns at once. Nothing waits for the work
 * to finish.
 */
public final class DebugMenuViewModel extends ViewModel {
   /**
    * Holds no data; getCompanion returns this same instance.
    */
   private static final ViewModelCompanion companion = new ViewModelCompanion(null);
   /**
    * Held unresolved; the constructor never waits for the preferences to become available.
    */
   private final Deferred<AppPreferences> preferences;
   private final RemoteConfigRepository remoteConfigHelper;

   public DebugMenuViewModel(Deferred<AppPreferences> preferences, RemoteConfigRepository remoteConfigHelper) {
      super();
      Intrinsics.checkNotNullParameter(preferences, "preferences");
      Intrinsics.checkNotNullParameter(remoteConfigHelper, "remoteConfigHelper");
      this.preferences = preferences;
      this.remoteConfigHelper = remoteConfigHelper;
   }

   /**
    * Static accessors let code outside the class read the private fields, given this view model as
    * an argument.
    */
   public static final Deferred access$getPreferences$p(DebugMenuViewModel viewModel) {
      return viewModel.preferences;
   }

   public static final RemoteConfigRepository access$getRemoteConfigHelper$p(DebugMenuViewModel viewModel) {
      return viewModel.remoteConfigHelper;
   }

   /**
    * Long-session limit; the long9000 debug task counts up to ten times it.
    */
   public static final int FREE_TRIAL_LONG_SESSIONS_LIMIT = 900;

   public final Deferred<AppPreferences> getPreferences() {
      return this.preferences;
   }

   public final RemoteConfigRepository getRemoteConfigHelper() {
      return this.remoteConfigHelper;
   }

   public final void clearChangelog() {
      // Runs on the app's IO dispatcher, as do applyLong9000 and applyLongReset.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), AppDispatchers.INSTANCE.getIoDispatcher(), CoroutineStart.DEFAULT, (scope, cont) -> new ClearChangeLogCoroutine(this).run(cont));
   }

   public final void removeRefreshTrialTime() {
      // EmptyCoroutineContext adds nothing, so the coroutine runs on the view model scope's own
      // dispatcher, the main thread by default. resetTrial, setTrialForOne and trialStartCooldown
      // do the same.
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new DefaultRefreshTimeCoroutine(this).run(cont));
   }

   public final void trialStartCooldown() {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ExpireTrialTimeCoroutine(this).run(cont));
   }

   public final void applyLong9000() {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), AppDispatchers.INSTANCE.getIoDispatcher(), CoroutineStart.DEFAULT, (scope, cont) -> new LongSession900Coroutine(this).run(cont));
   }

   public final void applyLongReset() {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), AppDispatchers.INSTANCE.getIoDispatcher(), CoroutineStart.DEFAULT, (scope, cont) -> new ResetLongSessionCoroutine(this).run(cont));
   }

   public final void resetTrial() {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ResetTrialCoroutine(this).run(cont));
   }

   public final void setTrialForOne() {
      BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new SetTrialForMinuteCoroutine(this).run(cont));
   }

   public static final ViewModelCompanion getCompanion() {
      return companion;
   }
}
