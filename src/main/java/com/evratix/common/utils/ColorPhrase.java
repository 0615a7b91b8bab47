/*
 * Walks the pattern once, cutting it at the separator characters and appending each piece to a
 * SpannableStringBuilder with a colour span. Calls are chained: from, then the optional
 * withSeparator, innerColor and outerColor, then format.
 */
package com.evratix.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Colours a phrase: the parts between the two separator characters (by default "{" and "}") in
 * the inner colour, the rest in the outer colour; the separators are dropped.
 */
public class ColorPhrase {
    private final CharSequence mPattern;
    /**
     * The first character opens and the second closes, so the string needs at least two
     * characters.
     */
    private String mSeparator = "{}";
    /**
     * Both colours default to 0, which is transparent.
     */
    private int mInnerColor;
    private int mOuterColor;

    private ColorPhrase(CharSequence pattern) {
        mPattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    public ColorPhrase withSeparator(String separator) {
        mSeparator = separator;
        return this;
    }

    public ColorPhrase innerColor(int color) {
        mInnerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        mOuterColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        boolean inner = false;
        int start = 0;
        // The loop runs one step past the end, with char 0 there, to flush the last piece.
        for (int i = 0; i <= mPattern.length(); i++) {
            char c = i < mPattern.length() ? mPattern.charAt(i) : 0;
            // An opener inside inner text, or a closer outside it, stays as plain text.
            boolean opens = !inner && c == mSeparator.charAt(0);
            boolean closes = inner && c == mSeparator.charAt(1);
            if (opens || closes || i == mPattern.length()) {
                int from = builder.length();
                builder.append(mPattern.subSequence(start, i));
                // For example, "a{b}c" appends "a" in the outer colour at '{', "b" in the inner
                // colour at '}' and "c" in the outer colour at the end, giving "abc". An unclosed
                // "{b" colours "b" with the inner colour.
                builder.setSpan(new ForegroundColorSpan(inner ? mInnerColor : mOuterColor), from, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                inner = opens;
                // start skips the separator, so the separator is dropped from the output.
                start = i + 1;
            }
        }
        return builder;
    }
}
