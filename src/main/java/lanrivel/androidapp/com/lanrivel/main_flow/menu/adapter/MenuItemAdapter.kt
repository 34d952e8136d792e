/*
 * Renders a flat list of MenuModel entries as four kinds of rows: menu items, section titles, rows
 * that bind no data, and a logout row. getItemViewType returns the ordinal of each entry's
 * menuViewType, and onCreateViewHolder maps that ordinal back to a holder class. onBindViewHolder
 * then dispatches on the holder's type. Clicks leave through the MenuClick interface: item rows
 * report the entry's categoryId and the logout row calls onLogout.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.EmptyViewLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.LogoutAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.MenuAdapterLayoutBinding
import lanrivel.androidapp.com.lanrivel.databinding.TitleMenuSectionBinding
import lanrivel.androidapp.com.lanrivel.main_flow.menu.model.MenuModel

/**
 * The list is read by position on every bind and click, so its contents must match what the
 * RecyclerView was last told about.
 */
class MenuItemAdapter(var menuModel: List<MenuModel>, var context: Context, var menuClick: MenuClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    // Both sides use ordinals, so reordering the MenuViewType constants keeps creation and
    // getItemViewType consistent.
    return if (viewType == MenuModel.MenuViewType.OTHER.ordinal) {
      MenuViewHolder(MenuAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else if (viewType == MenuModel.MenuViewType.TITLE_SECTION.ordinal) {
      TitleSectionViewHolder(TitleMenuSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else if (viewType == MenuModel.MenuViewType.EMPTY_VIEW.ordinal) {
      EmptyViewHolder(EmptyViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else {
      // The fallback branch: any ordinal other than OTHER, TITLE_SECTION or EMPTY_VIEW gets a
      // logout row.
      LogoutViewHolder(LogoutAdapterLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
  }

  override fun getItemCount(): Int {
    return menuModel.size
  }

  override fun getItemViewType(position: Int): Int {
    // The position must lie in 0 until menuModel.size, or the list lookup throws.
    return menuModel[position].menuViewType.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Holders are recycled across positions, so each bind must reset every piece of state an
    // earlier bind may have set.
    when (holder) {
      is MenuViewHolder -> {
        holder.bindData(menuModel[position])
      }
      is LogoutViewHolder -> {
        holder.bindData()
      }
      is TitleSectionViewHolder -> {
        holder.bindData(menuModel[position])
      }
      is EmptyViewHolder -> {
        holder.bindData()
      }
    }
  }

  private inner class MenuViewHolder(var binding: MenuAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {

    fun bindData(menuModel: MenuModel) {
      binding.apply {
        // A drawableResources of 0 means there is no icon. The row becomes a blank filler on the
        // wtf_black background, with no text and no click handling. The else branch restores every
        // one of these properties for recycled holders.
        if (menuModel.drawableResources == 0) {
          arrow.visibility = View.INVISIBLE
          menuIcon.visibility = View.INVISIBLE
          root.setBackgroundColor(ContextCompat.getColor(context, R.color.wtf_black))
          menuCategory.text = ""
          // Clearing the listener stops a recycled holder from keeping the click handler of a
          // previous clickable row.
          menuView.setOnClickListener(null)
        } else {
          arrow.visibility = View.VISIBLE
          menuIcon.visibility = View.VISIBLE
          root.setBackgroundColor(ContextCompat.getColor(context, R.color.like_black))
          menuCategory.text = menuModel.categoryName
          menuIcon.setImageResource(menuModel.drawableResources)
          menuView.setOnClickListener(this@MenuViewHolder)
        }
      }
      // INVISIBLE hides the divider but keeps its space, so rows keep the same height whether or
      // not they show a line.
      if (!menuModel.isNeedSeparateLine) binding.viewLine.visibility = View.INVISIBLE
      else binding.viewLine.visibility = View.VISIBLE
    }

    override fun onClick(view: View?) {
      // NO_POSITION means the holder no longer maps to an item, for example while it is being
      // removed, so the click is dropped.
      if (adapterPosition == RecyclerView.NO_POSITION) return
      // The entry is looked up at click time, so the id reported is the one at the holder's
      // current position, not the one at bind time.
      menuClick.onMenuClick(menuModel[adapterPosition].categoryId)
    }
  }

  private inner class LogoutViewHolder(var binding: LogoutAdapterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData() {
      binding.apply {
        // Reattached on each bind; the callback carries no item data, so every logout row behaves
        // the same.
        logout.setOnClickListener {
          menuClick.onLogout()
        }
      }
    }
  }

  inner class EmptyViewHolder(var binding: EmptyViewLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData() {

    }
  }

  private inner class TitleSectionViewHolder(var binding: TitleMenuSectionBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(menuModel: MenuModel) {
      // Title rows use only categoryName from their entry.
      binding.sectionTitle.text = menuModel.categoryName
    }
  }

  /**
   * onMenuClick receives the entry's categoryId, not its list position.
   */
  interface MenuClick {
    fun onMenuClick(id: Int)
    fun onLogout()
  }
}
