/*
 * Shows a dynamic's comments in a bottom sheet and sends new comments through DynamicRepository.
 * The dynamic comes from setDynamic or, if that was not called, from the "dynamic" argument read
 * in initView. showComment then expands the sheet and loads the comments as one block of text. A
 * sent comment raises the dynamic's count, tells the count listener, clears the field and reloads.
 * updateDynamic and the show and hide methods use views set up in initView, so the view must exist
 * before they are called.
 */
package com.evratix.thinksnsplus.modules.dynamic.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/**
 * The comments of a dynamic in a bottom sheet, with a field to send a new one.
 */
public class DynamicCommentFragment extends CommentFragment {
    private DynamicDetailBean mDynamic;
    private BottomSheetBehavior<View> mBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;
    private TextView mTvComments;
    private EditText mEtComment;

    public static DynamicCommentFragment newInstance(Bundle bundle) {
        DynamicCommentFragment fragment = new DynamicCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setDynamic(DynamicDetailBean dynamic) {
        mDynamic = dynamic;
    }

    /**
     * Works before or after the view exists. Before, the callback waits in the field until
     * initView attaches it; after, the old callback is removed first so only one stays attached.
     */
    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        if (mBehavior != null && mBottomSheetCallback != null) {
            mBehavior.removeBottomSheetCallback(mBottomSheetCallback);
        }
        mBottomSheetCallback = callback;
        if (mBehavior != null) {
            mBehavior.addBottomSheetCallback(callback);
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_dynamic_comment;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        if (mDynamic == null) {
            // Read only when setDynamic was not called first, so a dynamic set directly wins over
            // the argument.
            mDynamic = getArguments().getParcelable("dynamic");
        }
        mTvComments = rootView.findViewById(R.id.tv_comments);
        mEtComment = rootView.findViewById(R.id.et_comment);
        mBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.ll_comment_sheet));
        // Hideable, so that hideCommentView can move the sheet to STATE_HIDDEN.
        mBehavior.setHideable(true);
        if (mBottomSheetCallback != null) {
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
        rootView.findViewById(R.id.tv_send_comment).setOnClickListener(v -> sendComment());
        showComment();
    }

    @Override
    protected void initData() {
    }

    public void updateDynamic(DynamicDetailBean dynamic) {
        mDynamic = dynamic;
        // Clears any draft typed for the previous dynamic; the comment list is not reloaded until
        // showComment runs.
        mEtComment.setText("");
    }

    public void showComment() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Loads with after null and does no further paging here, so only what that single request
        // returns is shown.
        AppApplication.getAppComponent().dynamicRepository().getComments(mDynamic.getId(), null)
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribeForV2<List<DynamicCommentBean>>() {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> comments) {
                        StringBuilder text = new StringBuilder();
                        for (DynamicCommentBean comment : comments) {
                            text.append(comment.getBody()).append('\n');
                        }
                        // Bodies are joined one per line and the trailing newline is trimmed, so
                        // "a" and "b" show as "a\nb". An empty list shows the no_data string.
                        mTvComments.setText(comments.isEmpty() ? getString(R.string.no_data) : text.toString().trim());
                    }
                });
    }

    public void hideCommentView() {
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        if (mOnCommentHideListener != null) {
            mOnCommentHideListener.onCommentHide();
        }
    }

    private void sendComment() {
        String body = mEtComment.getText().toString().trim();
        // Blank or whitespace-only input sends nothing.
        if (body.isEmpty()) {
            return;
        }
        // Captured so the count goes to the dynamic the comment was sent for, even if
        // updateDynamic swaps mDynamic before the answer arrives.
        DynamicDetailBean dynamic = mDynamic;
        AppApplication.getAppComponent().dynamicRepository().sendComment(dynamic.getId(), body)
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribeForV2<DynamicCommentBean>() {
                    @Override
                    protected void onSuccess(DynamicCommentBean data) {
                        // The count is raised locally by one rather than fetched again, so 4
                        // becomes 5, and the listener receives that new value.
                        dynamic.setFeed_comment_count(dynamic.getFeed_comment_count() + 1);
                        if (mOnCommentCountUpdateListener != null) {
                            mOnCommentCountUpdateListener.onCommentCountUpdate(dynamic.getFeed_comment_count());
                        }
                        mEtComment.setText("");
                        showComment();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(message);
                    }
                });
    }

    public void onSlideCollapsed() {
        // Used for the collapsed sheet: the text is cut to three lines, and onSlideExpanded lifts
        // the limit.
        mTvComments.setMaxLines(3);
    }

    public void onSlideExpanded() {
        mTvComments.setMaxLines(Integer.MAX_VALUE);
    }
}
