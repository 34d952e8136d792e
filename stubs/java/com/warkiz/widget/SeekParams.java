// Stand-in for SeekParams of the IndicatorSeekBar library (com.warkiz.widget), which no registry
// here serves. Written from the app's callers only.
package com.warkiz.widget;

/** What an {@link IndicatorSeekBar} reports to {@link OnSeekChangeListener#onSeeking}. */
public class SeekParams {
    /** The bar's progress, rounded to a whole number. */
    public int progress;

    SeekParams(int progress) {
        this.progress = progress;
    }
}
