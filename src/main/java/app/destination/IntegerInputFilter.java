package app.destination;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class IntegerInputFilter implements InputFilter {
    @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        /* Here the source is user wrote character, dstart/dend is current position of cursor
        * dest is current string in the textedit box before editing
        * Here we simply concatenate first part of dest text with the char sequence plus the remaining text
        */
        String inText = dest.subSequence(0,dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        try {
            if (TextUtils.isEmpty(source) || inText.equals("-")){
                // a deletion or a lone minus sign is always accepted
            } else {
                // Long parsing also rejects fractions and values past Long's range. For example,
                // "9223372036854775807" followed by a typed "0" no longer parses and is refused.
                Long.valueOf(inText); //If it's integer that means it is still valid to use input value
            }
        } catch(NumberFormatException nfe)
        {
            return "";
        }
        return null;
    }
}
