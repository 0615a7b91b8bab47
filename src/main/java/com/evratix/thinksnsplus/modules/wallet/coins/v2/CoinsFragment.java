/*
 * Shows the user's coin balance above a tabbed pager with an exchange list and two bill lists,
 * plus toolbar and in-page recharge buttons. The pager and tab styling come from the
 * TSViewPagerFragment base, and the overrides here only set colours, sizes, titles and pages.
 * onCreate fills the injected presenter through a Dagger component built with this view, and
 * initView, onResume and the click handlers then ask that presenter for the gold name, user info
 * and integration config. integrationConfigCallBack turns an integer tag into a screen to open.
 * This class itself sends tag 1 for recharge and tag 3 for the tip check. A left-top animated
 * image acts as the loading indicator, and a bottom sheet can list invited users.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.v2;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.jakewharton.rxbinding.view.RxView;
import com.evratix.baseproject.base.SystemConfigBean;
import com.evratix.baseproject.base.TSViewPagerFragment;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.log.LogUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.shop.goods.list.exchange.ExchangeGoodsListFragment;
import com.evratix.thinksnsplus.modules.wallet.coins.DaggerMineCoinsComponent;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsBilllistFragment;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsPresenterModule;
import com.evratix.thinksnsplus.modules.wallet.coins.invited.InvitedUsersFragment;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.CoinsObtainRuleActivity;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.CoinsObtainRuleFragment;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.IntegrationDetailActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationContract;
import com.evratix.thinksnsplus.modules.wallet.integration.mine.MineIntegrationPresenter;
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.IntegrationRechargeActivity;
import com.evratix.thinksnsplus.modules.wallet.integration.withdrawal.IntegrationWithdrawalsActivity;
import com.evratix.thinksnsplus.widget.coordinatorlayout.CircleDetailBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

/**
 * @Describe 金币页面（v2），TSViewPagerFragment 的子类
 */
public class CoinsFragment extends TSViewPagerFragment<MineIntegrationContract.Presenter> implements MineIntegrationContract.View {

    /**
     * Argument key read by isUseBackImage: when true, the back image is made invisible. When it is
     * false or missing, a white back arrow is shown instead.
     */
    public static final String USE_BACK_IMAGE_KEY = "bundle_use_back_image";

    @BindView(R.id.tv_coins)
    public TextView mTvCoins;
    @BindView(R.id.tv_withdraw)
    public TextView mTvWithdraw;
    @BindView(R.id.tv_recharge)
    public TextView mTvRecharge;

