/*
 * PROVIDES A SIX-BOX OTP ENTRY VIEW WHERE ALL TYPING GOES INTO ONE HIDDEN EDIT TEXT AND THE SIX
 * VISIBLE BOXES ONLY DISPLAY ITS CHARACTERS. FOCUS ON ANY BOX IS HANDED TO THE HIDDEN FIELD, WHOSE
 * TEXT WATCHER COPIES EACH CHARACTER INTO THE MATCHING BOX AND CLEARS THE BOXES AFTER IT.
 * BACKSPACE ON THE HIDDEN FIELD IS HANDLED HERE: IT CLEARS THE LAST FILLED BOX AND TRIMS THE
 * HIDDEN TEXT BY ONE. THE HIDDEN TEXT IS THE SINGLE SOURCE OF TRUTH, AND ONCE IT HOLDS SIX OR MORE
 * CHARACTERS THE REGISTERED LISTENER GETS THEM THROUGH ONCOMPLETED. THE CALLER MARKS THE RESULT
 * WITH THE SUCCESS, FAILURE AND RESET METHODS.
 */
package lanrivel.androidapp.com.lanrivel.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import lanrivel.androidapp.com.lanrivel.R
import lanrivel.androidapp.com.lanrivel.databinding.OtpLayoutCustomViewBinding

class OtpCustomView:FrameLayout,View.OnKeyListener,View.OnFocusChangeListener,TextWatcher{
    /**
     * INFLATED WITHOUT A PARENT USING THE VIEW'S OWN CONTEXT; EACH CONSTRUCTOR THEN ATTACHES THE
     * ROOT WITH ADDVIEW.
     */
    private val binding = OtpLayoutCustomViewBinding.inflate(LayoutInflater.from(context))
    /**
     * STAYS NULL UNTIL SETONOTPVIEWCUSTOMLAYOUT IS CALLED; COMPLETION CALLS ARE SKIPPED SILENTLY
     * WHILE IT IS NULL.
     */
    private var onOtpViewCustomLayout:OnOtpViewCustomLayout ?= null

    /**FOR CREATING VIEW FROM CODE*/
    constructor(context:Context):super(context){
        addView(binding.root)
        initLocalListeners()
    }
    /**FOR CREATING VIEW FROM XML*/
    constructor(context:Context,attrs:AttributeSet?):super(context,attrs){
        addView(binding.root)
        initLocalListeners()
    }
    constructor(context:Context,attrs:AttributeSet?,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        addView(binding.root)
        initLocalListeners()
    }
    fun setOnOtpViewCustomLayout(onOtpViewCustomLayout: OnOtpViewCustomLayout){
        this.onOtpViewCustomLayout = onOtpViewCustomLayout
    }
    private fun initLocalListeners(){
        // ONLY THE HIDDEN FIELD HAS THE WATCHER, SO WRITING TEXT INTO THE SIX BOXES NEVER
        // RE-ENTERS ONTEXTCHANGED.
        binding.pinHiddenEdittext.addTextChangedListener(this)
        /**WE WANNA SHOW KEYBOARD IF USER PRESSES EACH INDIVIDUAL TEXT VIEW*/
        binding.pinFirstEdittext.onFocusChangeListener = this
        binding.pinSecondEdittext.onFocusChangeListener = this
        binding.pinThirdEdittext.onFocusChangeListener = this
        binding.pinFourthEdittext.onFocusChangeListener = this
        binding.pinFifthEdittext.onFocusChangeListener = this
        binding.pinSixthEdittext.onFocusChangeListener = this
        /**WE WANT TO KNOW WHETHER USER PRESS THE BACKWARD SPACE BUTTON ON KEYBOARD IF YES
         * WE WANNA CROSS CHECK AND DELETE FROM THE CURRENT PIN VIEW*/
        binding.pinFirstEdittext.setOnKeyListener(this)
        binding.pinSecondEdittext.setOnKeyListener(this)
        binding.pinThirdEdittext.setOnKeyListener(this)
        binding.pinFourthEdittext.setOnKeyListener(this)
        binding.pinFifthEdittext.setOnKeyListener(this)
        binding.pinSixthEdittext.setOnKeyListener(this)
        // ONKEY ACTS ONLY ON THE HIDDEN FIELD'S ID; KEYS FROM THE SIX BOXES RETURN FALSE AND GET
        // THE DEFAULT HANDLING.
        binding.pinHiddenEdittext.setOnKeyListener(this)
    }

