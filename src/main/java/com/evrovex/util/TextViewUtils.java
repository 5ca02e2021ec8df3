/*
 * Removes the underline from every link in a TextView. Each URLSpan is replaced over the same
 * range by a subclass that keeps the URL and normal link styling but turns underlining off.
 */
package com.evrovex.util;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

public class TextViewUtils {


    public static void stripUnderlines(TextView textView) {
        // The TextView's text must already be a Spannable; any other CharSequence fails this cast.
        Spannable s = (Spannable)textView.getText();
        URLSpan[] spans = s.getSpans(0, s.length(), URLSpan.class);
        for (URLSpan span: spans) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            // The start and end are read before removal because a detached span no longer has a
            // range.
            s.removeSpan(span);
            span = new URLNoUnderline(span.getURL());
            s.setSpan(span, start, end, 0);
        }
        textView.setText(s);
    }


    @SuppressLint("ParcelCreator")
    private static class URLNoUnderline extends URLSpan {

        public URLNoUnderline(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // The parent call applies the link colour and underline, and switching the underline
            // off afterwards keeps only the colour.
            super.updateDrawState(tp);
            tp.setUnderlineText(false);
        }
    }
}
