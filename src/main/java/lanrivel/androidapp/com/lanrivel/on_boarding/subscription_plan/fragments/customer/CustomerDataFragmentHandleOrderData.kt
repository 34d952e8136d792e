/*
 * Serves as the listener that receives customer data lists: it moves the work onto the UI thread
 * with runOnUiThread, loads the list into the fragment's adapter, and then validates the input
 * through checkForInput.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel

internal class CustomerDataFragmentHandleOrderData(private val customerDataFragment: CustomerDataFragment) :
    Function1<List<CustomerDataModel>, Unit> {
    override fun invoke(it: List<CustomerDataModel>) {
        customerDataFragment.requireActivity().runOnUiThread {
            updateCustomerData(customerDataFragment, it)
        }
    }

    private fun updateCustomerData(
        fragment: CustomerDataFragment, customerData: List<CustomerDataModel>
    ) {
        fragment.customerDataAdapter?.loadTheData(customerData)
        // Runs after loadTheData so that the check sees the new list; the !! requires
        // customerDataAdapter to be set and throws otherwise.
        fragment.checkForInput(fragment.customerDataAdapter?.getTheCustomerData()!!)
    }
}
