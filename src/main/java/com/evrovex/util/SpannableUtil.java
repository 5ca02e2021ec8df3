/*
 * Builds styled SpannableStrings for messages: one bolds an inserted recipient string, the other
 * colours a message from a given substring to its end.
 */
package com.evrovex.util;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableUtil {

    public static SpannableString buildSentToMessage(String s) {

        String message = "Sent to " + s + "\nDidn't you receive anything ?";

        SpannableString spannableString = new SpannableString(message);

        spannableString.setSpan(new StyleSpan( Typeface.BOLD),
                ("Sent to ").length(),("Sent to ").length() + s.length(), 0);

        return spannableString;
    }

    public static SpannableString colorFromSubstring(String message, String substring, @ColorInt int color) {

        // substring must occur in message, because indexOf returns -1 when it is absent.
        int spanStartIndex = message.indexOf(substring);

        SpannableString spannableString = new SpannableString(message);

        // The colour runs from the first occurrence to the end of the whole message, not just over
        // the substring. For example, "Terms apply here" with "apply" colours indices 6 to 16.
        spannableString.setSpan(new ForegroundColorSpan(color), spanStartIndex, message.length(), 0);

        return spannableString;
    }
}
