package cz.talsator.clones.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import cz.talsator.annie2.webrtc.PermissionConstants
import cz.talsator.nancybabymonitor.R
import timber.log.Timber

/**
 * Runs runtime permission requests for one activity and reports the outcome to the callbacks given
 * with the latest request. Until such a request, both callbacks do nothing.
 */
class PermissionHelper(private val activity: Activity) {

    private var onPermissionDenied: () -> Unit = {}
    private var onPermissionGranted: () -> Unit = {}

    private fun requestPermissions(permissionsToRequest: Array<String>) {
        // 18621 is the request code checked in onRequestPermissionsResult
        ActivityCompat.requestPermissions(activity, permissionsToRequest, 18621)
    }

    /**
     * The system no longer asks, so the snackbar's button leads to the app's settings page, where
     * the permissions can be granted.
     */
    private fun showPermissionDeniedMessage() {
        showSnackbar(R.string.permission_forbidden) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
        }
    }

    private fun showSnackbar(messageResId: Int, onClick: View.OnClickListener) {
        Snackbar.make(
            activity.findViewById(android.R.id.content),
            activity.getString(messageResId),
            Snackbar.LENGTH_LONG
        ).setAction(activity.getString(android.R.string.ok), onClick).show()
    }

    /**
     * Only results for request code 18621 are handled. The first denied permission decides the
     * outcome and ends the loop. The granted callback runs only when no entry was denied.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode != 18621) return
        for (index in permissions.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                Timber.w("${permissions.asList()} ${grantResults.asList()}")
                // A true rationale means the user can still be asked again, so the caller's denied
                // callback decides what to do. Otherwise the system will not show the dialog
                // again, and the snackbar is shown.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[index])) {
                    onPermissionDenied()
                } else {
                    showPermissionDeniedMessage()
                }
                return
            }
        }
        onPermissionGranted()
    }

    /**
     * Both request methods share one request code and overwrite these callbacks. A second request
     * made before the first result arrives therefore takes over the first one's outcome.
     */
    fun requestStoragePermissions(onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit) {
        this.onPermissionGranted = onPermissionGranted
        this.onPermissionDenied = onPermissionDenied
        requestPermissions(storagePermissions)
    }

    fun requestOtherPermissions(onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit) {
        this.onPermissionGranted = onPermissionGranted
        this.onPermissionDenied = onPermissionDenied
        requestPermissions(PermissionConstants.permissions)
    }

    companion object {

        @JvmStatic
        val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        /**
         * Stops at the first permission that is not granted. An empty list yields true.
         */
        fun hasAllRequiredPermissions(context: Context): Boolean = storagePermissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Same check over PermissionConstants' list.
         */
        fun hasAllExtraPermissions(context: Context): Boolean = PermissionConstants.permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }
}
