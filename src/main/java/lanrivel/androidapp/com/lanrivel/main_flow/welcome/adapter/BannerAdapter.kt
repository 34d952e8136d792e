/*
 * Shows banner models in a RecyclerView. Each card decodes its image string into a bitmap and
 * passes a click to the listener when the banner has a link. loadBanners replaces the whole list
 * and redraws every row, so callers pass the full set each time.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.welcome.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galnolix.cocoontemplate.application.CocoonApplication
import com.galnolix.cocoontemplate.database.BannerModel
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import com.galnolix.cocoontemplate.image.ImagePicker
import lanrivel.androidapp.com.lanrivel.databinding.BannerCardsLayoutBinding
import lanrivel.androidapp.com.lanrivel.extensions.setImageWithoutPlaceHolder

class BannerAdapter(val onBannerListener: OnBannerListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Holds the rows being shown; loadBanners clears and refills this same list object in place.
   */
  var bannerList: MutableList<BannerModel> = mutableListOf()

  fun loadBanners(list: List<BannerModel>) {
    bannerList.clear()
    bannerList.addAll(list)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return BannerViewHolder(BannerCardsLayoutBinding.inflate(layoutInflater, parent, false))
  }

  override fun getItemCount(): Int {
    return bannerList.size
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // onCreateViewHolder only ever returns BannerViewHolder, so this type check always passes.
    if (holder is BannerViewHolder) holder.onBindData(bannerList[position])
  }

  inner class BannerViewHolder(var binding: BannerCardsLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun onBindData(bannerModel: BannerModel) {
      with(binding) {
        // The view is cleared first, so it stays empty when the image string is empty or fails
        // to convert to a bitmap.
        Glide.with(CocoonApplication.getInstance()).clear(bannerImage)
        if (bannerModel.bannerImage.isNotEmptyOrNullOrNullString()) {
          // The bitmap is set only when conversion returns non-null, so a recycled card never
          // keeps the previous banner's picture.
          val bitmap: Bitmap? = ImagePicker.convertToBitmap(bannerModel.bannerImage)
          if (null != bitmap) {
            bannerImage.setImageWithoutPlaceHolder(bitmap)
          }
        }
        // The click listener is reassigned on each bind, so a recycled card always opens its
        // current banner; a banner whose link fails the check ignores clicks.
        root.setOnClickListener {
          if (bannerModel.bannerUrl.isNotEmptyOrNullOrNullString())
            onBannerListener.onBannerClicked(bannerModel.bannerUrl)
        }
      }
    }
  }

  interface OnBannerListener {
    fun onBannerClicked(link: String)
  }
}
