/*
 * A FrameLayout that inflates a thermometer layout with a disabled progress bar and a label
 * showing its limit. Each constructor does the same inflation, so callers can set the maximum with
 * setLimit and the fill with setProgress once the view is created.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import lanrivel.androidapp.com.lanrivel.databinding.LayoutThermometerViewBinding

class ThermometerSeekBar : FrameLayout {

    private var binding: LayoutThermometerViewBinding? = null

    fun setProgress(progress : Int){
        // From 83 upwards the bar is drawn full and the limit label turns white
        if(progress >= 83){
            // The threshold does not depend on the limit: with a limit of 200, a progress of 90
            // still shows the bar full.
            binding?.euroProgressBar?.let { it.setProgress(it.max) }
            binding?.limitTv?.setTextColor(Color.WHITE)
        }else{
            binding?.euroProgressBar?.setProgress(progress)
            binding?.limitTv?.setTextColor(Color.BLACK)
        }

    }

    fun setLimit(limit : Int){
        // The limit is both the bar's maximum and the label's text.
        binding?.euroProgressBar?.max = limit
        binding?.limitTv?.text = limit.toString()
    }

    constructor(context: Context) : super(context){
        binding = LayoutThermometerViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        // Disabling the bar keeps it display-only.
        binding?.euroProgressBar?.isEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        binding = LayoutThermometerViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.euroProgressBar?.isEnabled = false
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        binding = LayoutThermometerViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.euroProgressBar?.isEnabled = false
    }
}
