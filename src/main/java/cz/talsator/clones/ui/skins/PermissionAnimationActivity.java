/*
 * Gives subclasses a lazily created SkinViewModel and PermissionHelper, and routes storage and
 * WebRTC permission requests and their results through that helper. onCreate applies the saved
 * theme before returning. onContentChanged reads two animation resources from the theme and starts
 * skinAnimationLoop in a lifecycle-bound coroutine for any layout containing R.id.skin_animation.
 * onResume shows or hides that view according to animationEnabled. The static viewModelOf and
 * setAnimationEnabled let code outside the class reach the private view model and flag.
 */
package cz.talsator.clones.ui.skins;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;

import cz.talsator.clones.helpers.PermissionHelper;
import cz.talsator.clones.ui.debugtasks.DebugMenuActivity;
import cz.talsator.nancybabymonitor.R;

import androidx.core.view.ViewKt;

import timber.log.Timber;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Base activity that helps with permissions while also providing animations.
 */
public abstract class PermissionAnimationActivity extends DebugMenuActivity {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read must not happen on two threads at
     * once. Koin resolves the view model on that first read, not at construction.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActivityViewModelProvider(
            this,
            null,
            null,
            new ActivityKoinScopeProvider(this),
            null
    ));
    /**
     * The default lazy mode is synchronized. The helper is created on the first permission call or
     * result and then reused, so requests and their results reach the same instance.
     */
    private final Lazy permissionHelper$delegate = LazyKt.lazy(new PermissionHelperProvider(this));
    /**
     * Stays null until the animation coroutine is launched. onContentChanged checks it so the loop
     * is started at most once.
     */
    private Job animationJob = null;
    /**
     * Starts false, so onResume hides the animation view until setAnimationEnabled(this, true) is
     * called.
     */
    private boolean animationEnabled;

    public PermissionAnimationActivity() {
        super();
    }

    public static final SkinViewModel viewModelOf(PermissionAnimationActivity activity) {
        return activity.getViewModel();
    }

    public static final void setAnimationEnabled(PermissionAnimationActivity activity, boolean enabled) {
        activity.animationEnabled = enabled;
    }

    private final SkinViewModel getViewModel() {
        final Lazy delegate = this.viewModel$delegate;
        return (SkinViewModel) delegate.getValue();
    }

    private final PermissionHelper getPermissionHelper() {
        final Lazy delegate = this.permissionHelper$delegate;
        return (PermissionHelper) delegate.getValue();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        // Results go only to the helper and super is not called. The annotation silences lint's
        // check for that.
        this.getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final void requestStoragePermissions(Function0<Unit> onPermissionGranted, Function0<Unit> onPermissionDenied) {
        Intrinsics.checkNotNullParameter(onPermissionGranted, "onPermissionGranted");
        Intrinsics.checkNotNullParameter(onPermissionDenied, "onPermissionDenied");
        this.getPermissionHelper().requestStoragePermissions(onPermissionGranted, onPermissionDenied);
    }

    // Replaces omitted callbacks with ones that do nothing.
    public static void requestStoragePermissions$default(PermissionAnimationActivity activity, Function0 onPermissionGranted, Function0 onPermissionDenied, int mask, Object handler) {
        // A non-null handler means a super call with default arguments, which is rejected.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestStoragePermissions");
        }

        // Bit 1 marks onPermissionGranted as omitted and bit 2 marks onPermissionDenied. For
        // example, mask 2 keeps the given granted callback and uses a no-op for denied, while mask
        // 3 replaces both.
        if ((mask & 1) != 0) {
            onPermissionGranted = () -> Unit.INSTANCE;
        }

        if ((mask & 2) != 0) {
            onPermissionDenied = () -> Unit.INSTANCE;
        }

        activity.requestStoragePermissions(onPermissionGranted, onPermissionDenied);
    }

    public final void requestWebRtcPermissions(Function0<Unit> onPermissionGranted, Function0<Unit> onPermissionDenied) {
        Intrinsics.checkNotNullParameter(onPermissionGranted, "onPermissionGranted");
        Intrinsics.checkNotNullParameter(onPermissionDenied, "onPermissionDenied");
        // WebRTC permissions go through the helper's requestOtherPermissions.
        this.getPermissionHelper().requestOtherPermissions(onPermissionGranted, onPermissionDenied);
    }

    // Replaces omitted callbacks with ones that do nothing.
    public static void requestWebRtcPermissions$default(PermissionAnimationActivity activity, Function0 onPermissionGranted, Function0 onPermissionDenied, int mask, Object handler) {
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestWebRtcPermissions");
        }

        // Same mask rule as for storage: bit 1 is the granted callback and bit 2 the denied one.
        if ((mask & 1) != 0) {
            onPermissionGranted = () -> Unit.INSTANCE;
        }

        if ((mask & 2) != 0) {
            onPermissionDenied = () -> Unit.INSTANCE;
        }

        activity.requestWebRtcPermissions(onPermissionGranted, onPermissionDenied);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // runBlocking holds onCreate until applySavedTheme finishes, so theme lookups made
            // afterwards, such as those in onContentChanged, see the saved theme.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> ApplySavedThemeJobKt.applySavedTheme(this, cont));
        } catch (Throwable thrown) {
            // The RuntimeException return type only lets this line be a throw statement.
            // sneakyThrow throws itself, so whatever super.onCreate or runBlocking threw leaves
            // onCreate as it was, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // findViewById returns null when the layout lacks this view, so such layouts skip
        // animation entirely.
        final LottieAnimationView view = (LottieAnimationView) this.findViewById(R.id.skin_animation);
        if (view != null) {
            Timber.d("Starting animations");
            // Content can change more than once. Once a job exists, no second loop starts, though
            // the log line above is still written.
            if (this.animationJob != null) {
                return;
            }

            // A fresh TypedValue has resourceId 0, and it stays 0 when the theme gives no resource
            // for the attribute.
            final TypedValue firstValue = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.animation1, firstValue, true);
            final int animation1 = firstValue.resourceId;
            final TypedValue secondValue = new TypedValue();
            this.getTheme().resolveAttribute(R.attr.animation2, secondValue, true);
            final int animation2 = secondValue.resourceId;
            // Both ids are required. If animation1 resolves but animation2 is 0, only the warning
            // is logged and animationJob stays null, so a later content change tries again.
            if (animation1 != 0 && animation2 != 0) {
                // The lifecycle scope cancels the loop when the activity is destroyed. The view
                // and both ids are captured once, at launch.
                this.animationJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> SkinAnimationLoopKt.skinAnimationLoop(scope, view, animation1, animation2, cont));
            } else {
                Timber.w("No animations provided.");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        final LottieAnimationView view = (LottieAnimationView) this.findViewById(R.id.skin_animation);
        if (view != null) {
            // setVisible(false) sets GONE, so the view takes no space. Reapplying the flag on
            // every resume means a change made while paused takes effect on return.
            ViewKt.setVisible(view, this.animationEnabled);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and checks nothing at runtime, so the original throwable
        // propagates and the method never returns normally.
        throw (T) thrown;
    }
}
