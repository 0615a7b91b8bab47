/*
 * Stacks the avatar image, which fills the frame, under a small verified mark pinned to the
 * bottom-right corner. Callers load the avatar through getIvAvatar and toggle the mark with
 * setVerifyVisible.
 */
package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evratix.thinksnsplus.R;

/**
 * A user's avatar with the verified mark at its bottom right corner.
 */
public class UserAvatarView extends FrameLayout {

    /**
     * Child order is the contract: index 0 is the avatar and index 1 the mark, so adding views
     * before them breaks both accessors.
     */
    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ImageView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView verify = new ImageView(context);
        verify.setImageResource(R.mipmap.ico_me_renzheng);
        // The mark is a square whose side is the spacing_large dimension.
        int size = getResources().getDimensionPixelOffset(R.dimen.spacing_large);
        addView(verify, new LayoutParams(size, size, Gravity.END | Gravity.BOTTOM));
    }

    public ImageView getIvAvatar() {
        return (ImageView) getChildAt(0);
    }

    public void setVerifyVisible(int visibility) {
        getChildAt(1).setVisibility(visibility);
    }
}
