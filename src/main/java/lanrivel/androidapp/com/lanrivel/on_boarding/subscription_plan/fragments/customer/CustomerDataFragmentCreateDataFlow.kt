/*
 * Wraps CustomerDataModel.createTheCustomerModel in a cold flow that emits a single list built
 * from the order data and the fragment's planId.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel

/**
 * Create the data for the customer fragment
 */
internal fun CustomerDataFragment.createDataFlow(orderDataModel: OrderDataModel): Flow<List<CustomerDataModel>> {
    // Nothing runs until the flow is collected, so planId is read at collection time.
    return flow {
        emit(
            CustomerDataModel.createTheCustomerModel(
                orderDataModel, planId
            )
        )
    }
}
