/*
 * Abstract base for comment panels that holds two optional callbacks set from outside: one
 * receives the updated comment count, the other a hide signal. Subclasses must check for null
 * before calling either one, because both stay null until set.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list.comment;

import com.evratix.baseproject.base.TSFragment;

/**
 * A panel of comments; it tells its listener the new count when one is sent.
 */
public abstract class CommentFragment extends TSFragment<Object> {
    protected OnCommentCountUpdateListener mOnCommentCountUpdateListener;

    public void setOnCommentCountUpdateListener(OnCommentCountUpdateListener listener) {
        mOnCommentCountUpdateListener = listener;
    }

    protected OnCommentHideListener mOnCommentHideListener;

    public void setOnCommentHideListener(OnCommentHideListener listener) {
        mOnCommentHideListener = listener;
    }

    public interface OnCommentHideListener {
        void onCommentHide();
    }

    public interface OnCommentCountUpdateListener {
        void onCommentCountUpdate(int count);
    }
}
