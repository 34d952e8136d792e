/*
 * Shows a subscriber's name, phone number and plan name in an inflated layout, plus a circular
 * profile image. The binding is inflated in a property initializer, which runs after the
 * FrameLayout super constructor, so `context` is already available. Every constructor then
 * attaches the binding root as the only child. Callers may call `setUserData` and `setImage`
 * independently and in any order after construction.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import lanrivel.androidapp.com.lanrivel.databinding.SubsriptionProfileTopViewBinding
import lanrivel.androidapp.com.lanrivel.extensions.removeCountryCodeAndAddSpaceAfterTwoPosition
import lanrivel.androidapp.com.lanrivel.extensions.setCircleGlideImage
import lanrivel.androidapp.com.lanrivel.main_flow.subscriptions.model.UserSubExtraDataModel

class SubscriptionProfileTopCustomView : FrameLayout {

    private var binding: SubsriptionProfileTopViewBinding? =
        SubsriptionProfileTopViewBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : super(context){
        addView(binding?.root)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        addView(binding?.root)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        addView(binding?.root)
    }

    /**
     * Any null along the chain (the model, `msisdnInfoModel` or the field itself) assigns null
     * text, so stale text from an earlier call is not kept.
     */
    fun setUserData(userData: UserSubExtraDataModel?){
        binding?.userName?.text = userData?.msisdnInfoModel?.customerName
        // The formatting extension runs only when `id` is non-null.
        binding?.telephone?.text =  userData?.msisdnInfoModel?.id?.removeCountryCodeAndAddSpaceAfterTwoPosition()
        binding?.subscriptionType?.text = userData?.msisdnInfoModel?.planName
    }

    fun setImage(bitmap: Bitmap?){
        // A null bitmap is routed to the String overload of `setCircleGlideImage` instead of the
        // Bitmap one, so the image view is still updated.
        if(bitmap != null){
            binding?.userImage?.setCircleGlideImage(bitmap)
        }else{
            binding?.userImage?.setCircleGlideImage("")
        }
    }
}
