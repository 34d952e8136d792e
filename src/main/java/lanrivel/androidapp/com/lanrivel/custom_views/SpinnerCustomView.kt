/*
 * Wraps an Android Spinner in an inflated layout and reports the user's choices to a single
 * listener. initSpinner must run before use: it stores a tag and an adapterPosition, builds an
 * ArrayAdapter over the given strings, selects the preset item and only then installs this view as
 * the selection listener. Each reported selection carries that tag and adapterPosition back, so
 * one listener can tell several spinners apart, such as rows of a list. A repeated selection of
 * the same text is not reported.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.FrameLayout

import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.SpinnerCustomViewLayoutBinding

class SpinnerCustomView : FrameLayout, AdapterView.OnItemSelectedListener {

    /**
     * This is lateinit, so reading it before initSpinner throws; each initSpinner call replaces
     * it.
     */
    private lateinit var spinnerAdapter: ArrayAdapter<String>
    var binding: SpinnerCustomViewLayoutBinding? = null
    private var onSpinnerCustomViewListener: OnSpinnerCustomViewListener? = null
    private var tag: String = ""
    /**
     * Stays -1 until initSpinner supplies the caller's position, for example the row index of a
     * list holding this view.
     */
    private var adapterPosition: Int = -1
    private var isFirstTimeListenerCalled = true
    /**
     * Holds the text of the last reported item. It starts empty, so the first callback for any
     * non-empty item is passed on.
     */
    private var latestSelectedValue: String = ""

    constructor(context: Context) : super(context) {
        binding = SpinnerCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { this.addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = SpinnerCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { this.addView(it) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = SpinnerCustomViewLayoutBinding.inflate(LayoutInflater.from(context))
        binding?.root?.let { this.addView(it) }
    }

    fun initSpinner(
        tag: String,
        listWithValues: List<String>,
        preSelectedItemPosition: Int,
        adapterPosition: Int
    ) {
        this.tag = tag
        this.adapterPosition = adapterPosition
        initSpinnerAdapter(listWithValues, preSelectedItemPosition)
    }

    fun setOnSpinnerCustomViewListener(onSpinnerCustomViewListener: OnSpinnerCustomViewListener) {
        this.onSpinnerCustomViewListener = onSpinnerCustomViewListener
    }

    private fun initSpinnerAdapter(listWithValues: List<String>, preSelectedItemPosition: Int) {
        spinnerAdapter = ArrayAdapter(context, R.layout.simple_spinner_item_, listWithValues)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding?.spinner?.adapter = spinnerAdapter
        // Passing false sets the initial item without animation, and the listener is attached only
        // on the next line.
        binding?.spinner?.setSelection(preSelectedItemPosition, false)
        binding?.spinner?.onItemSelectedListener = this
    }

    /**
     * Example with items A and B, preselected at 0: if the Spinner reports A at position 0, it is
     * forwarded; choosing A again is dropped; choosing B forwards B at position 1.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Notify the listener only when the selected value actually changes
        if (latestSelectedValue != parent?.getItemAtPosition(position).toString()) {
            latestSelectedValue = parent?.getItemAtPosition(position).toString()
            onSpinnerCustomViewListener?.onSpinnerSelectedValue(
                tag,
                parent?.getItemAtPosition(position).toString(),
                position,
                adapterPosition
            )
        } else {
            isFirstTimeListenerCalled = false
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }

    fun shouldBeFocusable(isFocusable: Boolean) {
        // Toggles isEnabled, so false stops the spinner from responding to touches.
        binding?.spinner?.isEnabled = isFocusable
    }

    interface OnSpinnerCustomViewListener {
        fun onSpinnerSelectedValue(
            tag: String,
            selectedValue: String,
            spinnerSelectedPosition: Int,
            adapterPosition: Int
        )
    }
}
