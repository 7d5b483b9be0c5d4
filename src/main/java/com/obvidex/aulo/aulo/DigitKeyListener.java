/*
 * Handles presses on the ten digit buttons of the lock screen service. Each press writes the digit
 * into whichever of the four passcode boxes has focus, marks that box with the service's filled
 * drawable and hands focus to the next box, so digits fill boxes 1 to 4 in order. Once all four
 * hold text, an UnlockCheckTask checks the passcode off the UI thread.
 */
package com.obvidex.aulo.aulo;

import android.graphics.drawable.Drawable;
import android.view.View;

class DigitKeyListener implements View.OnClickListener {

    final LockScreenService service;

    DigitKeyListener(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public void onClick(View v) {
        // Stays -1 for a view whose id is not button0 to button9, and is then written as the text
        // "-1".
        int keyVal = -1;
        switch (v.getId()) {
            case R.id.button0:
                keyVal = 0;
                break;
            case R.id.button1:
                keyVal = 1;
                break;
            case R.id.button2:
                keyVal = 2;
                break;
            case R.id.button3:
                keyVal = 3;
                break;
            case R.id.button4:
                keyVal = 4;
                break;
            case R.id.button5:
                keyVal = 5;
                break;
            case R.id.button6:
                keyVal = 6;
                break;
            case R.id.button7:
                keyVal = 7;
                break;
            case R.id.button8:
                keyVal = 8;
                break;
            case R.id.button9:
                keyVal = 9;
                break;
        }

        Drawable newDr = service.getFilledDrawable();

        String newKey = String.valueOf(keyVal);
        if (service.passcodeBox1.isFocused()) {
            service.passcodeBox1.setText(newKey);
            service.passcodeBox1.setBackground(newDr);
            service.passcodeBox2.requestFocus();
            // Clearing the next box empties a digit left there earlier, so stale digits in later
            // boxes are not counted by the full-code check below.
            service.passcodeBox2.setText("");
        } else if (service.passcodeBox2.isFocused()) {
            service.passcodeBox2.setText(newKey);
            service.passcodeBox2.setBackground(newDr);
            service.passcodeBox3.requestFocus();
            service.passcodeBox3.setText("");
        } else if (service.passcodeBox3.isFocused()) {
            service.passcodeBox3.setText(newKey);
            service.passcodeBox3.setBackground(newDr);
            service.passcodeBox4.requestFocus();
            service.passcodeBox4.setText("");
        } else if (service.passcodeBox4.isFocused()) {
            service.passcodeBox4.setText(newKey);
            // Box 4 keeps focus, so further presses overwrite it and, with all boxes full, start
            // another check each time.
            service.passcodeBox4.setBackground(newDr);
        }

        if (service.passcodeBox4.getText().toString().length() > 0
                && service.passcodeBox3.getText().toString().length() > 0
                && service.passcodeBox2.getText().toString().length() > 0
                && service.passcodeBox1.getText().toString().length() > 0) {

            new UnlockCheckTask(service).execute();
        }
    }
}