    /**
     * EXAMPLE: "1234" FILLS BOXES ONE TO FOUR, EMPTIES FIVE AND SIX, AND REPORTS NOTHING.
     * "123456789" FILLS ALL SIX BOXES, KEEPS ALL NINE CHARACTERS IN THE HIDDEN FIELD AND REPORTS
     * THE NINE.
     */
    fun setOtp(test:String?){
        binding.pinFirstEdittext.setText(test?.getOrNull(0)?.toString() ?:"")
        binding.pinSecondEdittext.setText(test?.getOrNull(1)?.toString() ?:"")
        binding.pinThirdEdittext.setText(test?.getOrNull(2)?.toString() ?:"")
        binding.pinFourthEdittext.setText(test?.getOrNull(3)?.toString() ?:"")
        binding.pinFifthEdittext.setText(test?.getOrNull(4)?.toString() ?:"")
        binding.pinSixthEdittext.setText(test?.getOrNull(5)?.toString() ?:"")
        // THE WATCHER IS DETACHED WHILE THE HIDDEN TEXT IS SET, SO ONLY THE CHECK BELOW REPORTS
        // COMPLETION. A NULL VALUE LEAVES EVERY BOX AND THE
        // HIDDEN TEXT EMPTY.
        binding.pinHiddenEdittext.removeTextChangedListener(this)
        binding.pinHiddenEdittext.setText(test ?:"")
        binding.pinHiddenEdittext.addTextChangedListener(this)

        // THE CHECK IS SIX OR MORE, SO A LONGER VALUE ALSO COMPLETES AND THE FULL HIDDEN TEXT IS
        // PASSED ON.
        if(binding.pinHiddenEdittext.text?.length!!>=6){
            hideSoftKeyboard(binding.pinSixthEdittext)
            onOtpViewCustomLayout?.onCompleted(binding.pinHiddenEdittext.text.toString())
        }
    }
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        /**WHEN ANY PIN BOX GETS FOCUS, INPUT IS REDIRECTED TO THE HIDDEN EDIT TEXT*/
        val pinItems = listOf(binding.pinFirstEdittext,binding.pinSecondEdittext,binding.pinThirdEdittext
        ,binding.pinFourthEdittext,binding.pinFifthEdittext,binding.pinSixthEdittext ,)
        // THE HIDDEN FIELD IS NOT IN THE LIST, SO ITS OWN FOCUS GAIN DOES NOT LOOP BACK HERE, AND
        // LOSING FOCUS IS IGNORED.
        if(hasFocus and ( v in pinItems)){
            /**1. SET FOCUS ON HIDDEN EDIT TEXT*/
            setFocus(binding.pinHiddenEdittext)
            /**2. ENABLE KEYBOARD AND ALLOW THE USER TO ENTER VALUES*/
            showSoftKeyboard(binding.pinHiddenEdittext)
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        /**ONLY HANDLE BACKSPACE PRESSED ON THE HIDDEN EDIT TEXT*/
        if((event?.action==KeyEvent.ACTION_DOWN) && (v?.id == R.id.pinHiddenEdittext) && (keyCode==KeyEvent.KEYCODE_DEL)){
            // THE LENGTH BEFORE TRIMMING PICKS THE BOX: WITH "1234" THE FOURTH BOX IS CLEARED.
            // LENGTHS ABOVE SIX MATCH NO BRANCH AND CLEAR NO BOX.
            when(binding.pinHiddenEdittext.text?.length){
                6 ->binding.pinSixthEdittext.text = null
                5->binding.pinFifthEdittext.text = null
                4->binding.pinFourthEdittext.text = null
                3->binding.pinThirdEdittext.text = null
                2->binding.pinSecondEdittext.text = null
                1->binding.pinFirstEdittext.text = null
            }
            binding.pinHiddenEdittext.text?.let {
                if(it.isNotEmpty()){
                    /**OPERATION TO DELETE EXISTING OTP VALUE*/
                    binding.pinHiddenEdittext.setText(binding.pinHiddenEdittext.text?.subSequence(0,it.length-1))
                    /**MOVE THE CURSOR TO THE END OF THE REMAINING TEXT*/
                    binding.pinHiddenEdittext.post {
                        binding.pinHiddenEdittext.setSelection(binding.pinHiddenEdittext.text?.length!!)
                    }
                }
            }
            // RETURNING TRUE CONSUMES THE DELETE, SO THE FIELD'S DEFAULT HANDLING DOES NOT REMOVE
            // ANOTHER CHARACTER ON TOP OF THE TRIM ABOVE.
            return true
        }
        return false
    }

