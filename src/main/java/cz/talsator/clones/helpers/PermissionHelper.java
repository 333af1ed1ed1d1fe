/*
 * Requests runtime permissions for an Activity and routes the outcome to one of two callbacks.
 * requestStoragePermissions and requestOtherPermissions store the callbacks and then ask the
 * system using request code 18621. The Activity must forward its onRequestPermissionsResult calls
 * here. A denied permission then leads either to the denied callback or, when no rationale would
 * be shown, to a Snackbar. The callbacks are shared state: each request replaces the previous
 * pair, so overlapping requests report to the most recent callbacks.
 */
package cz.talsator.clones.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.google.android.material.snackbar.Snackbar;

import cz.talsator.annie2.webrtc.PermissionConstants;
import cz.talsator.nancybabymonitor.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionHelper {
    public static final PermissionHelperCompanion Companion = new PermissionHelperCompanion(null);
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private final Activity activity;
    /**
     * Both callbacks start as functions that only return Unit, so a matching result that arrives
     * before any request has no visible effect.
     */
    private Function0<Unit> onPermissionDenied;
    private Function0<Unit> onPermissionGranted;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
        onPermissionDenied = () -> Unit.INSTANCE;
        onPermissionGranted = () -> Unit.INSTANCE;
    }

    public static final Activity getActivity(PermissionHelper helper) {
        return helper.activity;
    }

    public static final String[] getStoragePermissions() {
        return storagePermissions;
    }

    private final void requestPermissions(String[] permissionsToRequest) {
        // 18621 is the request code checked in onRequestPermissionsResult
        ActivityCompat.requestPermissions(activity, permissionsToRequest, 18621);
    }

    private final void showPermissionDeniedMessage() {
        // The Snackbar's OK action runs a PermissionDeniedClickListener built with this helper.
        showSnackbar(R.string.permission_forbidden, new PermissionDeniedClickListener(this));
    }

    private final void showSnackbar(int messageResId, View.OnClickListener onClick) {
        Activity activity = this.activity;
        // The Snackbar is anchored on android.R.id.content, the activity's content root, and shows
        // for LENGTH_LONG.
        Snackbar.make(
                activity.findViewById(android.R.id.content),
                activity.getString(messageResId),
                Snackbar.LENGTH_LONG
        ).setAction(activity.getString(android.R.string.ok), onClick).show();
    }

    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results carrying any other request code belong to other requests and are ignored here.
        if (requestCode != 18621) {
            return;
        }

        // Loops over permissions.length and indexes grantResults with the same index, relying on
        // the two arrays having matching lengths.
        int length = permissions.length;
        for (int index = 0; index < length; index++) {
            // The first denied entry decides the outcome; e.g. for [WRITE granted, READ denied],
            // index 1 takes this branch and onPermissionGranted is never called.
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                q.a.d_2.l(String.valueOf(kotlin.i0.l_2.d(permissions)) + " " + kotlin.i0.l_2.c(grantResults));
                // shouldShowRequestPermissionRationale is true when the user can still be asked
                // again, so the denied callback handles that case; otherwise the user is told
                // through the Snackbar.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                    onPermissionDenied.invoke();
                } else {
                    showPermissionDeniedMessage();
                }
                return;
            }
        }

        // Reached only when no entry is denied, which includes an empty permissions array.
        onPermissionGranted.invoke();
    }

    public final void requestStoragePermissions(Function0<Unit> onPermissionGranted,
            Function0<Unit> onPermissionDenied) {
        // The callbacks are stored before the request is made, so the result handler finds them in
        // place.
        this.onPermissionGranted = onPermissionGranted;
        this.onPermissionDenied = onPermissionDenied;
        requestPermissions(storagePermissions);
    }

    public final void requestOtherPermissions(Function0<Unit> onPermissionGranted,
            Function0<Unit> onPermissionDenied) {
        this.onPermissionGranted = onPermissionGranted;
        this.onPermissionDenied = onPermissionDenied;
        requestPermissions(PermissionConstants.getPermissions());
    }
}
