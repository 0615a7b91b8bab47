/*
 * Edits one goods' title. initView reads the goods from the host activity's intent and fills the
 * title field, and the right toolbar button sends the trimmed title with the goods' id to the shop
 * repository. Failure shows the server message in a snackbar. initView must run before saving,
 * since the save uses the goods it stores. A static helper also builds purchase-limit tip text
 * from quantity limits.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Edits the goods' title; a saved change is posted on the event bus as
 * "goods_updated" and ends the screen with RESULT_OK.
 */
public class SendGoodsFragment extends TSFragment<Object> {
    public static final String EVENT_GOODS_UPDATED = "goods_updated";
    private GoodsBean mGoodsBean;

    /**
     * Only limits that apply go into the tip: a minimum above 1, and a per-period limit only when
     * both days and quantity are positive. For example, minQty 2, limitDays 7 and limitQty 3 give
     * the prefix plus both formatted tips joined by a space. minQty 1 with limitDays 0 gives an
     * empty string, without the prefix.
     */
    public static String getBuyLimitTip(Context context, int minQty, int limitDays, int limitQty, String prefix) {
        List<String> tips = new ArrayList<>();
        if (minQty > 1) {
            tips.add(context.getString(R.string.buy_limit_min_format, minQty));
        }
        if (limitDays > 0 && limitQty > 0) {
            tips.add(context.getString(R.string.buy_limit_days_format, limitDays, limitQty));
        }
        return tips.isEmpty() ? "" : prefix + String.join(" ", tips);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_send_goods;
    }

    @Override
    protected String setCenterTitle() {
        return getString(R.string.edit);
    }

    @Override
    protected String setRightTitle() {
        return getString(R.string.save);
    }

    @Override
    protected void initView(View rootView) {
        // Needs the goods under BUNDLE_EDIT_GOODS, which is where SendGoodsActivity.startForResult
        // puts them; the id kept here is used later when saving.
        mGoodsBean = mActivity.getIntent().getParcelableExtra(SendGoodsActivity.BUNDLE_EDIT_GOODS);
        ((EditText) rootView.findViewById(R.id.et_goods_title)).setText(mGoodsBean.getTitle());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setRightClick() {
        // The title is read from the field at click time with surrounding whitespace removed, so
        // edits made after initView are included.
        String title = ((EditText) mRootView.findViewById(R.id.et_goods_title)).getText().toString().trim();
        // Results are moved to the main thread because the callbacks touch the view, the event bus
        // and the activity.
        AppApplication.getAppComponent().shopRepository().updateGoods(mGoodsBean.getId(), title)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribeForV2<GoodsBean>() {
                    @Override
                    protected void onSuccess(GoodsBean data) {
                        // Subscribers to this tag get the server's updated goods before the result
                        // is set and the screen closes.
                        EventBus.getDefault().post(data, EVENT_GOODS_UPDATED);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(message);
                    }
                });
    }
}
