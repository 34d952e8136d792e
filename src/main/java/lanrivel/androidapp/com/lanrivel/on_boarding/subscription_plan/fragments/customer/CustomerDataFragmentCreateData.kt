/*
 * Builds the customer data on Dispatchers.Default through flowOn and delivers each emitted list to
 * the listener in the caller's coroutine context. Because createDataFlow emits once, the listener
 * runs once and the call returns when the flow completes.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

import lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customer.models.CustomerDataModel
import lanrivel.androidapp.com.lanrivel.on_boarding.welcome.models.OrderDataModel

internal suspend fun CustomerDataFragment.createData(
    orderDataModel: OrderDataModel,
    listener: (List<CustomerDataModel>) -> Unit
) {
    val conflateFlow = createDataFlow(orderDataModel).flowOn(Dispatchers.Default)
    conflateFlow.collect { customerDataModel -> listener(customerDataModel) }
}
