/*
 * Fills a list with listSize distinct integers from minValue up to but not including maxValue on a
 * background thread, then hands the list to the listener on the main thread. The constructor
 * stores the bounds and starts the task itself, so each instance runs once. doInBackground draws
 * one value at a time against the values already drawn, and onPostExecute delivers the finished
 * list.
 */
package com.galnolix.cocoontemplate.randomiser;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Randomiser extends AsyncTask<Void, Void, Void> {

    private List<Integer> randomisedList;
    private OnRandomiseListener onRandomiseListener;
    private int minValue = 0, maxValue = 0, listSize;


    public Randomiser(int minValue, int maxValue, int listSize, OnRandomiseListener onRandomiseListener) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.listSize = listSize;
        randomisedList = new ArrayList<>();
        this.onRandomiseListener = onRandomiseListener;

        // Started from the constructor, so callers must not call execute again on the same
        // instance, because AsyncTask throws on a second run.
        execute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // With a null listener the list is still built but never delivered.
        if (this.onRandomiseListener != null)
            this.onRandomiseListener.onRandomised(randomisedList);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < listSize; i++) {
            // Each draw checks the list filled so far, so entries stay distinct. For example, with
            // min 0, max 3, {1, 2} used and a start of 2 going up, 3 hits the bound and turns back
            // to 2, then 1, then 0 is returned.
            randomisedList.add(getRandomNumber(randomisedList));
        }
        return null;
    }

    private Integer getRandomNumber(List<Integer> randomisedNumbers) {
        // nextInt throws if maxValue - minValue is zero or less. With minValue 0 and maxValue 10 the start
        // value is 0 to 9.
        int randomNumber = new Random().nextInt(maxValue - minValue) + minValue;
        boolean increase = getRandomBoolean();
        // step towards a neighbouring value until one not yet used is found, turning back at the bounds
        while (randomisedNumbers.contains(randomNumber)) {
            if (increase) {
                randomNumber++;
            } else {
                randomNumber--;
            }
            if (randomNumber < minValue) {
                randomNumber++;
                increase = true;
            } else if (randomNumber >= maxValue) {
                randomNumber--;
                increase = false;
            }
        }
        return randomNumber;
    }

    private static boolean getRandomBoolean() {
        return Math.random() < 0.5;
    }

    public interface OnRandomiseListener {
        void onRandomised(List<Integer> randomisedNumbers);
    }
}
