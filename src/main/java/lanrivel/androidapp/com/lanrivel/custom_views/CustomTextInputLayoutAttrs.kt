/*
 * Holds plain settings for a custom text input layout. The Int fields start at -1, the text starts
 * empty, editing is on, and the title and input-dependent drawables are off.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

class CustomTextInputLayoutAttrs {
    /**
     * The code here does not read any of these values.
     */
    var firstIcon: Int = -1
    var secondIcon: Int = -1
    var titleDrawable: Int = -1
    var editTextHint: Int = -1
    var editTextText: String = ""
    var editTextLineColor: Int = -1
    var editTextColorIn: Int = -1
    var bottomLabelText: Int = -1
    var bottomLabelColor: Int = -1
    var titleLabelText: Int = -1
    var titleLabelColor: Int = -1
    var editTextHintColor: Int = -1
    var editTextLineColorInactive: Int = -1
    var enableEditText: Boolean = true
    var enableLabelTitle: Boolean = false
    var enableDrawablesWhenHasInput: Boolean = false
}
