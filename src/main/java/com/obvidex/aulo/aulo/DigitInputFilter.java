/*
 * Judges each text edit by the inserted characters alone, not by the field's resulting content.
 */
package com.obvidex.aulo.aulo;

import android.text.InputFilter;
import android.text.Spanned;

// accepts a single digit only
class DigitInputFilter implements InputFilter {

    final LockScreenService service;

    DigitInputFilter(LockScreenService lockScreenService) {
        service = lockScreenService;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        // A multi-character insert, such as a paste, is dropped whole by returning "". An empty
        // insert, as in a deletion, returns null so the edit stands unchanged.
        if (source.length() > 1)
            return "";
        else if (source.length() == 0)
            return null;
        else {
            String parse = "";
            try {
                // A non-digit like "a" or "-" throws here and yields "". A digit such as "7"
                // round-trips to "7".
                int input = Integer.parseInt(source.toString());
                if (input >= 0 && input <= 9)
                    parse = String.valueOf(input);
            } catch (NumberFormatException nfe) {
                return parse;
            }

            return parse;
        }
    }
}
