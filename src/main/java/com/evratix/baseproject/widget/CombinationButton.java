/*
 * Lays out three children in one vertically centred row and exposes the two texts and the image
 * for callers to fill or wire up. Only the attribute constructor exists, so the view is always
 * built with an AttributeSet, as when inflated from XML.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.*;

/**
 * A settings row: a text on the left, a text and an image on the right; android:text gives the
 * left text, android:drawableRight the right image.
 */
public class CombinationButton extends LinearLayout {
    private final TextView mLeftText;
    private final TextView mRightText;
    private final ImageView mRightImage;

    public CombinationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftText = new TextView(context);
        // Index 0 is android:text and index 1 is android:drawableRight, following the order of
        // this array. The drawable is shown by the image view, not drawn by a TextView.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.drawableRight});
        mLeftText.setText(array.getText(0));
        // Zero width with weight 1 makes the left text take all spare width, which pushes the
        // right text and image to the end.
        addView(mLeftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightText = new TextView(context);
        addView(mRightText);
        mRightImage = new ImageView(context);
        mRightImage.setImageDrawable(array.getDrawable(1));
        // Recycled only after both reads.
        array.recycle();
        addView(mRightImage);
    }

    public TextView getCombinedButtonLeftText() {
        return mLeftText;
    }

    public TextView getCombinedButtonRightTextView() {
        return mRightText;
    }

    public void setRightImage(int resId) {
        mRightImage.setImageResource(resId);
    }

    public void setRightImageClickListener(OnClickListener listener) {
        mRightImage.setOnClickListener(listener);
    }
}
