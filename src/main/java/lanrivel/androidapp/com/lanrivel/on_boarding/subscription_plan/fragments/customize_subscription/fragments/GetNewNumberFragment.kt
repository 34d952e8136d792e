/*
 * Inflates fragment_get_new_number and exposes it through a view binding that is created from the
 * fragment's view on first access. Setup runs in onActivityCreated, which comes after onCreateView
 * has produced that view.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnolix.cocoontemplate.base_classes.CocoonFragment
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.FragmentGetNewNumberBinding

class GetNewNumberFragment : CocoonFragment() {

    /**
     * The binding is built from the fragment's root view via FragmentGetNewNumberBinding.bind, so
     * it can only be read while that view exists.
     */
    private val binding by viewBinding(FragmentGetNewNumberBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_get_new_number, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewAndData()
    }

    private fun initViewAndData() {

    }

    override fun onResponse(data: String?, url: String?) {

    }
}
