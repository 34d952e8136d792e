/*
 * Adds profile-photo picking and upload to an activity, and the class is open so other activities
 * can extend it. A profile picture click asks for camera and storage permissions and tries to open
 * the gallery-or-camera chooser. The chooser opens only once all three permissions are held, so on
 * a first click it opens after the permission result arrives. A picked bitmap is kept in the
 * bitmap field and uploaded through UserPhotoRequest with this activity passed along.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.Manifest
import android.graphics.Bitmap

import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.image.ImagePicker
import com.galnolix.cocoontemplate.permissions.PermissionManager

import lanrivel.androidapp.com.lanrivel.custom_views.ProfileImageView
import lanrivel.androidapp.com.lanrivel.user.UserPhotoRequest

open class ImagePickerProfile : CocoonActivity(), PermissionManager.OnPermissionListener, ProfileImageView.OnProfilePictureListener, ImagePicker.ImageListener {

    protected var isProfileView : Boolean = false
    protected var profileImageView: ProfileImageView? = null
    protected var bitmap: Bitmap? = null

    override fun onProfilePictureClicked() {
        PermissionManager.requestPermission(this,
            this,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Called right away as well as after the permission result, so the chooser opens at once
        // when the permissions were already granted.
        startImagePicker()
    }

    private fun isPermissionsGranted(): Boolean {
        return (PermissionManager.isPermissionGranted(this,
            Manifest.permission.CAMERA) && PermissionManager.isPermissionGranted(this,
            Manifest.permission.READ_EXTERNAL_STORAGE) &&
            PermissionManager.isPermissionGranted(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE))
    }

    override fun onResponse(data: String?, url: String?) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionManager.onRequestPermissionsResult(
            this,
            this,
            requestCode,
            permissions,
            grantResults
        )
        // Runs for every permission result in this activity, whatever the request code, and
        // startImagePicker rechecks all three permissions before opening the chooser.
        startImagePicker()
    }

    override fun onPermissionDenied(permissionName: String) {
    }

    override fun onNeverAskAgain(permissionName: String) {
    }

    override fun onPermissionGranted(permissionName: String) {
    }

    override fun onPermissionCheckFinished() {
    }

    override fun onPermissionAlreadyGranted(permissionName: String) {
    }

    override fun onImagePicked(bitmap: Bitmap?) {
        // A null bitmap skips both the stored copy and the upload, leaving any earlier bitmap in
        // place.
        bitmap?.let {
            this.bitmap = bitmap
            UserPhotoRequest.uploadPhoto(bitmap, this)
        }
    }

    override fun onImagePickedBinary(data: String?, requestCode: Int) {
        super.onImagePickedBinary(data, requestCode)
    }

    private fun startImagePicker() {
        if (isPermissionsGranted()) {
            ImagePicker.chooseFromGalleryOrCamera(this)
        }
    }
}
