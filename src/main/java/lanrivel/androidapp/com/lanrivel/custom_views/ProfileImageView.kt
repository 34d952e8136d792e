/*
 * Wraps an inflated profile-image layout in a FrameLayout that reports taps and exports its
 * picture. Each constructor inflates the binding, attaches its root and routes clicks on
 * profileImage through onClick to the listener set by setOnProfileListener. setImage both
 * remembers the bitmap and draws it. getImageAsBitmap returns the remembered bitmap, while
 * getImageBaseOn64 reads the picture back from the image view's drawable.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.galnolix.cocoontemplate.image.ImagePicker

import lanrivel.androidapp.com.lanrivel.databinding.LayoutProfileImageViewBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImage

class ProfileImageView : FrameLayout, View.OnClickListener {

    var binding: LayoutProfileImageViewBinding? = null
    private var listener: OnProfilePictureListener? = null

    /**
     * Holds the last bitmap passed to setImage; it stays null until then, so getImageAsBitmap
     * returns null for a view that was never given an image.
     */
    private var bitmap: Bitmap? = null

    override fun onClick(v: View?) {
        listener?.onProfilePictureClicked()
    }

    fun setOnProfileListener(listener: OnProfilePictureListener) {
        this.listener = listener
    }

    constructor(context: Context) : super(context) {
        binding = LayoutProfileImageViewBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { it1 -> addView(it1) }

        binding?.profileImage?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutProfileImageViewBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { it1 -> addView(it1) }

        binding?.profileImage?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = LayoutProfileImageViewBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { it1 -> addView(it1) }

        binding?.profileImage?.setOnClickListener(this)
    }

    fun setImage(bitmap: Bitmap) {
        this.bitmap = bitmap
        binding?.profileImage?.let {
            // This two-argument call resolves to the imported extension, not to this one-argument
            // member, so it does not recurse.
            setImage(
                it,
                bitmap,
            )
        }
    }

    fun getImageAsBitmap(): Bitmap? {
        return bitmap
    }

    /**
     * Prepends the data URI prefix to whatever ImagePicker.convertToString returns; the bitmap
     * comes from the drawable currently shown, not from the stored field.
     */
    fun getImageBaseOn64(): String {
        return BASE64_IMAGE_CODE + ImagePicker.convertToString(
            (binding?.profileImage?.drawable as BitmapDrawable).bitmap
        )
    }

    companion object {
        private const val BASE64_IMAGE_CODE = "data:image/jpeg;base64,"
    }


    interface OnProfilePictureListener {
        fun onProfilePictureClicked()
    }
}
