/*
 * Keypad logic shared by both passcode screens. enterDigit fills the boxes one by one and reports
 * when all are full, and showDigits redraws their circles. KeypadListener and the refresh
 * runnables reuse these static helpers with CodetoAppLock's boxes, while this listener drives
 * AppLockActivity's four boxes.
 */
package com.obvidex.aulo.aulo;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * AppLockActivity's keypad: each key's label is the digit it enters, in the focused box; the code
 * is submitted once all four boxes hold a digit.
 */
class KeypadClickListener implements View.OnClickListener {

    final AppLockActivity activity;

    KeypadClickListener(AppLockActivity appLockActivity) {
        activity = appLockActivity;
    }

    /**
     * Puts the digit in the focused box (the first when none has the focus yet), fills its circle
     * and moves the focus to the next box, which is cleared. Returns true once all the boxes hold
     * a digit.
     */
    static boolean enterDigit(EditText[] boxes, String digit, Drawable filled) {
        int focused = 0;
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].isFocused()) {
                focused = i;
            }
        }
        boxes[focused].setText(digit);
        boxes[focused].setBackground(filled);
        // The last box keeps the focus, so another key press overwrites it. Clearing the next box
        // keeps the full check false until the remaining boxes are typed again: with "1","2" set
        // and the focus on box 3, pressing 5 fills box 3, clears box 4 and returns false.
        if (focused + 1 < boxes.length) {
            boxes[focused + 1].requestFocus();
            boxes[focused + 1].setText("");
        }
        // Completion is judged from the boxes' content, not from which box was just filled. Typing
        // into box 4 while boxes 1 to 3 are empty returns false.
        for (EditText box : boxes) {
            if (box.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows a filled circle for each box that holds a digit and an empty one for the others.
     */
    static void showDigits(EditText[] boxes, Drawable filled, Drawable empty) {
        for (EditText box : boxes) {
            box.setBackground(box.getText().length() > 0 ? filled : empty);
        }
    }

    @Override
    public void onClick(View v) {
        EditText[] boxes = {activity.passcodeBox1, activity.passcodeBox2, activity.passcodeBox3, activity.passcodeBox4};
        if (enterDigit(boxes, ((Button) v).getText().toString(), activity.getFilledDrawable())) {
            activity.onSubmitPasscode();
        }
    }
}
