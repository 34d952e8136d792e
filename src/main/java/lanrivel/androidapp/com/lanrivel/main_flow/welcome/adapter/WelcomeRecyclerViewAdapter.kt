/*
 * Shows a welcome screen as one vertical list whose rows are chosen by each WelcomeModel's
 * welcomeViewType. loadData replaces the backing list and redraws every row. getItemViewType turns
 * the row's type into its enum ordinal, onCreateViewHolder turns that ordinal back into a matching
 * binding and holder, and onBindViewHolder dispatches on the holder's class to fill it. The nested
 * holders send user taps to the shared OnWelcomeRecyclerListener, and the banner and near-me rows
 * each host their own horizontal adapter.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.welcome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.galnolix.cocoontemplate.extensions.isNotEmptyOrNullOrNullString
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.custom_views.PointOfInterestSingleItemCustomView
import lanrivel.androidapp.com.lanrivel.databinding.BannerSectionHorizontalRecyclerLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.CurvyTopLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.EmptyViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.UserDetailsSectionBinding
import lanrivel.androidapp.com.lanrivel.databinding.UserPlanTypeLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.WelcomeFragmentNameDaysSectionLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.WelcomeFragmentNearMeSectionLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.WelcomeFragmentNeedHelpSectionLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.WelcomeFragmentNoLoginUserSectionBinding
import lanrivel.androidapp.com.lanrivel.extensions.setCircleGlideImageWithPlaceHolder
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.helper_classes.SnapToBlock
import lanrivel.androidapp.com.lanrivel.main_flow.welcome.model.WelcomeModel
import lanrivel.androidapp.com.lanrivel.utils.Constant

/**
 * The three listeners are passed on to inner holders and nested adapters.
 * onPointOfInterestSingleItemListener is read only when a NearMeViewHolder is built, so
 * reassigning it affects holders created after that point.
 */
