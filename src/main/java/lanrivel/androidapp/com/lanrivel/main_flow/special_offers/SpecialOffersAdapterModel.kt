/*
 * Pairs each offer with a row kind for the offers list and builds that list away from the main
 * thread. Every offer becomes an offer row followed by an empty row, and the adapter uses the row
 * kind's ordinal as its view type.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.special_offers

import com.galnolix.cocoontemplate.database.OffersModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

data class SpecialOffersAdapterModel(
    val specialOffer: OffersModel,
    val specialOfferViewType: SpecialOfferViewType,
) {

    /**
     * The ordinals are the integer view types the adapter returns and compares, so OFFER_SECTION
     * is 0 and EMPTY_SECTION is 1.
     */
    enum class SpecialOfferViewType {
        OFFER_SECTION,
        EMPTY_SECTION
    }

    companion object {
        fun createSpecialOfferModel(offersModel: List<OffersModel>): Flow<List<SpecialOffersAdapterModel>> =
            flow {
                val specialOffersAdapterModel = arrayListOf<SpecialOffersAdapterModel>()
                // For offers A and B the list becomes A offer, A empty, B offer, B empty, which is
                // twice the input size; an empty input emits an empty list.
                offersModel.forEach {
                    specialOffersAdapterModel.add(
                        SpecialOffersAdapterModel(
                            it,
                            SpecialOfferViewType.OFFER_SECTION
                        )
                    )
                    specialOffersAdapterModel.add(
                        SpecialOffersAdapterModel(
                            it,
                            SpecialOfferViewType.EMPTY_SECTION
                        )
                    )
                }
                // The flow emits the whole list once, and flowOn moves this building work onto the
                // Default dispatcher.
                emit(
                    specialOffersAdapterModel
                )
            }.flowOn(Dispatchers.Default)
    }
}
