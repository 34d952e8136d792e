/*
 * Wraps a third-party CircleProgressView and two text views, for the number and the unit, in a
 * FrameLayout filled through view binding. The init methods set the ring's value, its maximum, its
 * rounding and the unit label. The animated variants also run a ValueAnimator that counts the
 * number label up from 0 over the same duration as the ring. Only one label animator is kept: each
 * new one, and each non-animated init, cancels the one before it. Progress changes from the ring
 * are passed to the listener registered with initListener.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import at.grabner.circleprogress.CircleProgressView
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.CircleProgressCustomViewBinding

class CircleProgressCustomView : FrameLayout, CircleProgressView.OnProgressChangedListener {
    /**
     * Assigned in every constructor; all later access uses safe calls.
     */
    private var binding: CircleProgressCustomViewBinding? = null
    /**
     * Holds the latest label animator, so that cancelProgressAnimator and the next update can stop
     * it.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Stays null until initListener is called, and until then onProgressChanged drops every value.
     */
    private var onProgressValue : OnProgressValue? = null

    interface OnProgressValue{
        fun onProgressValue(value : Float)
    }

    /**
     * All three constructors run the same setup: inflate, attach the root, register this view as
     * the ring's listener, and hide the ring's own text while it spins.
     */
    constructor(context: Context) : super(context) {
        binding = CircleProgressCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.circleProgress?.setOnProgressChangedListener(this)
        binding?.circleProgress?.setShowTextWhileSpinning(false)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = CircleProgressCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.circleProgress?.setOnProgressChangedListener(this)
        binding?.circleProgress?.setShowTextWhileSpinning(false)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = CircleProgressCustomViewBinding.inflate(LayoutInflater.from(context))
        addView(binding?.root)
        binding?.circleProgress?.setOnProgressChangedListener(this)
        binding?.circleProgress?.setShowTextWhileSpinning(false)
    }

    fun initListener(onProgressValue : OnProgressValue){
        this.onProgressValue = onProgressValue
    }

    fun setTextColorForUnits(color : Int){
        binding?.unitTV?.setTextColor(color)
    }

    /**
     * The Float variant leaves rounding as it is, and its label shows Float.toString output, for
     * example 37.5 rather than a whole number.
     */
    fun initCircleProgressWithAnimation(value:Float, maxValue:Float, duration:Long, unit:String){
        binding?.circleProgress?.setValueAnimated(value,duration)
        setUnit(unit)
        binding?.circleProgress?.maxValue = maxValue
        updateProgressValueTV(value,duration)
    }

    /**
     * Unlike the Float variant, this turns on whole-number and block rounding, and the label
     * counts in integers.
     */
    fun initCircleProgressWithAnimation(value:Long, maxValue:Long, duration:Long, unit:String){
        binding?.circleProgress?.setValueAnimated(value.toFloat(),duration)
        binding?.circleProgress?.isRoundToWholeNumber = true
        binding?.circleProgress?.isRoundToBlock = true
        setUnit(unit)
        binding?.circleProgress?.maxValue = maxValue.toFloat()
        updateProgressValueTV(value,duration)
    }


    fun initCircleProgressWithAnimation(value:Int, maxValue:Int, duration:Long, unit:String){
        binding?.circleProgress?.setValueAnimated(value.toFloat(),duration)
        binding?.circleProgress?.isRoundToWholeNumber = true
        binding?.circleProgress?.isRoundToBlock = true
        setUnit(unit)
        binding?.circleProgress?.maxValue = maxValue.toFloat()
        updateProgressValueTV(value,duration)
    }

    fun initValueWithoutAnimation(value:Long, maxValue:Long,unit:String){
        binding?.circleProgress?.maxValue = maxValue.toFloat()
        binding?.circleProgress?.setValue(value.toFloat())
        binding?.circleProgress?.isRoundToWholeNumber = true
        binding?.circleProgress?.isRoundToBlock = true
        setUnit(unit)
        // Clears the number text, after stopping a running text animation that would write it back.
        cancelProgressAnimator()
        binding?.progressValue?.text = ""
    }

    /**
     * Sets the value against the ring's current maxValue, and puts the unlimited text on the line
     * above the unit.
     */
    fun initValueWithoutAnimationUnlimited(value:Long, maxValue:Long,unit:String){
        binding?.circleProgress?.setValue(value.toFloat())
        binding?.circleProgress?.isRoundToWholeNumber = true
        binding?.circleProgress?.isRoundToBlock = true
        // Unit label is prefixed with the "unlimited" text on its own line
        setUnit(context.getString(R.string.unlimited_)+"\n"+unit)
        cancelProgressAnimator()
        binding?.progressValue?.text = ""

    }


    private fun setUnit(unit:String){
        binding?.unitTV?.text = unit
    }

    private fun updateProgressValueTV(value: Float, duration: Long) {
         // Each call cancels the earlier animator before replacing progressAnimator, so only
         // the latest one runs.
         cancelProgressAnimator()
         // The count always restarts at 0, so value 75 with duration 1000 shows 0.0 rising to 75.0
         // over one second.
         progressAnimator = ValueAnimator.ofFloat(0f, value)
        progressAnimator?.setDuration(duration)
        progressAnimator?.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            binding?.progressValue?.text =   animatedValue.toString()
        }
        progressAnimator?.start()
    }

    private fun updateProgressValueTV(value: Long, duration: Long) {
        cancelProgressAnimator()
        // toInt keeps only the low 32 bits, so a Long outside the Int range shows a different
        // number in the label than on the ring.
        progressAnimator = ValueAnimator.ofInt(0, value.toInt())
        progressAnimator?.setDuration(duration)
        progressAnimator?.addUpdateListener { animation ->
            binding?.progressValue?.text = (animation.animatedValue.toString())
        }
        progressAnimator?.start()
    }

    private fun updateProgressValueTV(value: Int, duration: Long) {
         cancelProgressAnimator()
         progressAnimator = ValueAnimator.ofInt(0, value)
        progressAnimator?.setDuration(duration)
        progressAnimator?.addUpdateListener { animation ->
            binding?.progressValue?.text =   (animation.animatedValue.toString())
        }
        progressAnimator?.start()
    }

    /**
     * Cancelling leaves the label at the last value an update wrote.
     */
    fun cancelProgressAnimator(){
        progressAnimator?.cancel()
    }

    /**
     * The ring calls this as its value changes, including during setValueAnimated.
     */
    override fun onProgressChanged(value: Float) {
        onProgressValue?.onProgressValue(value)
    }
}
