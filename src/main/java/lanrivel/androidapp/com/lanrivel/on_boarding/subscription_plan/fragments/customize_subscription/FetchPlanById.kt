/*
 * Runs the plan lookup by id on the Default dispatcher and delivers the result to the listener in
 * the caller's coroutine context. A null result never reaches the listener.
 */
package lanrivel.androidapp.com.lanrivel.on_boarding.subscription_plan.fragments.customize_subscription

import com.galnolix.cocoontemplate.database.PlanModel
import com.galnolix.cocoontemplate.generic_data.GenericData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

suspend fun fetchPlanById(planId : Long, listener : GenericData<PlanModel>){
    flow{
        emit(PlanModel.queryPlanById(planId))
    }.flowOn(Dispatchers.Default).collect {
        if(it != null) {
            listener.onGetGenericData(it)
        }
    }
}
