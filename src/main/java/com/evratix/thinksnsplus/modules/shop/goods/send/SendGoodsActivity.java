/*
 * Hosts SendGoodsFragment for editing goods. Callers start it for a result with the goods
 * parcelled under BUNDLE_EDIT_GOODS, and the fragment reads them back from this intent.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

/**
 * Editing goods: its title and description.
 */
public class SendGoodsActivity extends TSActivity<Object, SendGoodsFragment> {
    public static final String BUNDLE_EDIT_GOODS = "bundle_edit_goods";

    public static void startForResult(Activity activity, GoodsBean goods, int requestCode) {
        // The cast selects the Parcelable putExtra overload, so goods that are not Parcelable fail
        // here with ClassCastException.
        activity.startActivityForResult(new Intent(activity, SendGoodsActivity.class).putExtra(BUNDLE_EDIT_GOODS, (Parcelable) goods), requestCode);
    }

    @Override
    protected SendGoodsFragment getFragment() {
        return new SendGoodsFragment();
    }

    @Override
    protected void componentInject() {
    }
}
