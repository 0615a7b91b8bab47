/*
 * Shows the rule text from the currency config and a link that calls an owner-supplied listener to
 * show invited users. The listener is optional and read at click time, so it can be set before or
 * after the view exists.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.rule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;

/**
 * How coins are earned: the rule of the integration config, and the way to the invited users.
 */
public class CoinsObtainRuleFragment extends TSFragment<Object> {
    private OnShowInvitedUsersListener mOnShowInvitedUsersListener;

    public static CoinsObtainRuleFragment newInstance(Bundle bundle) {
        CoinsObtainRuleFragment fragment = new CoinsObtainRuleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnShowInvitedUsersListener(OnShowInvitedUsersListener listener) {
        mOnShowInvitedUsersListener = listener;
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_coins_rule;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.coins_rule);
    }

    @Override
    protected void initView(View rootView) {
        // The text falls back to empty when either the system config or its currency part is null.
        SystemConfigBean.IntegrationConfigBean config = mSystemConfigBean == null ? null : mSystemConfigBean.getCurrency();
        ((TextView) rootView.findViewById(R.id.tv_rule)).setText(config == null ? "" : config.getRule());
        // A tap with no listener set does nothing.
        rootView.findViewById(R.id.tv_invited_users).setOnClickListener(v -> {
            if (mOnShowInvitedUsersListener != null) {
                mOnShowInvitedUsersListener.onShowInvitedUsers();
            }
        });
    }

    @Override
    protected void initData() {
    }

    public interface OnShowInvitedUsersListener {
        void onShowInvitedUsers();
    }
}
