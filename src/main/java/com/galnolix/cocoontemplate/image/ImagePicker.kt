/*
 * Lets an activity or fragment get an image from the gallery or the camera, or, for fragments
 * only, a PNG, JPEG, GIF or PDF file, and offers helpers to scale, rotate and convert bitmaps to
 * and from Base64. Activity flows launch through two ActivityResultLaunchers held in the
 * companion. initActivityResultCamera and initActivityResultGallery must register them before the
 * camera or gallery is opened, or the launch does nothing. Fragment flows use
 * startActivityForResult with the GALLERY, CAMERA and ANY_FILE codes, and the fragment must pass
 * its onActivityResult to onActivityResultFragment. A camera capture first creates a MediaStore
 * entry and saves its URI in preferences under "last_image_uri", and both camera result paths read
 * the image back from that saved URI. Results reach the caller through ImageListener: activities
 * get a decoded Bitmap, and fragments get a URI string with its request code.
 */
package com.galnolix.cocoontemplate.image

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.galnolix.cocoontemplate.R
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.base_classes.CocoonActivity
import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.galnolix.cocoontemplate.permissions.PermissionManager.Companion.permissionGranted
import com.galnolix.cocoontemplate.preferences.PrefsUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import kotlin.math.sqrt

/**
 * All members live in the companion object, so the launcher fields are shared by every caller, and
 * each later init call replaces the earlier registration.
 */
