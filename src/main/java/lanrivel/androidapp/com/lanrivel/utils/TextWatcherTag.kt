/*
 * Labels each text change with a fixed tag, so one listener can tell several fields apart. Only
 * onTextChanged reports, and a null listener receives nothing.
 */
package lanrivel.androidapp.com.lanrivel.utils

import android.text.Editable
import android.text.TextWatcher

class TextWatcherTag(private val tag: String, private val listener: TextWatcherTagListener?): TextWatcher {


    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        listener?.onTextChangedWithTag(tag, s)
    }

    interface TextWatcherTagListener{
        fun onTextChangedWithTag(tag: String, s: CharSequence?)
    }
}
