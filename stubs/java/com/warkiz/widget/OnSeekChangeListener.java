// Stand-in for OnSeekChangeListener of the IndicatorSeekBar library (com.warkiz.widget), which no
// registry here serves. Written from the app's callers only.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    /** Called each time the progress changes, by touch or by a setter. */
    void onSeeking(SeekParams seekParams);

    /** Called when a touch on the bar starts. */
    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    /** Called when that touch ends. */
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
