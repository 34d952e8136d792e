/*
 * Wraps each point of interest in a row tagged POINT_OF_INTEREST and, when asked, appends one
 * LOAD_MORE row with no point attached. The list is built inside a cold flow on the Default
 * dispatcher, so it runs only once collected and emits a single list.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.menu.menu_items.near_me.model

import com.galnolix.cocoontemplate.database.PointOfInterestModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

data class NearMePointOfInterestModel(val pointOfInterestModel: PointOfInterestModel?, val nearMePointOfInterestViewType: NearMePointOfInterestViewType) {
    enum class NearMePointOfInterestViewType {
        POINT_OF_INTEREST, LOAD_MORE
    }

    companion object {
        fun createNearMePointOfInterestModelAsync(nearMePointOfInterestViewType: List<PointOfInterestModel>, shouldShowLoadMoreButton: Boolean): Flow<List<NearMePointOfInterestModel>> {
            return flow {
                val nearMePointOfInterestList = ArrayList<NearMePointOfInterestModel>().apply {
                    addAll(nearMePointOfInterestViewType.map { NearMePointOfInterestModel(it, NearMePointOfInterestViewType.POINT_OF_INTEREST) })
                    if (shouldShowLoadMoreButton) {
                        // The LOAD_MORE row holds a null model, so readers must check the view
                        // type before using pointOfInterestModel.
                        add(NearMePointOfInterestModel(null, NearMePointOfInterestViewType.LOAD_MORE))
                    }
                }
                emit(nearMePointOfInterestList)
            }.flowOn(Dispatchers.Default)
        }
    }
}