class WelcomeRecyclerViewAdapter(
    val onWelcomeRecyclerListener: OnWelcomeRecyclerListener,
    val onBannerListener: BannerAdapter.OnBannerListener,
    var onPointOfInterestSingleItemListener: PointOfInterestSingleItemCustomView.OnPointOfInterestSingleItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Clearing and then copying the list means later changes to the caller's list do not reach the
     * adapter. notifyDataSetChanged then rebinds every visible row, whatever changed.
     */
    fun loadData(list: List<WelcomeModel>) {
        welcomeModelList.clear()
        welcomeModelList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The viewType is the ordinal produced by getItemViewType. For example, a row whose type is
     * NEAR_ME_SECTION gives that enum's ordinal and lands in the NearMeViewHolder branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when {
            viewType == WelcomeModel.WelcomeViewType.USER_DETAILS_SECTION.ordinal -> {
                val binding = UserDetailsSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserDetailsViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.BANNER_SECTION.ordinal -> {
                val binding =
                    BannerSectionHorizontalRecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.NO_LOGIN_USER_SECTION.ordinal -> {
                val binding =
                    WelcomeFragmentNoLoginUserSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserNoLoginViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.USER_PLAN_TYPE_SECTION.ordinal -> {
                val binding =
                    UserPlanTypeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                UserPlanTypeViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.NEAR_ME_SECTION.ordinal -> {
                val binding =
                    WelcomeFragmentNearMeSectionLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NearMeViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.NAME_DAYS_SECTION.ordinal -> {
                val binding =
                    WelcomeFragmentNameDaysSectionLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NameDaysViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.EMPTY_VIEW_SECTION.ordinal -> {
                val binding =
                    EmptyViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }

            viewType == WelcomeModel.WelcomeViewType.CURVY_TOP.ordinal -> {
                val binding =
                    CurvyTopLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                CurvyViewHolder(binding)
            }

            else -> {
                val binding =
                    WelcomeFragmentNeedHelpSectionLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContactViewHolder(binding)
            }
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        // A row whose welcomeViewType is null throws a NullPointerException here, before any
        // holder is created for it.
        return welcomeModelList[position].welcomeViewType!!.ordinal
    }

    override fun getItemCount(): Int {
        return welcomeModelList.size
    }

    /**
     * This is the single source of rows for the count, the view type and binding, and inner
     * holders also read it by their adapter position.
     */
    private val welcomeModelList  = mutableListOf<WelcomeModel>()

    /**
     * The dispatch goes by holder class rather than by view type. A CurvyViewHolder matches no
     * branch, so curvy rows get no bind call.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is UserDetailsViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is BannerViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is UserNoLoginViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is UserPlanTypeViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is NearMeViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is NameDaysViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is ContactViewHolder -> {
                holder.onBindData(welcomeModelList[position])
            }

            holder is EmptyViewHolder -> {
                holder.onBindData()
            }
        }
    }

    /**
     * Holds the curvy-top layout with nothing to fill.
     */
    inner class CurvyViewHolder(var binding: CurvyTopLayoutBinding) : RecyclerView.ViewHolder(binding.root){
        fun onBindData(){

        }
    }

    /**
     * The inner list, its adapter and the snap are built once per holder and reused across binds,
     * and each bind only swaps the data.
     */
    inner class NearMeViewHolder(var binding: WelcomeFragmentNearMeSectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), SnapToBlock.SnapBlockCallback {
        private val pagerSnapHelper = PagerSnapHelper()
        private val snap: SnapToBlock = SnapToBlock(1)
        var adapter: NearMeAdapter? = NearMeAdapter(onPointOfInterestSingleItemListener)

        init {
            binding.nearMeRecyclerView.adapter = adapter
            // The fling listener is cleared before snap attaches to the same recycler.
            binding.nearMeRecyclerView.onFlingListener = null
            snap.attachToRecyclerView(binding.nearMeRecyclerView)
            snap.setSnapBlockCallback(this)
        }

        override fun onBlockSnapped(snapPosition: Int) {
            super.onBlockSnapped(snapPosition)
        }

        /**
         * The indicators show only when there are at least two items, so with one item they are
         * GONE. Each bind redraws them with the first dot selected.
         */
        fun onBindData(welcomeModel: WelcomeModel) {
            if (welcomeModel.nearMeItemsList.size > 1) {
                binding.nearMeIndicators.visibility = View.VISIBLE
            } else {
                binding.nearMeIndicators.visibility = View.GONE
            }
            adapter?.loadData(welcomeModel.nearMeItemsList)
            // The dot count is read again from the adapter's own list at this holder's position,
            // not from the welcomeModel argument.
            binding.nearMeIndicators.createIndicators(welcomeModelList[absoluteAdapterPosition].nearMeItemsList.size, 0)
        }

        /**
         * Called back by snap, because this holder registered itself in init. It redraws the same
         * number of dots with snapPosition selected.
         */
        override fun onBlockSnap(snapPosition: Int) {
            binding.nearMeIndicators.createIndicators(welcomeModelList[absoluteAdapterPosition].nearMeItemsList.size, snapPosition)
        }

        /**
         * Maps a last-visible item index to an indicator page in blocks of four. For example, 5
         * gives 1, 9 gives 2, and 2 or 12 gives 0.
         */
        private fun findIndicatorSelectedPositionBasedOnItemLastVisiblePosition(lastVisibleItemPosition: Int): Int {
            return when (lastVisibleItemPosition) {
                4,5,6,7->{
                     1
                }
                8,9,10,11->{
                    2
                }
                else-> 0
            }
        }
    }

    inner class NameDaysViewHolder(var binding: WelcomeFragmentNameDaysSectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBindData(welcomeModel: WelcomeModel) {
            // A year with fewer than three special days fills only as many lines as it has.
            if (welcomeModel.nameDaysList.isNotEmpty()) {
                binding.nameDayLineOne.setDataValues(welcomeModel.nameDaysList[0])
                welcomeModel.nameDaysList.getOrNull(1)?.let { binding.nameDayLineTwo.setDataValues(it) }
                welcomeModel.nameDaysList.getOrNull(2)?.let { binding.nameDayLineThree.setDataValues(it) }
            }
            // Each bind sets a new listener that replaces the old one, so a recycled holder never
            // fires twice.
            binding.root.setOnClickListener {
                onWelcomeRecyclerListener.onCalendarClicked()
            }
        }
    }

    /**
     * The model is not read. The bind only wires the chat action to the listener.
     */
    inner class ContactViewHolder(var binding: WelcomeFragmentNeedHelpSectionLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun onBindData(welcomeModel: WelcomeModel) {
            binding.chatWithAnExpert.setOnClickListener {
                onWelcomeRecyclerListener.onChatWithAnExpert()
            }
        }
    }

    inner class UserPlanTypeViewHolder(var binding: UserPlanTypeLayoutBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        fun onBindData(welcomeModel: WelcomeModel) {
            // A null msisdnInfoModel gives a null id, which is not PREPAID_ENUM, so the row shows
            // bill payment.
            val customerTypeId = welcomeModel.msisdnInfoModel?.customerTypeID
            // Prepaid customers get the top-up action, everyone else bill payment
            if (customerTypeId == Constant.CustomerTypeId.PREPAID_ENUM) {
                binding.planText.text = binding.root.context.getString(R.string.top_up)
            } else {
                binding.planText.text = binding.root.context.getString(R.string.bill_payment)
            }
            // Both the icon and the text use this holder as their click handler, so a tap on
            // either sends the same value.
            binding.imageView5.setOnClickListener(this)
            binding.planText.setOnClickListener(this)
        }

        /**
         * The label currently on screen is sent as the tag, so the listener receives the localized
         * top-up or bill-payment string.
         */
        override fun onClick(p0: View?) {
            onWelcomeRecyclerListener.onPlanButtonClicked(binding.planText.text.toString())
        }
    }

    inner class UserNoLoginViewHolder(var binding: WelcomeFragmentNoLoginUserSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Each button sends its own visible label, which lets a single callback tell apply from
         * login.
         */
        fun onBindData(welcomeModel: WelcomeModel) {
            binding.applyOnline.setOnClickListener {
                onWelcomeRecyclerListener.onApplyOrLoginClicked(binding.applyOnline.text.toString())
            }
            binding.login.setOnClickListener {
                onWelcomeRecyclerListener.onApplyOrLoginClicked(binding.login.text.toString())
            }
        }
    }

    /**
     * The banner adapter is created once, in init, and each bind only loads new banners into it.
     */
    inner class BannerViewHolder(var binding: BannerSectionHorizontalRecyclerLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var bannerAdapter: BannerAdapter? = null
        private val pagerSnapHelper = PagerSnapHelper()

        init {
            bannerAdapter = BannerAdapter(onBannerListener)
            binding.bannerRecycler.adapter = bannerAdapter
        }

        fun onBindData(welcomeModel: WelcomeModel) {
            // As in the near-me row, the dots are shown only for two or more banners.
            if (welcomeModel.bannerList.size > 1) {
                binding.bannerIndicators.visibility = View.VISIBLE
            } else {
                binding.bannerIndicators.visibility = View.GONE
            }
            // The snap helper is attached before the indicators, and the same instance is then
            // given to bannerIndicators along with the recycler.
            pagerSnapHelper.attachToRecyclerView(binding.bannerRecycler)
            bannerAdapter?.loadBanners(welcomeModel.bannerList)
            binding.bannerIndicators.attachToRecyclerView(binding.bannerRecycler, pagerSnapHelper)
        }
    }

    inner class UserDetailsViewHolder(var binding: UserDetailsSectionBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Photo, name and plan come from the model on every bind, so a recycled holder shows no
         * values left from an earlier row.
         */
        fun onBindData(welcomeModel: WelcomeModel) {
            binding.userImage.setCircleGlideImageWithPlaceHolder(welcomeModel.userPhoto)
            val msisdnInfoModel = welcomeModel.msisdnInfoModel
            // userFullName shows customerName when it passes the check. Otherwise the view is
            // cleared.
            msisdnInfoModel?.customerName.isNotEmptyOrNullOrNullString().let {
                if (it) {
                    binding.userFullName.text = msisdnInfoModel?.customerName
                } else {
                    binding.userFullName.text = ""
                }
            }
            // With no msisdnInfoModel this sets null, which a TextView shows as empty text.
            binding.userPlanType.text = msisdnInfoModel?.planName
            binding.root.setOnClickListener {
                onWelcomeRecyclerListener.onUserDetailsSectionClicked()
            }
        }
    }

    /**
     * The empty section has no data to bind, and onBindData does nothing.
     */
    inner class EmptyViewHolder(var binding: EmptyViewLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun onBindData() {

        }
    }

    /**
     * Taps from every section end up here. The two methods that take a String receive the label of
     * the tapped view rather than a fixed key.
     */
    interface OnWelcomeRecyclerListener {
        fun onChatWithAnExpert()
        fun onCalendarClicked()
        fun onApplyOrLoginClicked(buttonTag: String)
        fun onUserDetailsSectionClicked()
        fun onPlanButtonClicked(planTag: String)
    }
}