    @BindView(com.exdoll.app.R.id.iv_refresh)
    public ImageView mIvRefresh;
    @BindView(com.exdoll.app.R.id.tv_title)
    public TextView mTvToolbarCenter;
    @BindView(R.id.tv_toolbar_right)
    public TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_right_left)
    public TextView mTvToolbarRightLeft;
    @BindView(com.exdoll.app.R.id.iv_back)
    public ImageView mIvToolbarLeft;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(com.exdoll.app.R.id.al_appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.ll_coins)
    public LinearLayout mCoins;
    @BindView(R.id.iv_circle_bg)
    public ImageView mIvBgView;


    /**
     * Filled by the Dagger component's inject call in onCreate.
     */
    @Inject
    public MineIntegrationPresenter integrationPresenter;

    private CircleDetailBehavior circleDetailBehavior;

    /**
     * Tracks the pager's selected index through the page-change listener set in initListeners.
     */
    private int currentPosition;
    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public boolean setStatusbarGrey() {
        return super.setStatusbarGrey();
    }

    @Override
    public boolean setUseIndicator() {
        return true;
    }

    @Override
    public int setTabSelectColorResource() {
        return R.color.themeColor;
    }

    @Override
    public int setTabNormalColorResource() {
        return R.color.colorW6;
    }

    /**
     * Selected and normal tabs use the same dimension resource, so the text size does not change
     * when a tab is selected.
     */
    @Override
    public int getTabChoosedTextSize() {
        return R.dimen.size_content_comment;
    }

    @Override
    public int getTabNormalTextSize() {
        return R.dimen.size_content_comment;
    }

    @Override
    public int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
    }

    @Override
    public int setDefaultTabLineHeight() {
        return 1;
    }

    private void initListeners() {
        // throttleFirst drops any further taps within one second of an accepted tap, so a double
        // tap sends only one config request. bindToLifecycle ends the subscription with the
        // fragment.
        RxView.clicks(mTvToolbarRight)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::requestRecharge);
        mTvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the toolbar button so that both recharge buttons share its
                // one-second throttle and the same request path.
                mTvToolbarRight.performClick();
            }
        });
        mVpFragment.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    private void setupStatusBarOffsets() {
        // Pads the toolbar by the status-bar height so its content sits below the status bar.
        mToolbar.setPadding(0, DeviceUtils.getStatuBarHeight(getContext()), 0, 0);
        // The background must also cover that padding. For example, a 200px dimension plus a 24px
        // status bar gives a minimum height of 224px.
        mIvBgView.setMinimumHeight(getResources().getDimensionPixelOffset(R.dimen.coins_bg_view_height) + DeviceUtils.getStatuBarHeight(getContext()));

    }

    /**
     * 参数中是否标记为从首页进入（此时隐藏返回按键）
     */
    private boolean isUseBackImage() {
        // Returns false when there are no arguments or the key was never set.
        return getArguments() != null && getArguments().getBoolean(USE_BACK_IMAGE_KEY, false);
    }

    @Override
    public List<String> initTitles() {
        // Titles are positional and must match initFragments. Index 0, "exchange", pairs with the
        // exchange list, and the reward_array entries follow in the same order as the bill lists.
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.exchange));
        titles.addAll(Arrays.asList(mActivity.getResources().getStringArray(R.array.reward_array)));
        return titles;
    }

    /**
     * Any exception from building or starting the intent, such as a bundle too large to pass, is
     * caught and shown as the data_too_large snack message instead of crashing.
     */
    private void startActivityWithBundle(Bundle bundle, Class activity) {
        try {
            Intent detailIntent = new Intent(mActivity, activity);
            detailIntent.putExtras(bundle);
            startActivity(detailIntent);
        } catch (Exception e) {
            showSnackErrorMessage(getString(R.string.data_too_large));
        }
    }

    /**
     * 跳转到任务攻略界面
     */
    private void startCoinsRuleActivity() {
        CoinsObtainRuleActivity.start(mActivity, null);
    }

    private void onRuleCallback() {
        showInvitedUsersSheet();
    }

    private InvitedUsersFragment invitedUsersFragment;

    /**
     * The Void comes from the RxView click stream. Tag 1 is routed to the recharge screen by
     * integrationConfigCallBack.
     */
    private void requestRecharge(Void aVoid) {
        mPresenter.checkIntegrationConfig(1, true);
    }

    /**
     * The flag is stored under USE_BACK_IMAGE_KEY, so passing true hides the back control.
     */
    public static CoinsFragment newInstance(boolean isComeFromeHome) {
        Bundle bundle = new Bundle();
        CoinsFragment fragment = new CoinsFragment();
        bundle.putBoolean(USE_BACK_IMAGE_KEY, isComeFromeHome);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewPager(View rootView) {
        super.initViewPager(rootView);
        // This passes 0 for the base toolbar's left image. This layout uses mIvToolbarLeft as its
        // back control.
        mTsvToolbar.setLeftImg(0);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        setToolbarPaddingTopStatusBar();
        // The configurable gold name is fetched once and reused in two places. It fills the title
        // format, and it is placed directly in front of the recharge text with no separator.
        String goldName = mPresenter.getGoldName();
        mTvToolbarCenter.setText(getString(R.string.earn_gold_record_format, goldName));
        mTvToolbarRight.setText(getString(R.string.coins_recharge));
        mTvRecharge.setText(goldName + getString(R.string.coins_recharge));
        mTvToolbarRight.setTextColor(ContextCompat.getColor(getContext(), R.color.black_alpha_70));
        // This is the default path when no flag is set. Tapping the arrow runs the base class's
        // setLeftClick.
        if (!isUseBackImage()) {
            // 展示返回按键
            mIvToolbarLeft.setImageResource(R.mipmap.ico_title_back_white);
            mIvToolbarLeft.setOnClickListener(this::onBackClicked);
        } else {
            mIvToolbarLeft.setVisibility(View.INVISIBLE);
        }
        initListeners();
        setupStatusBarOffsets();
        mTsvToolbar.showDivider(false);
    }

    private void onBackClicked(View view) {
        setLeftClick();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tip check runs only when the presenter reports that one is needed and the view
        // exists. post queues it on the view's message queue, so it runs after the current setup
        // finishes.
        if (mPresenter.checkIsNeedTipPop() && getView() != null) {
            getView().post(this::checkConfigOnActivityReady);
        }

    }

    private void checkConfigOnActivityReady() {
        // Tag 3 is ignored by integrationConfigCallBack, so this request opens no screen.
        mPresenter.checkIntegrationConfig(3, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerMineCoinsComponent.builder().appComponent(AppApplication.getAppComponent()).mineCoinsPresenterModule(new MineCoinsPresenterModule(this)).build().inject(this);
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_coins;
    }

    @Override
    public boolean enableDarkTitle() {
        return true;
    }

    @Override
    public List<Fragment> initFragments() {
        // The page list is built once and then reused. updateBalance and setUserVisibleHint walk
        // this same list, so they depend on it already existing.
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            CoinsObtainRuleFragment.newInstance(null)
                    .setOnShowInvitedUsersListener(this::onRuleCallback);
            // Page order is the exchange list first, then bill lists created with 1 and -1, which
            // matches the title order from initTitles.
            mFragmentList.add(ExchangeGoodsListFragment.Companion.newInstance());
            mFragmentList.add(MineCoinsBilllistFragment.newInstance(1));
            mFragmentList.add(MineCoinsBilllistFragment.newInstance(-1));
        }
        return mFragmentList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for fresh user info on each resume so the balance shown is current.
        mPresenter.updateUserInfo();
    }

    @Override
    public void updateBalance(long balance) {
        // Shows the balance as a plain decimal number. It then refreshes every exchange page so
        // its contents follow the new balance.
        mTvCoins.setText(String.valueOf(balance));
        for (Fragment fragment : mFragmentList) {
            if (fragment instanceof ExchangeGoodsListFragment) {
                ((ExchangeGoodsListFragment) fragment).refreshData();
            }
        }
    }

    @Override
    public void integrationConfigCallBack(@NotNull SystemConfigBean.IntegrationConfigBean configBean, int tag) {
        Bundle bundle = new Bundle();
        // Tag 0 opens the detail screen under the key "config". Tags 1 and 2 open recharge and
        // withdrawal under the key "data". Tag 3 does nothing, tag 4 opens the rule screen, and
        // any other tag is only logged as a warning.
        switch (tag) {
            case 0:
                bundle.putSerializable("config", configBean);
                startActivityWithBundle(bundle, IntegrationDetailActivity.class);
                break;
            case 1:
                bundle.putSerializable("data", configBean);
                startActivityWithBundle(bundle, IntegrationRechargeActivity.class);
                break;
            case 2:
                bundle.putSerializable("data", configBean);
                startActivityWithBundle(bundle, IntegrationWithdrawalsActivity.class);
                break;
            case 3:
                break;
            case 4:
                startCoinsRuleActivity();
                break;
            default:
                LogUtils.w(" tag : " + tag + " not support !");
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Keeps a single sheet fragment across calls. On the first call it is added into
     * R.id.comment_content. Later calls show it again and call showSheet, because the sheet
     * callback only hides it.
     */
    private void showInvitedUsersSheet() {
        if (invitedUsersFragment == null) {
            invitedUsersFragment = InvitedUsersFragment.newInstance(null);
        }

        // The callback is replaced on every call, so only the newest one receives sheet state
        // changes.
        invitedUsersFragment.setBottomSheetCallback(new BottomSheetCallback());
        FragmentManager manager = getFragmentManager();
        // Without a FragmentManager, the fragment is created but nothing is shown.
        if (manager == null) {
            return;
        }
        if (!invitedUsersFragment.isAdded()) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.comment_content, invitedUsersFragment);
            transaction.commit();
        } else {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.show(invitedUsersFragment);
            transaction.commit();
            invitedUsersFragment.showSheet();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, this reloads the locally stored user info and passes
        // visibility on to the current child page so that page refreshes. Any exception in this
        // block, such as the page list not being built yet, is printed and ignored.
        if (isVisibleToUser) {
            try {
                if (mPresenter != null) {
                    mPresenter.updateUserinfoByLocal();
                    // 刷新
                    mFragmentList.get(mVpFragment.getCurrentItem()).setUserVisibleHint(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method does nothing unless circleDetailBehavior has been set. Unlike
     * hideLeftTopLoading, it makes the image INVISIBLE, so the image keeps its layout space.
     */
    public void stopRefreshing() {
        if (circleDetailBehavior != null) {
            circleDetailBehavior.stopRefreshing();
            ((AnimationDrawable) mIvRefresh.getDrawable()).stop();
            mIvRefresh.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void handleLoading(boolean isShow) {
        if (isShow) {
            showLeftTopLoading();
        } else {
            hideLeftTopLoading();
        }
    }

    @Override
    public void hideLeftTopLoading() {
        // The image's drawable must be an AnimationDrawable, or this cast throws. GONE also frees
        // the image's layout space.
        mIvRefresh.setVisibility(View.GONE);
        ((AnimationDrawable) mIvRefresh.getDrawable()).stop();
    }

    @Override
    public void showLeftTopLoading() {
        mIvRefresh.setVisibility(View.VISIBLE);
        ((AnimationDrawable) mIvRefresh.getDrawable()).start();
    }

    /**
     * Turns bottom-sheet state changes into fragment transactions and sheet notifications for
     * invitedUsersFragment.
     */
    public class BottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // When the sheet is fully hidden, the fragment is hidden as well, so
            // showInvitedUsersSheet can show it again later.
            if (invitedUsersFragment != null && newState == BottomSheetBehavior.STATE_HIDDEN) {
                FragmentManager manager = getFragmentManager();
                if (manager != null) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.hide(invitedUsersFragment);
                    // commitAllowingStateLoss lets the hide go through even if the state change
                    // arrives after the host has saved its state.
                    transaction.commitAllowingStateLoss();
                }
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            // Only the exact end values trigger a call: 0 means collapsed and 1 means expanded.
            // Offsets in between are ignored.
            if (slideOffset == 0f) {
                if (invitedUsersFragment != null) {
                    invitedUsersFragment.onSheetCollapsed();
                }
            } else if (slideOffset == 1f) {
                if (invitedUsersFragment != null) {
                    invitedUsersFragment.onSheetExpanded();
                }
            }
        }
    }

}
