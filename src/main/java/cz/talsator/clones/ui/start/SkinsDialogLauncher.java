/*
 * When invoked, this asks the fragment's host activity to request WebRTC permissions. It hands
 * over one callback that forwards to the captured start monitoring function, and the shared no-op
 * EmptyCallback as the second callback.
 */
package cz.talsator.clones.ui.start;

import androidx.fragment.app.FragmentActivity;

import cz.talsator.clones.ui.skins.PermissionAnimationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The start monitoring callback runs only through the activity's requestWebRtcPermissions. This class
 * never calls it directly.
 */
final class SkinsDialogLauncher extends Lambda<Unit> implements Function0<Unit> {
    final Function0 $startMonitoringCallback;
    final BaseStartFragment $startFragment;

    public final void launch() {
        FragmentActivity w = this.$startFragment.getActivity();
        // A missing activity, or one that is not a PermissionAnimationActivity, becomes null, and
        // then the request is skipped with no error. For example, a detached fragment's
        // getActivity returns null, so nothing happens.
        if (!(w instanceof PermissionAnimationActivity)) {
            w = null;
        }
        PermissionAnimationActivity permissionAnimationActivity = (PermissionAnimationActivity) w;
        if (permissionAnimationActivity != null) {
            // Each launch builds a new invoker, so every permission request gets its own
            // forwarding callback.
            permissionAnimationActivity.requestWebRtcPermissions(new StartMonitoringInvoker(), EmptyCallback.INSTANCE);
        }
    }

    @Override
    public Unit invoke() {
        launch();
        return Unit.INSTANCE;
    }

    SkinsDialogLauncher(BaseStartFragment baseStartFragment, Function0 function0) {
        super(0);
        this.$startFragment = baseStartFragment;
        this.$startMonitoringCallback = function0;
    }

    // Forwards to the start monitoring callback once the activity lets it run.
    final class StartMonitoringInvoker extends Lambda<Unit> implements Function0<Unit> {
        StartMonitoringInvoker() {
            super(0);
        }

        @Override
        public Unit invoke() {
            run();
            return Unit.INSTANCE;
        }

        /**
         * The invoker reads the callback through the enclosing launcher at run time, so it keeps
         * no reference of its own.
         */
        public final void run() {
            SkinsDialogLauncher.this.$startMonitoringCallback.invoke();
        }
    }
}
