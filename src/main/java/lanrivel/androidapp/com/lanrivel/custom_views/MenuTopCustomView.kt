/*
 * Shows a customer name and a round profile picture in a header and reports taps on the whole
 * header to one listener. Each constructor adds the inflated layout as a child and registers the
 * view as its own click listener. A host then passes a listener to initListener and pushes data
 * through setUserName and setCustomerImage.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galnolix.cocoontemplate.database.MsisdnInfoModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.MenuTopProfileViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.setCircleGlideImage
import lanrivel.androidapp.com.lanrivel.utils.Constant

class MenuTopCustomView : FrameLayout, View.OnClickListener {

    /**
     * This initializer runs before any constructor body, so each constructor can add the root. The
     * layout is inflated with no parent and attached by addView.
     */
    private var binding: MenuTopProfileViewLayoutBinding? =
        MenuTopProfileViewLayoutBinding.inflate(LayoutInflater.from(context))
    private var menuProfileClick: MenuProfileClick? = null

    constructor(context: Context) : super(context) {
        addView(binding?.root)
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(binding?.root)
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        addView(binding?.root)
        setOnClickListener(this)
    }

    fun setUserName(msisdnInfoModel: MsisdnInfoModel?) {
        // A "-1" name on customer type 10 is shown as pay-as-you-go
        if (msisdnInfoModel?.customerName.isNotEmptyOrNullOrNullString() && (msisdnInfoModel?.customerName != "-1" || msisdnInfoModel.customerTypeID != Constant.CustomerTypeId.PREPAID_ENUM)) {

            if (msisdnInfoModel?.customerName.isNotEmptyOrNullOrNullString()) {
                binding?.userName?.text = msisdnInfoModel?.customerName
            }

        } else {
            binding?.userName?.let { it.text = context.getString(R.string.pay_as_you_go) }
        }
    }

    fun setCustomerImage(bitmap: Bitmap?) {
        // A null bitmap is passed to the String overload of setCircleGlideImage as an empty
        // string.
        if (bitmap != null) {
            binding?.userImage?.let { it.setCircleGlideImage(bitmap) }
        } else {
            binding?.userImage?.let { it.setCircleGlideImage("") }
        }

    }

    fun initListener(menuProfileClick: MenuProfileClick) {
        this.menuProfileClick = menuProfileClick
    }

    /**
     * Taps that arrive before initListener is called do nothing.
     */
    override fun onClick(v: View?) {
        menuProfileClick?.onMenuProfileClick()
    }

    interface MenuProfileClick {
        fun onMenuProfileClick()
    }
}