class ImagePicker {
    companion object {
        /**
         * Checks CAMERA first, then WRITE_EXTERNAL_STORAGE, and reports only the first missing one
         * with a toast. It does not request the permission. The capture goes through resultCamera,
         * so initActivityResultCamera must already have run for this activity.
         */
        fun takePhotoFromCamera(activity: Activity) {
            if (!permissionGranted(activity, Manifest.permission.CAMERA)) {
                Toast.makeText(
                    activity,
                    "Camera permission not granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!permissionGranted(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                Toast.makeText(
                    activity,
                    "Write ext storage permission not granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                startCamera(activity)
            }
        }

        /**
         * Same checks as the activity overload. requireActivity throws if the fragment is not
         * attached, and the capture result comes back to the fragment's onActivityResult with the
         * CAMERA code.
         */
        fun takePhotoFromCamera(cocoonFragment: CocoonFragment) {
            if (!permissionGranted(
                    cocoonFragment.requireActivity(),
                    Manifest.permission.CAMERA
                )
            ) {
                Toast.makeText(
                    cocoonFragment.context,
                    "Camera permission not granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!permissionGranted(
                    cocoonFragment.requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                Toast.makeText(
                    cocoonFragment.context,
                    "Write ext storage permission not granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                startCameraFragment(cocoonFragment)
            }
        }

        fun chooseFromGalleryOrCamera(activity: CocoonActivity) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(null)
            val items = arrayOf<CharSequence>(
                CocoonApplication.getInstance().getString(R.string.select_photo_from_gallery),
                CocoonApplication.getInstance().getString(R.string.capture_photo_from_camera)
            )
            // The index passed to the click handler is the position in items, so the order of the
            // array must match the when branches: 0 is the gallery and 1 is the camera.
            builder.setItems(items) { _: DialogInterface?, which: Int ->
                when (which) {
                    0 -> {
                        openGallery(activity)
                    }
                    1 -> {
                        takePhotoFromCamera(activity)
                    }
                }
            }
            builder.show()
        }

        fun chooseFromGalleryOrCameraFragment(cocoonFragment: CocoonFragment) {
            // context!! throws if the fragment is detached when the dialog is built.
            val builder = AlertDialog.Builder(cocoonFragment.context!!)
            builder.setTitle(null)
            val items = arrayOf<CharSequence>(
                CocoonApplication.getInstance().getString(R.string.select_photo_from_gallery),
                CocoonApplication.getInstance().getString(R.string.capture_photo_from_camera)
            )
            builder.setItems(items) { _: DialogInterface?, which: Int ->
                when (which) {
                    0 -> {
                        openGalleryFragment(cocoonFragment)
                    }
                    1 -> {
                        takePhotoFromCamera(cocoonFragment)
                    }
                }
            }
            builder.show()
        }

        fun chooseFromGalleryOrCameraFragmentOrAnyFile(cocoonFragment: CocoonFragment) {
            val builder = AlertDialog.Builder(cocoonFragment.context!!)
            builder.setTitle(null)
            val items = arrayOf<CharSequence>(
                CocoonApplication.getInstance().getString(R.string.select_photo_from_gallery),
                CocoonApplication.getInstance().getString(R.string.capture_photo_from_camera),
                CocoonApplication.getInstance().getString(R.string.select_other_file)
            )
            // Index 2 matches the third entry, select_other_file, which is offered only in this
            // fragment dialog.
            builder.setItems(items) { _: DialogInterface?, which: Int ->
                when (which) {
                    0 -> {
                        openGalleryFragment(cocoonFragment)
                    }
                    1 -> {
                        takePhotoFromCamera(cocoonFragment)
                    }
                    2 -> {
                        openAllFilesSection(cocoonFragment)
                    }
                }
            }
            builder.show()
        }

        private fun openAllFilesSection(cocoonFragment: CocoonFragment) {
            val intent = Intent(
                Intent.ACTION_GET_CONTENT,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            )
            val mimeTypes = listOf("image/png", "image/jpeg", "image/gif", "application/pdf")
            intent.type = "*/*"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.toTypedArray())
            // The chosen file comes back through onActivityResultFragment under ANY_FILE as a URI
            // string and is never decoded here.
            cocoonFragment.startActivityForResult(intent, ANY_FILE)
        }

        /**
         * Inserting an empty MediaStore row gives a content URI before the camera runs, and
         * EXTRA_OUTPUT tells the camera to write the full-size image there. If insert returns
         * null, the saved preference text becomes "null".
         */
        private fun startCamera(cocoonActivity: Activity) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            val imageUri = cocoonActivity.contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // Stored so the camera result callback can read the captured image back
            PrefsUtils.instance().saveStringToPrefs("last_image_uri", "$imageUri")
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            // If initActivityResultCamera was never called, resultCamera is null and this line
            // silently does nothing.
            resultCamera?.launch(intent)
        }

        private fun startCameraFragment(cocoonFragment: CocoonFragment) {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, "New Picture")
            values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera")
            // If the fragment has no context, the chain yields null and the camera gets no output
            // URI.
            val imageUri = cocoonFragment.context?.contentResolver?.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                values
            )
            // Uses the same key as the activity path, so only the most recent capture URI is kept,
            // and a second capture started before the first returns overwrites it.
            PrefsUtils.instance().saveStringToPrefs("last_image_uri", "$imageUri")
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            cocoonFragment.startActivityForResult(cameraIntent, CAMERA)
        }

        /**
         * Opens the system image picker on the external images collection once
         * READ_EXTERNAL_STORAGE is granted. Otherwise it shows a toast and opens nothing.
         */
        private fun openGallery(cocoonActivity: CocoonActivity) {
            if (!permissionGranted(
                    cocoonActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                Toast.makeText(
                    cocoonActivity,
                    "read ext storage permission not granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val intent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // The pick result is handled by the callback registered in
                // initActivityResultGallery. Without that registration nothing launches.
                resultGallery?.launch(intent)
            }
        }

        private fun openGalleryFragment(cocoonFragment: CocoonFragment) {
            if (!permissionGranted(
                    cocoonFragment.requireActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                Toast.makeText(
                    cocoonFragment.requireContext(),
                    "read ext storage permission not granted",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val pickPhoto = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // The chosen image returns to the fragment under the GALLERY code, which
                // onActivityResultFragment turns into a URI string.
                cocoonFragment.startActivityForResult(pickPhoto, GALLERY)
            }
        }

        /**
         * registerForActivityResult must be called while the activity is being created, before it
         * is started, or AndroidX throws. A cancelled capture has a result code other than
         * RESULT_OK, so the listener is not called at all.
         */
        fun initActivityResultCamera(cocoonActivity: CocoonActivity, listener: ImageListener) {
            resultCamera = cocoonActivity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    var imageUriStr: String? = null
                    val instance = PrefsUtils.instance()
                    if (instance != null) {
                        // The result intent is not read, because the image was written to the URI
                        // that startCamera saved. If PrefsUtils has no instance, imageUriStr stays
                        // null.
                        imageUriStr = instance.getStringFromPrefs("last_image_uri")
                    }
                    try {
                        // API 28 and above decode through ImageDecoder, and older versions use
                        // MediaStore.Images.Media.getBitmap.
                        val bitmap: Bitmap? =
                            if (SDK_INT >= 28) {
                                val imageUri = Uri.parse(imageUriStr)
                                val source = imageUri?.let {
                                    cocoonActivity.getContentResolver()?.let { it1 ->
                                        ImageDecoder.createSource(
                                            it1, it
                                        )
                                    }
                                }
                                source?.let { ImageDecoder.decodeBitmap(it) }
                            } else {
                                MediaStore.Images.Media.getBitmap(
                                    cocoonActivity.contentResolver,
                                    Uri.parse(imageUriStr)
                                )
                            }
                        listener.onImagePicked(bitmap)
                    } catch (e: IOException) {
                        // ImageDecoder.DecodeException extends IOException, so an unreadable or
                        // undecodable image also ends here and the listener receives null.
                        e.printStackTrace()
                        listener.onImagePicked(null)
                    }
                }
            }
        }

        /**
         * Registers the gallery launcher. Like the camera launcher, it must be registered before
         * the activity starts, and it calls the listener only on RESULT_OK.
         */
        fun initActivityResultGallery(cocoonActivity: CocoonActivity, listener: ImageListener) {
            resultGallery = cocoonActivity.registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    var imageUri: Uri? = null
                    if (data != null) {
                        // The picked image URI arrives as the result intent's data. It stays null
                        // when the intent is missing.
                        imageUri = data.data
                    }
                    try {
                        val bitmap: Bitmap? =
                            if (SDK_INT >= 28) {
                                // With a null URI on API 28 and above, source is null, so the
                                // listener gets a null bitmap rather than an exception.
                                val source = imageUri?.let {
                                    cocoonActivity.getContentResolver()?.let { it1 ->
                                        ImageDecoder.createSource(
                                            it1, it
                                        )
                                    }
                                }
                                source?.let { ImageDecoder.decodeBitmap(it) }
                            } else {
                                MediaStore.Images.Media.getBitmap(
                                    cocoonActivity.contentResolver, imageUri
                                )
                            }
                        listener.onImagePicked(bitmap)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        listener.onImagePicked(null)
                    }
                }
            }
        }

        /**
         * Dispatches on the request code and hands the listener a URI string, never a bitmap. On
         * GALLERY and ANY_FILE a null intent is ignored and the listener is not called. Non-OK
         * results are ignored too.
         */
        fun onActivityResultFragment(
            requestCode: Int,
            resultCode: Int,
            data: Intent?,
            cocoonFragment: CocoonFragment,
            listener: ImageListener
        ) {
            if (resultCode == Activity.RESULT_OK && requestCode == GALLERY) {
                if (data != null) {
                    val selectedImageUri = data.data
                    try {
                        // String interpolation turns a null data URI into the text "null". The
                        // catch blocks only see an IOException thrown by the listener itself, and
                        // then report null with request code -1.
                        listener.onImagePickedBinary("$selectedImageUri", GALLERY)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        listener.onImagePickedBinary(null, -1)
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == CAMERA) {
                // As in the activity camera path, the captured image is found through the URI
                // saved before launch, not through data.
                val selectedImageUriStr = PrefsUtils.instance().getStringFromPrefs("last_image_uri")
                try {
                    listener.onImagePickedBinary(selectedImageUriStr, CAMERA)
                } catch (e: IOException) {
                    e.printStackTrace()
                    listener.onImagePickedBinary(null, -1)
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == ANY_FILE) {
                if (data != null) {
                    val selectedImageUriStr = data.data
                    try {
                        listener.onImagePickedBinary("$selectedImageUriStr", ANY_FILE)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        listener.onImagePickedBinary(null, -1)
                    }
                }
            }
        }

        /**
         * The input must be non-null, because !! throws otherwise. When the longer side is above
         * 650 or below 500, the image is scaled so that side becomes 650. For example, 1300x975
         * scales by 0.5 to 650x487, and 400x300 scales up by 1.625 to 650x487. A longer side from
         * 500 to 650 returns the same bitmap.
         */
        fun resizeForPreviewAndUpload(originalFullSize: Bitmap?): Bitmap {
            val width = originalFullSize!!.width
            val height = originalFullSize.height
            val largestBound = if (width > height) width else height
            return if (largestBound > MAX_IMAGE_SIDE || largestBound < MINIMUM_WIDTH) {
                resize(
                    originalFullSize,
                    calculateResizeFactor(largestBound)
                )
            } else originalFullSize
        }

        /**
         * Turns a URI into a file path. A content URI from the Google Photos authority returns its
         * last path segment, and other content URIs query the DATA column. A file URI returns its
         * path, and any other scheme returns null. The scheme!! throws for a URI that has no
         * scheme.
         */
        private fun getRealPath(context: Context, uri: Uri): String? {
            if (uri.scheme!!.equals("content", ignoreCase = true)) {
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(
                    context,
                    uri,
                    null,
                    null
                )
            } else if (uri.scheme!!.equals("file", ignoreCase = true)) {
                return uri.path
            }
            return null
        }

        private fun getDataColumn(
            context: Context, uri: Uri, selection: String?,
            selectionArgs: Array<String>?
        ): String? {
            var cursor: Cursor? = null
            // Queries only the DATA column and reads it from the first row. getColumnIndexOrThrow
            // throws if the provider does not expose that column.
            val column = MediaStore.MediaColumns.DATA
            val projection = arrayOf(column)
            try {
                cursor = context.contentResolver.query(
                    uri, projection, selection, selectionArgs,
                    null
                )
                if (cursor != null && cursor.moveToFirst()) {
                    val index = cursor.getColumnIndexOrThrow(column)
                    return cursor.getString(index)
                }
            } finally {
                // Runs on every exit, including the early return with a value, so the cursor is
                // always closed.
                cursor?.close()
            }
            return null
        }

        private fun isGooglePhotosUri(uri: Uri): Boolean {
            return "com.google.android.apps.photos.content" == uri.authority
        }


        /**
         * The float division keeps the fraction, so a longer side of 1000 gives 650 / 1000 = 0.65
         * rather than 0.
         */
        private fun calculateResizeFactor(largestBound: Int): Float {
            return MAX_IMAGE_SIDE / largestBound.toFloat()
        }

        /**
         * Rotates a copy of the given bitmap
         * @param resizedBitmap the bitmap resized for preview and upload
         * @param rotation the rotation value in Degrees
         * @return the rotated bitmap
         */
        fun rotateImage(resizedBitmap: Bitmap?, rotation: Int): Bitmap? {
            var resizedBitmap = resizedBitmap
            val matrix = Matrix()
            // postRotate turns about the origin. createBitmap with this matrix shifts the result
            // back into view, so a 90 or 270 degree turn swaps the sides: 800x600 becomes 600x800.
            matrix.postRotate(rotation.toFloat())
            resizedBitmap = resizedBitmap?.let {
                Bitmap.createScaledBitmap(
                    it,
                    it.width, it.height, true
                )
            }
            // A null input gives null, and no rotation is attempted.
            return resizedBitmap?.let {
                Bitmap.createBitmap(
                    it, 0, 0, it.width,
                    it.height, matrix, true
                )
            }
        }

        /**
         * Decodes the file and re-encodes it as JPEG at quality 100, so any source format comes
         * out as JPEG bytes. decodeFile returns null for data it cannot decode, and the compress
         * call then throws.
         */
        fun convertToString(file: File): String {
            val bmp = BitmapFactory.decodeFile(file.absolutePath)
            val baos = ByteArrayOutputStream()
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                val byteArrayVar = baos.toByteArray()

            // Base64.DEFAULT inserts line breaks into the output, so callers that need one-line
            // text must use other flags.
            return Base64.encodeToString(byteArrayVar, Base64.DEFAULT)
        }

        /**
         * MAX_SIZE is a pixel-count limit. For example, 4000x3000 with MAX_SIZE 3,000,000 gives
         * 12,000,000 / 3,000,000 = 4, so the ratio is 2 and the result is 2000x1500. The division
         * is an Int division, so the quotient is truncated before the square root.
         */
        fun reduceBitmapSize(bitmap: Bitmap, MAX_SIZE: Int): Bitmap {

            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height
            val ratioSquare: Double =
                (bitmapHeight * bitmapWidth / MAX_SIZE).toDouble()
            // When the image is already within the limit, the same bitmap object comes back and no
            // copy is made.
            if (ratioSquare <= 1) return bitmap
            val ratio = sqrt(ratioSquare)

            val requiredHeight = Math.round(bitmapHeight / ratio).toInt()
            val requiredWidth = Math.round(bitmapWidth / ratio).toInt()

            return Bitmap.createScaledBitmap(bitmap, requiredWidth, requiredHeight, true)

        }

        /**
         * Scales both sides by the factor, truncating to whole pixels, so 1300x975 at 0.5 becomes
         * 650x487. The identity matrix then makes an unrotated bitmap from the scaled one.
         */
        fun resize(bitmap: Bitmap, size: Float): Bitmap {
            val matrix = Matrix()
            val resizedBitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * size).toInt(), (bitmap.height * size).toInt(), true)
            return Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.width, resizedBitmap.height, matrix, true)
        }

        /**
         * Produces the same JPEG quality-100 Base64 text as the File overload, but starts from a
         * bitmap that is already decoded.
         */
        fun convertToString(bitmap: Bitmap): String {
            val baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val byteArrayVar = baos.toByteArray()
            return Base64.encodeToString(byteArrayVar, Base64.DEFAULT)
        }

        /**
         * PNG is lossless, so the quality argument has no effect, and the output keeps alpha,
         * unlike the JPEG converters above.
         */
        fun convertToBase64(bitmap: Bitmap) : String {
            val byteArrayOutputStream = ByteArrayOutputStream()

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)

            val byteArray = byteArrayOutputStream.toByteArray()
            return Base64.encodeToString(byteArray, Base64.DEFAULT)
        }

        fun convertToBitmap(base64Str: String): Bitmap {
            
            // Drops a data URI prefix such as "data:image/png;base64," if present
            var imageData = base64Str.substring(base64Str.indexOf(",") + 1)
            
            // Base64.decode throws IllegalArgumentException on malformed input. Bytes that are not
            // an image make decodeByteArray return null.
            val decodedBytes = Base64.decode(
                
                imageData, Base64.DEFAULT)
            
            return BitmapFactory.decodeByteArray(
            
                decodedBytes, 0,
                
                decodedBytes.size)
        
        }

        /**
         * Unlike convertToBitmap, no data URI prefix is removed, so the whole string must be plain
         * Base64.
         */
        fun convertToBitmapOne(base64Str: String?): Bitmap? {
            val decodedBytes: ByteArray = Base64.decode(
                base64Str,
                Base64.DEFAULT
            )
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
        }
            fun convertToBitmap(file: File): Bitmap {
                return BitmapFactory.decodeFile(file.absolutePath)
            }

        /**
         * Versions below Q use getBitmap, and Q and later use ImageDecoder. An IOException from
         * either is not caught here and reaches the caller. requireActivity throws if the fragment
         * is detached.
         */
        fun convertUriToBitmap(fileUri: Uri, fragment: CocoonFragment): Bitmap? {
            val bitmap: Bitmap = if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getBitmap(
                    fragment.requireActivity().contentResolver, fileUri
                )
            } else {
                val source = ImageDecoder.createSource(fragment.requireActivity().contentResolver, fileUri)
                ImageDecoder.decodeBitmap(source)
            }
            return bitmap
        }

        /**
         * The target length in pixels for the longer side in resizeForPreviewAndUpload.
         */
        private const val MAX_IMAGE_SIDE = 650
        /**
         * Despite its name, this is compared against the longer side, not the width. Images whose
         * longer side is under it are scaled up to MAX_IMAGE_SIDE.
         */
        private const val MINIMUM_WIDTH = 500
        /**
         * The three request codes must stay distinct, because onActivityResultFragment tells the
         * fragment results apart only by these values.
         */
        private const val GALLERY = 1
        private const val CAMERA = 2
        private const val ANY_FILE = 3
        /**
         * Both launchers stay null until their init method runs, and the launch calls check for
         * null rather than throw.
         */
        private var resultCamera: ActivityResultLauncher<Intent>? = null
        private var resultGallery: ActivityResultLauncher<Intent>? = null
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one its flow
     * uses. The activity launchers call onImagePicked, and the fragment results call
     * onImagePickedBinary with a request code, or with -1 when the listener threw an IOException.
     */
    interface ImageListener {
        fun onImagePicked(bitmap: Bitmap?) {}
        fun onImagePickedBinary(uri: String?, requestCode: Int) {}
    }
}
