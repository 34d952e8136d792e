/*
 * Inflates fragment_keep_my_number and reaches its views through a delegate-backed binding.
 * initViewAndData is called from onActivityCreated, so the inflated view already exists when it
 * runs.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentKeepMyNumberBinding

class KeepMyNumberFragment : CocoonFragment() {

    /**
     * Bound lazily with FragmentKeepMyNumberBinding.bind on the view returned from onCreateView,
     * so reading it before that view exists is not possible.
     */
    private val binding by viewBinding(FragmentKeepMyNumberBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_keep_my_number, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewAndData()
    }

    private fun initViewAndData() {

    }

    override fun onResponse(data: String?, url: String?) {

    }
}
