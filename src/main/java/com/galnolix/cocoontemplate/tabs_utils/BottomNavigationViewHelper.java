/*
 * Bottom navigation view that turns off the shifting mode of its menu view right after
 * construction, by writing the private field "mShiftingMode" through reflection, and then
 * re-applies each item's checked state. All three constructors call init once the superclass has
 * built its children. If the field is not found or cannot be written, the error is logged and the
 * view keeps its default behaviour.
 */
package com.galnolix.cocoontemplate.tabs_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper extends BottomNavigationView {
    public BottomNavigationViewHelper(Context context) {
        super(context);
        init();
    }

    public BottomNavigationViewHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BottomNavigationViewHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        // Assumes the menu view is the first child; the cast fails otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Access is switched back off once the value is written. Items are re-checked only if
            // the write succeeded.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                // Each item is set from its own menu item's checked state after the mode change.
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }
}
