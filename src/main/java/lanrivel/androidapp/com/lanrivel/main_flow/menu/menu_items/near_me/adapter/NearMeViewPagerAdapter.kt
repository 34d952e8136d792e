/*
 * Provides ViewPager2 with one fragment per tab. The page count comes from the tabs list, while
 * the fragment type depends only on the position: pages 0 to 3 each get a fixed near-me fragment,
 * and any higher page gets a blank Fragment. Each fragment receives a new empty Bundle as its
 * arguments. The sparse array only holds the most recent fragment built for each position, because
 * every createFragment call first drops the old entry.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.adapter

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments.GreenPointsNearMeFragment
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments.PetrolStationNearMeFragment
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments.PharmacyNearMeFragment
import lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.fragments.LanrivelNearMeFragment

class NearMeViewPagerAdapter(fm: FragmentActivity, val tabs: List<String>) : FragmentStateAdapter(fm) {
    private var fragmentSparseArray = SparseArray<Fragment>()

    override fun getItemCount(): Int {
        return tabs.size
    }

    override fun createFragment(position: Int): Fragment {
        // The bundle stays empty here. It is attached only so each fragment has non-null
        // arguments.
        val bundle = Bundle()

        // A repeated call for the same position builds a fresh fragment, as the pager requires.
        fragmentSparseArray.remove(position)
        // Because the entry was just removed, this check is always true and a new fragment is
        // built on every call.
        if (fragmentSparseArray.get(position) == null) {
            when (position) {
                0 -> {
                    fragmentSparseArray.append(position, LanrivelNearMeFragment().apply {
                        arguments = bundle
                    })
                }
                1 -> {
                    fragmentSparseArray.append(position, PharmacyNearMeFragment().apply {
                        arguments = bundle
                    })
                }
                2 -> {
                    fragmentSparseArray.append(position, PetrolStationNearMeFragment().apply {
                        arguments = bundle
                    })
                }
                3 -> {
                    fragmentSparseArray.append(position, GreenPointsNearMeFragment().apply {
                        arguments = bundle
                    })
                }
                else -> {
                    // Reached when tabs has more than four entries. Those pages show an empty
                    // Fragment.
                    fragmentSparseArray.append(position, Fragment().apply {
                        arguments = bundle
                    })
                }
            }
        }

        // Every branch above appends an entry for this position, so the `!!` cannot fail.
        return fragmentSparseArray.get(position)!!
    }
}
