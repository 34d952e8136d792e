/*
 * Shows a user's name, phone and round avatar in an inflated profile header. The binding is
 * inflated in the property initializer, which runs after the FrameLayout super constructor, so
 * context is already set, and each constructor only attaches its root. Callers then fill it
 * through setUserData and setImage, and setBackground switches it to a plain colorPrimary
 * background.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.ProfileLayoutCustomViewBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeAndAddSpaceAfterTwoPosition
import lanrivel.androidapp.com.lanrivel.extensions.setCircleGlideImage
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.model.UserProfileTopUp

class ProfileViewCustomView : FrameLayout {

    private var binding: ProfileLayoutCustomViewBinding? =
        ProfileLayoutCustomViewBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context) {
        binding?.root?.let { addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding?.root?.let { addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding?.root?.let { addView(it) }
    }

    /**
     * Only a UserProfileTopUp is read; null or any other type leaves both text fields untouched.
     * The telephone field shows the user id after removeCountryCodeAndAddSpaceAfterTwoPosition
     * reformats it.
     */
    fun setUserData(userData: Any?) {

        (
            when (userData) {
                is UserProfileTopUp -> {
                    binding?.userName?.setText(userData.userData?.customerName)
                    binding?.telephone?.setText(
                        userData.userData?.id?.removeCountryCodeAndAddSpaceAfterTwoPosition()
                    )
                }
                else -> {
                    Unit
                }
            }
            )
    }

    fun setImage(bitmap: Bitmap?) {
        if (bitmap != null) {
            binding?.userImage?.setCircleGlideImage(bitmap)
        } else {
            // A null bitmap is sent to the String overload of setCircleGlideImage with an empty
            // string.
            binding?.userImage?.setCircleGlideImage("")
        }
    }

    fun setBackground() {
        // Takes the backdrop and the subscription label out of the layout before the whole view is
        // painted colorPrimary.
        binding?.backgroundView?.visibility = GONE
        binding?.subscriptionType?.visibility = GONE
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
    }
}
