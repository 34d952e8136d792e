package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import lanrivel.androidapp.com.lanrivel.databinding.FragmentCustomerDataBinding

/**
 * Binding the views from the layout file
 */
internal val bindingFunction by lazy {
    // Method reference to the generated bind, created on first access.
    FragmentCustomerDataBinding::bind
}
