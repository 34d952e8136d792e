/*
 * Binds near-me rows to a RecyclerView, where each row holds up to four point-of-interest views
 * filled from one NearMeItemsModel. The first slot is always filled. The second to fourth slots
 * are filled only when their icon resource is not -1, and are hidden otherwise. Every slot shares
 * the single listener passed to the adapter, and loadData swaps the whole list and redraws all
 * rows.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.welcome.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.custom_views.PointOfInterestSingleItemCustomView
import lanrivel.androidapp.com.lanrivel.databinding.NearMeSingleItemLayoutBinding
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.model.NearMeItemsModel

class NearMeAdapter(var onPointOfInterestSingleItemListener: PointOfInterestSingleItemCustomView.OnPointOfInterestSingleItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Private, so loadData is the only way to change the rows.
   */
  private val nearMeItemModelList: MutableList<NearMeItemsModel> = mutableListOf()

  @SuppressLint("NotifyDataSetChanged")
  fun loadData(list: List<NearMeItemsModel>) {
    nearMeItemModelList.clear()
    nearMeItemModelList.addAll(list)
    notifyDataSetChanged()
  }

  /**
   * Returns the narrower NearMeViewHolder type, so the type check in onBindViewHolder always
   * passes.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearMeViewHolder {
    val layoutInflater = LayoutInflater.from(parent.context)
    return NearMeViewHolder(NearMeSingleItemLayoutBinding.inflate(layoutInflater, parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is NearMeViewHolder) holder.onBindData(nearMeItemModelList[position])
  }

  override fun getItemCount(): Int {
    return nearMeItemModelList.size
  }

  inner class NearMeViewHolder(var binding: NearMeSingleItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("NotifyDataSetChanged", "UseCompatLoadingForDrawables")
    fun onBindData(nearMeItemModel: NearMeItemsModel) {
      with(binding) {
        // The first slot has no -1 check and its visibility is never set, so it is always filled
        // from whatever the model holds.
        firstPointOfInterest.initPointOfInterest(
            iconResDrawable = nearMeItemModel.nearMeDrawableIcon,
            titleValue = nearMeItemModel.nearMeTitleText,
            tagValue = nearMeItemModel.nearMeTag,
            listener = onPointOfInterestSingleItemListener)

        // Visibility is set in both branches because holders are reused, and a slot hidden for one
        // row must be shown again when a later row fills it. For example, a model with the second
        // icon set and the third and fourth at -1 shows two slots.
        if(nearMeItemModel.nearMeDrawableIconSecond != -1) {
          secondPointOfInterest.visibility = View.VISIBLE
          secondPointOfInterest.initPointOfInterest(
              iconResDrawable = nearMeItemModel.nearMeDrawableIconSecond,
              titleValue = nearMeItemModel.nearMeTitleTextSecond,
              tagValue = nearMeItemModel.nearMeTagSecond,
              listener = onPointOfInterestSingleItemListener)
        } else {
          // INVISIBLE rather than GONE keeps the empty slot's space, so the filled slots stay in
          // the same positions in every row.
          secondPointOfInterest.visibility = View.INVISIBLE
        }


        if(nearMeItemModel.nearMeDrawableIconThird != -1) {
          thirdPointOfInterest.visibility = View.VISIBLE
          thirdPointOfInterest.initPointOfInterest(
              iconResDrawable = nearMeItemModel.nearMeDrawableIconThird,
              titleValue = nearMeItemModel.nearMeTitleTextThird,
              tagValue = nearMeItemModel.nearMeTagThird,
              listener = onPointOfInterestSingleItemListener)
        } else {
          thirdPointOfInterest.visibility = View.INVISIBLE
        }

        if(nearMeItemModel.nearMeDrawableIconFourth != -1) {
          fourthPointOfInterest.visibility = View.VISIBLE
          fourthPointOfInterest.initPointOfInterest(
              iconResDrawable = nearMeItemModel.nearMeDrawableIconFourth,
              titleValue = nearMeItemModel.nearMeTitleTextFourth,
              tagValue = nearMeItemModel.nearMeTagFourth,
              listener = onPointOfInterestSingleItemListener)
        } else {
          fourthPointOfInterest.visibility = View.INVISIBLE
        }
      }
    }
  }
}
