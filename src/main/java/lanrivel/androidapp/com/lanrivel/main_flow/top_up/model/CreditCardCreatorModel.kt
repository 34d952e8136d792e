/*
 * Builds the rows for a top-up card list, where each row carries a link, description, price, icon
 * resource and a view type that marks it as a real card or an empty placeholder. Rows come either
 * from TopUpItemsModel entries passed in or from a fixed built-in set. Both builders append the
 * placeholder last, and only when isComingFromMainActivityTab is true.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.model

import com.galnolix.cocoontemplate.network.Urls

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.extensions.splitAString
import lanrivel.androidapp.com.lanrivel.main_flow.top_up.fragments.TopUpItemsModel

data class CreditCardCreatorModel (
    var link: String,
    var description: String,
    var price: String,
    var drawable: Int,
    var creditCardCreatorViewType: CreditCardCreatorViewType) {
    enum class CreditCardCreatorViewType {
        CARD_DATA,
        EMPTY_VIEW
    }
    companion object {
        /**
         * Maps each input item, in order, to one CARD_DATA row. An empty input gives an empty
         * list, or a list holding only the placeholder when the flag is true.
         */
        fun createCardData(topUpItemsModel: List<TopUpItemsModel>, msisdn: String, isComingFromMainActivityTab: Boolean): MutableList<CreditCardCreatorModel> {
            val list = mutableListOf<CreditCardCreatorModel>()
            for (model in topUpItemsModel) {
                // The euro-sign split yields a pair: its first part becomes the description and
                // its second part the price.
                val string  =  model.description.splitAString("€")
                // Type 1 picks the data icon, and any other value, such as 2, picks the phone
                // icon.
                val i = if (model.mobileTopUpItemType == 1) R.drawable.ic_topup_data else R.drawable.ic_topup_phone
                // The link comes from Urls.getCreditCard, built from the item's short code and the
                // msisdn.
                list.add(CreditCardCreatorModel(Urls.getCreditCard(model.shortCode,msisdn),string.first, string.second, i, CreditCardCreatorViewType.CARD_DATA))
            }
            // Append an empty placeholder item
            if (isComingFromMainActivityTab)
                // The placeholder row holds empty strings and -1 in place of a drawable resource
                // id.
                list.add(CreditCardCreatorModel( "", "", "",-1, CreditCardCreatorViewType.EMPTY_VIEW))
            return list
        }
        /**
         * Returns eight fixed rows in order: five general top-ups priced 5, 10, 20, 35 and 50,
         * then three data top-ups priced 5, 10 and 15. The prices carry no currency sign.
         */
        fun createHardCodedCardData(isComingFromMainActivityTab: Boolean): MutableList<CreditCardCreatorModel> {
            val list = mutableListOf<CreditCardCreatorModel>()
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2005","Online Top-Up", "5", R.drawable.ic_topup_phone, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2010","Online Top-Up", "10", R.drawable.ic_topup_phone, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2020","Online Top-Up", "20", R.drawable.ic_topup_phone, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2035","Online Top-Up", "35", R.drawable.ic_topup_phone, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2050","Online Top-Up", "50", R.drawable.ic_topup_phone, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2005-D","Online Data Top-Up", "5", R.drawable.ic_topup_data, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2010-D","Online Data Top-Up", "10", R.drawable.ic_topup_data, CreditCardCreatorViewType.CARD_DATA))
            list.add(CreditCardCreatorModel( "https://portal.example/Mobile/MobileItems.aspx?lang=en&itemCode=E-MB2015-D","Online Data Top-Up", "15", R.drawable.ic_topup_data, CreditCardCreatorViewType.CARD_DATA))
            // Append an empty placeholder item
            if (isComingFromMainActivityTab)
                list.add(CreditCardCreatorModel( "", "", "",-1, CreditCardCreatorViewType.EMPTY_VIEW))
            return list
        }
    }
}
