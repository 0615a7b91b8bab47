/*
 * Shows the names of invited users in a hideable bottom sheet that expands as soon as the view is
 * built. A sheet callback can be set before or after initView, because it is stored and attached
 * once the behaviour exists. initData fetches the users and writes one name per line, or a no-data
 * text. The owner calls onSheetCollapsed and onSheetExpanded to cap the text at three lines or
 * remove the cap.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.invited;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.List;

/**
 * A bottom sheet with the users the signed-in user has invited, from the server.
 */
public class InvitedUsersFragment extends TSFragment<Object> {
    private BottomSheetBehavior<View> mBehavior;
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;
    private TextView mTvUsers;

    public static InvitedUsersFragment newInstance(Bundle bundle) {
        InvitedUsersFragment fragment = new InvitedUsersFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set after initView, the callback is attached now as well as stored; set before, initView
     * attaches it. A second call adds another callback, because earlier ones are never removed.
     */
    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        mBottomSheetCallback = callback;
        if (mBehavior != null) {
            mBehavior.addBottomSheetCallback(callback);
        }
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_invited_users;
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected void initView(View rootView) {
        mTvUsers = rootView.findViewById(R.id.tv_invited_users);
        // The sheet view must sit in a CoordinatorLayout with bottom sheet behaviour, or
        // BottomSheetBehavior.from throws IllegalArgumentException.
        mBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.ll_sheet));
        mBehavior.setHideable(true);
        if (mBottomSheetCallback != null) {
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
        // showSheet depends on mBehavior, so it works only after the assignment above.
        showSheet();
    }

    @Override
    protected void initData() {
        AppApplication.getAppComponent().userInfoRepository().getInvitedUsers()
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribeForV2<List<UserInfoBean>>() {
                    @Override
                    protected void onSuccess(List<UserInfoBean> users) {
                        StringBuilder names = new StringBuilder();
                        for (UserInfoBean user : users) {
                            names.append(user.getName()).append('\n');
                        }
                        // An empty list shows the no-data string. Otherwise every name ends with a
                        // newline, including the last one.
                        mTvUsers.setText(users.isEmpty() ? getString(R.string.no_data) : names);
                    }
                });
    }

    public void showSheet() {
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Both sheet handlers use mTvUsers, so they need initView to have run.
     */
    public void onSheetCollapsed() {
        mTvUsers.setMaxLines(3);
    }

    public void onSheetExpanded() {
        mTvUsers.setMaxLines(Integer.MAX_VALUE);
    }
}
