/*
 * Connects CoinsFragment's annotated view fields to the views in an inflated layout, and releases
 * them again later. The constructor looks up each required view by id under the given source view,
 * casts it to the field's type, and assigns it to the fragment. unbind then sets the same fields
 * back to null, and it may be called only once per binding.
 */
package com.evratix.thinksnsplus.modules.wallet.coins.v2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.evratix.thinksnsplus.R;

public class CoinsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind. A null value marks the bindings as already cleared.
   */
  private CoinsFragment target;

  @UiThread
  public CoinsFragment_ViewBinding(CoinsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. Its
    // error names the field through the quoted description.
    target.mTvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'mTvCoins'", TextView.class);
    target.mTvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mTvWithdraw'", TextView.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    target.mIvRefresh = Utils.findRequiredViewAsType(source, com.exdoll.app.R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, com.exdoll.app.R.id.tv_title, "field 'mTvToolbarCenter'", TextView.class);
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    target.mTvToolbarRightLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right_left, "field 'mTvToolbarRightLeft'", TextView.class);
    target.mIvToolbarLeft = Utils.findRequiredViewAsType(source, com.exdoll.app.R.id.iv_back, "field 'mIvToolbarLeft'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.exdoll.app.R.id.al_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mCoins = Utils.findRequiredViewAsType(source, R.id.ll_coins, "field 'mCoins'", LinearLayout.class);
    target.mIvBgView = Utils.findRequiredViewAsType(source, R.id.iv_circle_bg, "field 'mIvBgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind call
    // fails fast instead of clearing fields twice.
    CoinsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field lets the fragment outlive its view hierarchy without holding on to
    // it.
    target.mTvCoins = null;
    target.mTvWithdraw = null;
    target.mTvRecharge = null;
    target.mIvRefresh = null;
    target.mTvToolbarCenter = null;
    target.mTvToolbarRight = null;
    target.mTvToolbarRightLeft = null;
    target.mIvToolbarLeft = null;
    target.mToolbar = null;
    target.mAppBarLayout = null;
    target.mCoins = null;
    target.mIvBgView = null;
  }
}