    /**
     * EVERY BOX UP TO INDEX LENGTH-1 IS WRITTEN, AND THE BOXES AFTER IT ARE CLEARED. EXAMPLE: "12"
     * WRITES "1" AND "2" INTO THE FIRST TWO BOXES AND CLEARS THE THIRD TO SIXTH.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // THE LOOP FILLS EVERY BOX BEFORE THE LAST CHARACTER, AND THE WHEN BELOW WRITES THE LAST
        // ONE. TEXT LONGER THAN SIX SKIPS THE LOOP AND MATCHES NO BRANCH, SO THE BOXES KEEP THEIR
        // FIRST SIX CHARACTERS.
        if(s != null && s.length <= 6){
            val pinItems = listOf(binding.pinFirstEdittext,binding.pinSecondEdittext,binding.pinThirdEdittext
            ,binding.pinFourthEdittext,binding.pinFifthEdittext,binding.pinSixthEdittext)
            for(i in 0 until s.length-1) pinItems[i].setText(s[i].toString())
        }
        when(s?.length){
            // ONLY THE FIRST BOX IS CLEARED HERE; BOXES AFTER IT ARE CLEARED ONLY BY THE BRANCHES
            // FOR LONGER LENGTHS.
            0->{
                binding.pinFirstEdittext.text = null
            }
            1->{
                binding.pinFirstEdittext.setText(s[0].toString())
                binding.pinSecondEdittext.text = null
                binding.pinThirdEdittext.text = null
                binding.pinFourthEdittext.text = null
                binding.pinFifthEdittext.text = null
                binding.pinSixthEdittext.text = null
            }
            2->{
                binding.pinSecondEdittext.setText(s[1].toString())
                binding.pinThirdEdittext.text = null
                binding.pinFourthEdittext.text = null
                binding.pinFifthEdittext.text = null
                binding.pinSixthEdittext.text = null
            }
            3->{
                binding.pinThirdEdittext.setText(s[2].toString())
                binding.pinFourthEdittext.text = null
                binding.pinFifthEdittext.text = null
                binding.pinSixthEdittext.text = null
            }
            4->{
                binding.pinFourthEdittext.setText(s[3].toString())
                binding.pinFifthEdittext.text = null
                binding.pinSixthEdittext.text = null
            }
            5->{
                binding.pinFifthEdittext.setText(s[4].toString())
                binding.pinSixthEdittext.text = null
            }
            // ON THE SIXTH CHARACTER THE KEYBOARD IS HIDDEN BEFORE THE COMPLETION CHECK BELOW
            // RUNS.
            6->{
                binding.pinSixthEdittext.setText(s[5].toString())
                /**KEYBOARD HIDE*/
                hideSoftKeyboard(binding.pinSixthEdittext)
            }
        }
        // RUNS ON EVERY CHANGE, SO EACH CHARACTER TYPED PAST SIX CALLS ONCOMPLETED AGAIN WITH THE
        // LONGER TEXT.
        if(binding.pinHiddenEdittext.text?.length!!>=6){
            onOtpViewCustomLayout?.onCompleted(binding.pinHiddenEdittext.text.toString())
        }
    }

    /**
     * REQUIRED BY TEXTWATCHER; ALL WORK IS DONE IN ONTEXTCHANGED.
     */
    override fun afterTextChanged(p0: Editable?) {

    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }
    /**
     * A NULL FIELD DOES NOTHING, AND THE SAFE CAST SKIPS THE CALL WHEN NO INPUT METHOD MANAGER IS
     * RETURNED. THE KEYBOARD IS HIDDEN FOR THE WINDOW OF THE GIVEN FIELD.
     */
    private fun hideSoftKeyboard(editText: EditText?){
        if(editText==null)
            return
        val inputMethodManager =  context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * FLAG ZERO ASKS FOR THE KEYBOARD WITHOUT EXTRA SHOW OPTIONS; A NULL FIELD OR MISSING SERVICE
     * SKIPS THE CALL.
     */
    private fun showSoftKeyboard(editText: EditText?){
        if(editText==null)
            return
        val inputMethodManager =  context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        inputMethodManager?.showSoftInput(editText,0)
    }
    /**
     * THE FIELD IS MADE FOCUSABLE FIRST, BECAUSE REQUESTFOCUS DOES NOT GIVE FOCUS TO A VIEW THAT
     * CANNOT TAKE IT.
     */
    private fun setFocus(editText: EditText?){
        editText?.isFocusable = true
        editText?.isFocusableInTouchMode = true
        editText?.requestFocus()
    }



    /**SETTING THE VIEW BACKGROUND*/
    private fun setViewBackground(view:View?,background: Drawable?){
        if(view != null && background != null){
            view.background = background
        }

    }
    /**
     * TEXT COLOUR AND BACKGROUND TINT ARE SET TO THE SAME RED SO THE WHOLE BOX READS AS FAILED.
     */
    private fun setOTPFailedBackground(editText: EditText?){
        editText?.setTextColor(ContextCompat.getColor(context,R.color.red_mpolto))
        editText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.red_mpolto))
    }

    /**
     * ONLY COLOURS AND THE ICON CHANGE; THE BOXES AND HIDDEN TEXT KEEP THEIR VALUES UNTIL
     * SETALLOTPVIEWBACKGROUNDFORRESET IS CALLED.
     */
    fun setAllOtpViewBackgroundForFailed(){
        setOTPFailedBackground(binding.pinFirstEdittext)
        setOTPFailedBackground(binding.pinSecondEdittext)
        setOTPFailedBackground(binding.pinThirdEdittext)
        setOTPFailedBackground(binding.pinFourthEdittext)
        setOTPFailedBackground(binding.pinFifthEdittext)
        setOTPFailedBackground(binding.pinSixthEdittext)

        /**SHOW ICON NOTATING TO THE USER THAT THE REQUEST FAILED*/
        binding.successOrFailIcon.visibility  = View.VISIBLE
        binding.successOrFailIcon.setBackgroundResource(R.drawable.ic_wrong_icon)
    }

    /**
     * BLACK TEXT WITH A GREEN TINT MARKS A BOX AS ACCEPTED.
     */
    private fun setOTPSuccessBackground(editText: EditText?){
        editText?.setTextColor(ContextCompat.getColor(context,R.color.black))
        editText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.green))
    }

    /**
     * AS WITH FAILURE, THE ENTERED VALUE IS LEFT IN PLACE AND ONLY THE LOOK AND THE ICON CHANGE.
     */
    fun setAllOtpViewBackgroundForSuccess(){
        setOTPSuccessBackground(binding.pinFirstEdittext)
        setOTPSuccessBackground(binding.pinSecondEdittext)
        setOTPSuccessBackground(binding.pinThirdEdittext)
        setOTPSuccessBackground(binding.pinFourthEdittext)
        setOTPSuccessBackground(binding.pinFifthEdittext)
        setOTPSuccessBackground(binding.pinSixthEdittext)

        /**SHOW ICON NOTATING TO THE USER THAT THE REQUEST SUCCEEDED*/
        binding.successOrFailIcon.visibility  = View.VISIBLE
        binding.successOrFailIcon.setBackgroundResource(R.drawable.ic_green_tick)
    }
    private fun setUnfilledBackground(editText: EditText?){
        editText?.setTextColor(ContextCompat.getColor(context,R.color.black))
        editText?.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context,R.color.black))
    }
    /**
     * RESTORES BLACK STYLING AND CLEARS EVERY BOX. CLEARING THE HIDDEN TEXT LAST FIRES
     * ONTEXTCHANGED WITH LENGTH ZERO WHILE THE WATCHER IS STILL ATTACHED.
     */
    fun setAllOtpViewBackgroundForReset(){
        setUnfilledBackground(binding.pinFirstEdittext)
        binding.pinFirstEdittext.text = null
        setUnfilledBackground(binding.pinSecondEdittext)
        binding.pinSecondEdittext.text = null
        setUnfilledBackground(binding.pinThirdEdittext)
        binding.pinThirdEdittext.text = null
        setUnfilledBackground(binding.pinFourthEdittext)
        binding.pinFourthEdittext.text = null
        setUnfilledBackground(binding.pinFifthEdittext)
        binding.pinFifthEdittext.text = null
        setUnfilledBackground(binding.pinSixthEdittext)
        binding.pinSixthEdittext.text = null
        binding.pinHiddenEdittext.text = null

        /**REMOVE FAIL OR SUCCESS ICON*/
        binding.successOrFailIcon.visibility = View.GONE
    }


    /**
     * THE HIDDEN FIELD IS INCLUDED, SO DISABLING ALSO STOPS TYPING THAT WOULD OTHERWISE REACH THE
     * BOXES THROUGH IT.
     */
    fun setAllOtpEntriesDisabledEnabled(isEnabled: Boolean){
        binding.pinFirstEdittext.isEnabled = isEnabled
        binding.pinSecondEdittext.isEnabled = isEnabled
        binding.pinThirdEdittext.isEnabled = isEnabled
        binding.pinFourthEdittext.isEnabled = isEnabled
        binding.pinFifthEdittext.isEnabled = isEnabled
        binding.pinSixthEdittext.isEnabled = isEnabled

        binding.pinHiddenEdittext.isEnabled = isEnabled
    }

    /**CALL REQUEST KEYBOARD TO PROGRAMMATICALLY SHOW*/
    fun setFocusOnFirstEditText(){
        // FOCUSING THE FIRST BOX TRIGGERS ONFOCUSCHANGE, WHICH MOVES FOCUS ON TO THE HIDDEN FIELD.
        setFocus(binding.pinFirstEdittext)
        // SHOWING (NOT TOGGLING) KEEPS THE KEYBOARD UP WHEN ONFOCUSCHANGE HAS ALREADY SHOWN IT.
        showSoftKeyboard(binding.pinHiddenEdittext)
    }
    /**
     * ONCOMPLETED RECEIVES THE WHOLE HIDDEN TEXT, SIX OR MORE CHARACTERS, AND MAY BE CALLED MORE
     * THAN ONCE FOR ONE ENTRY.
     */
    interface OnOtpViewCustomLayout{
        /**TRIGGERED WHEN THE OTP VALUE IS Ccompleted AND READY TO TAKEN FOR FURTHER PROCESS*/
        fun onCompleted(otp :String?)
    }
}
