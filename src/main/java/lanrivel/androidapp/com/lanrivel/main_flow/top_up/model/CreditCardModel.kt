/*
 * Holds a top-up link and price, tagged as either a data or a general top-up.
 */
package lanrivel.androidapp.com.lanrivel.main_flow.top_up.model

data class CreditCardModel (
    var link: String,
    var price: String,
    var sheetValue: SheetAdapterModel
) {
    enum class SheetAdapterModel {
        DATA_TOP_UP,
        GENERAL_TOP_UP
    }
}
