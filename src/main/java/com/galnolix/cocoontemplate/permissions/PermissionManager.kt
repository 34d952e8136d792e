package com.galnolix.cocoontemplate.permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks and requests. Results of a request come back through the activity's
 * onRequestPermissionsResult, which passes them on to onRequestPermissionsResult here.
 */
class PermissionManager {
    companion object {
        private const val PERMISSION_REQUEST_CODE = 1001

        fun permissionGranted(activity: Activity, permission: String): Boolean {
            return isPermissionGranted(activity, permission)
        }

        fun isPermissionGranted(context: Context, permission: String): Boolean {
            return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Reports each permission that is already granted and asks the user for the others. When
         * none is missing, the check finishes at once.
         */
        fun requestPermission(activity: Activity, listener: OnPermissionListener, vararg permissions: String) {
            val missingPermissions = permissions.filter { !isPermissionGranted(activity, it) }
            permissions.filter { it !in missingPermissions }.forEach { listener.onPermissionAlreadyGranted(it) }
            if (missingPermissions.isEmpty()) {
                listener.onPermissionCheckFinished()
            } else {
                ActivityCompat.requestPermissions(activity, missingPermissions.toTypedArray(), PERMISSION_REQUEST_CODE)
            }
        }

        /**
         * A refused permission whose rationale may no longer be shown was refused with "never ask
         * again". Results of other request codes are ignored.
         */
        fun onRequestPermissionsResult(activity: Activity, listener: OnPermissionListener, requestCode: Int,
                                       permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != PERMISSION_REQUEST_CODE) return
            permissions.forEachIndexed { index, permission ->
                when {
                    grantResults.getOrNull(index) == PackageManager.PERMISSION_GRANTED -> listener.onPermissionGranted(permission)
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> listener.onPermissionDenied(permission)
                    else -> listener.onNeverAskAgain(permission)
                }
            }
            listener.onPermissionCheckFinished()
        }
    }

    /**
     * Every method has an empty default, so implementers override only what they need.
     */
    interface OnPermissionListener {
        fun onPermissionDenied(permissionName: String) {}
        fun onNeverAskAgain(permissionName: String) {}
        fun onPermissionGranted(permissionName: String) {}
        fun onPermissionCheckFinished() {}
        fun onPermissionAlreadyGranted(permissionName: String) {}
    }
}
