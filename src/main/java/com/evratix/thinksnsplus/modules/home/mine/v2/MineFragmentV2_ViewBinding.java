/*
 * Looks up eight TextViews by id under a root view and stores them in a MineFragmentV2's fields,
 * and unbind sets the same fields back to null. No click listeners are attached, so unbind only
 * has to clear the target's references. It can run once; after that the stored target is null and
 * any further call throws.
 */
package com.evratix.thinksnsplus.modules.home.mine.v2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.thinksnsplus.R;

public final class MineFragmentV2_ViewBinding implements Unbinder {
  private MineFragmentV2 target;

  @UiThread
  public MineFragmentV2_ViewBinding(MineFragmentV2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is missing from the layout or
    // the view is not a TextView, so the layout must contain all eight ids.
    target.mTvMineCircle = Utils.findRequiredViewAsType(source, R.id.tv_mine_circle, "field 'mTvMineCircle'", TextView.class);
    target.mTvMineQA = Utils.findRequiredViewAsType(source, R.id.tv_mine_qa, "field 'mTvMineQA'", TextView.class);
    target.mTvMineCollect = Utils.findRequiredViewAsType(source, R.id.tv_mine_collect, "field 'mTvMineCollect'", TextView.class);
    target.mTvMineActivity = Utils.findRequiredViewAsType(source, R.id.tv_mine_activity, "field 'mTvMineActivity'", TextView.class);
    target.mTvMineOrder = Utils.findRequiredViewAsType(source, R.id.tv_mine_order, "field 'mTvMineOrder'", TextView.class);
    target.mTvMineDynamic = Utils.findRequiredViewAsType(source, R.id.tv_mine_dynamic, "field 'mTvMineDynamic'", TextView.class);
    target.mTvMineCurrencyRecharge = Utils.findRequiredViewAsType(source, R.id.tv_mine_currency_recharge, "field 'mTvMineCurrencyRecharge'", TextView.class);
    target.mTvMineSetting = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting, "field 'mTvMineSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    MineFragmentV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated unbind is stopped by the guard above.
    this.target = null;

    target.mTvMineCircle = null;
    target.mTvMineQA = null;
    target.mTvMineCollect = null;
    target.mTvMineActivity = null;
    target.mTvMineOrder = null;
    target.mTvMineDynamic = null;
    target.mTvMineCurrencyRecharge = null;
    target.mTvMineSetting = null;
  }
}
