/*
 * Handles a response that carries a string. On SUCCESS it passes the data and the order customer's
 * registration id type to handleSdkToken. On ERROR it hides the progress dialog and shows an alert
 * with an empty title, the message from HandleErrorMessage and a button action that does nothing.
 * It ignores any other status.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel
import lanrivel.androidapp.com.lanrivel.utils.CommonRequestResponse
import lanrivel.androidapp.com.lanrivel.utils.HandleErrorMessage

internal class CustomerDataFragmentIxsafenResponseHandler(
    private val customerDataFragment: CustomerDataFragment,
    private val result: OrderDataModel
) : Function1<CommonRequestResponse<String>, Unit> {

    override fun invoke(it: CommonRequestResponse<String>) {
        when (it.getStatus()) {
            CommonRequestResponse.Status.SUCCESS -> {
                // Both orderCustomerModel and its registrationIdType must be non-null here; the !!
                // throws otherwise.
                customerDataFragment.handleSdkToken(it.getData(), result.orderCustomerModel?.registrationIdType!!)
            }
            CommonRequestResponse.Status.ERROR -> {
                customerDataFragment.hideProgressDialog()
                customerDataFragment.showAlertDialog(
                    "",
                    HandleErrorMessage.getErrorMessage(customerDataFragment, it.getMessage())
                ) { _, _ ->

                }
            }
            else -> {}
        }
    }
}
