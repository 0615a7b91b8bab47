/*
 * Runs a start-up chain, then switches three tab fragments inside one container. start() uses the
 * stored AuthBean or logs in, then requests the bootstrap config and the VIP config one after the
 * other. Success reveals the tab bar. An error still reveals it when a login and both cached
 * configs are present. Otherwise the status text shows the error and becomes tappable to retry.
 * Tabs are created on first use and added with the tags tab0 to tab2, which onCreate looks up
 * after re-creation. They are then shown or hidden, never replaced.
 */
package com.evratix.thinksnsplus.modules.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.modules.home.mine.v2.MineFragmentV2;
import com.evratix.thinksnsplus.modules.shop.goods.home.GoodsHomeFragment;
import com.evratix.thinksnsplus.modules.wallet.coins.v2.CoinsFragment;

import rx.Observable;
import rx.Subscription;

/**
 * The launcher: signs in (the stored auth, else the account of settings.xml), makes sure the
 * system config and the VIP config are cached, then shows the shop, coins and mine tabs.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Index 0 is shop, 1 coins, 2 mine, matching mTabViews; an entry stays null until its tab is
     * first shown.
     */
    private final Fragment[] mTabs = new Fragment[3];
    private TextView[] mTabViews;
    private TextView mTvStatus;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is never skipped and onActivityResult
     * forwards nothing before start-up ends.
     */
    private int mCurrentTab = -1;
    private Subscription mStartSubscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        mTvStatus = findViewById(R.id.tv_home_status);
        mTabViews = new TextView[]{findViewById(R.id.tv_tab_shop), findViewById(R.id.tv_tab_coins), findViewById(R.id.tv_tab_mine)};
        for (int i = 0; i < mTabViews.length; i++) {
            final int tab = i;
            // On a fresh start these lookups return null. After the activity is re-created they
            // return the fragments the manager kept, so those are reused and not added a second
            // time.
            mTabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            mTabViews[i].setOnClickListener(v -> showTab(tab));
        }
        // The status view doubles as the retry button; start() disables it while a run is going,
        // so a tap cannot start a second chain.
        mTvStatus.setOnClickListener(v -> start());
        start();
    }

    private void start() {
        mTvStatus.setText(R.string.home_starting);
        mTvStatus.setEnabled(false);
        AppComponent component = AppApplication.getAppComponent();
        AuthBean auth = component.authRepository().getAuthBean();
        // With a stored auth no login request is made, and the chain goes straight to the config
        // requests.
        Observable<AuthBean> signIn = auth != null ? Observable.just(auth)
                : component.authRepository().login(getString(R.string.login_account), getString(R.string.login_password));
        // Each flatMap waits for the previous request and ignores its value, so onSuccess only
        // receives the VIP config; a failure at any step skips the rest and lands in onError.
        mStartSubscription = signIn
                .flatMap(signedIn -> component.systemRepository().getBootstrappersInfo())
                .flatMap(config -> component.systemRepository().getVipConfig())
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        showTabs();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // the server can not be reached: the cached configs still serve a signed-in user
                        if (AppApplication.getCurrentLoginAuth() != null && AppConfigDataHandler.getInstance().getSystemConfigBean() != null
                                && AppConfigDataHandler.getInstance().getVipConfig() != null) {
                            showTabs();
                        } else {
                            // Enabling the status view again turns it back into the retry button.
                            mTvStatus.setText(getString(R.string.home_start_failed, BaseSubscribeForV2.messageOf(e)));
                            mTvStatus.setEnabled(true);
                        }
                    }
                });
    }

    private void showTabs() {
        mTvStatus.setVisibility(View.GONE);
        findViewById(R.id.ll_home_tabs).setVisibility(View.VISIBLE);
        showTab(0);
    }

    private void showTab(int tab) {
        // Tapping the tab that is already visible does nothing, so no empty transaction is
        // committed.
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mTabs[tab] == null) {
            // Tab 0 builds GoodsHomeFragment with false, tab 1 builds CoinsFragment with true, and
            // tab 2 builds MineFragmentV2; the tag added with it lets onCreate find it again after
            // re-creation.
            mTabs[tab] = tab == 0 ? GoodsHomeFragment.Companion.newInstance(false) : tab == 1 ? CoinsFragment.newInstance(true) : new MineFragmentV2();
            transaction.add(R.id.fl_home_container, mTabs[tab], "tab" + tab);
        }
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] != null) {
                if (i == tab) {
                    transaction.show(mTabs[i]);
                } else {
                    transaction.hide(mTabs[i]);
                }
                // Each existing fragment is told whether it is the visible one, because hide and
                // show alone leave every added fragment resumed.
                mTabs[i].setUserVisibleHint(i == tab);
            }
            // Labels are coloured even for tabs not created yet, so every label matches the
            // current selection.
            mTabViews[i].setTextColor(ContextCompat.getColor(this, i == tab ? R.color.themeColor : R.color.colorW6));
        }
        transaction.commit();
        mCurrentTab = tab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCurrentTab >= 0) {
            // Only the tab shown now receives the result; hidden tabs never see it.
            mTabs[mCurrentTab].onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (mStartSubscription != null) {
            // Stops the start-up chain, so its callbacks do not touch the views of a destroyed
            // activity.
            mStartSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
