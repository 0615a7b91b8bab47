/*
 * Shows a paged list of goods brands from the shop repository and returns the one tapped. A caller
 * starts it for a result with the current brand. The nested fragment loads the pages and shows
 * each brand's name. On a tap it sets RESULT_OK with the chosen BrandBean under BUNDLE_BRAND and
 * finishes the host activity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.RemoteListPresenter;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * All brands, from the server; the chosen one goes back under "bundle_edit_goods_brand_data".
 */
public class GoodsBrandListActivity extends TSActivity<Object, GoodsBrandListActivity.BrandListFragment> {
    public static final String BUNDLE_BRAND = "bundle_edit_goods_brand_data";

    /**
     * The current brand goes out under BUNDLE_BRAND, the same key the chosen brand comes back
     * under, so a caller reads both with one key.
     */
    public static void start(Activity activity, BrandBean current, int requestCode) {
        activity.startActivityForResult(new Intent(activity, GoodsBrandListActivity.class).putExtra(BUNDLE_BRAND, (Parcelable) current), requestCode);
    }

    @Override
    protected BrandListFragment getFragment() {
        return new BrandListFragment();
    }

    @Override
    protected void componentInject() {
    }

    public static class BrandListFragment extends TSListFragment<ITSListPresenter<BrandBean>, BrandBean> {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Each page request passes null as the first argument of getGoodsBrands, with the
            // presenter's maxId as the second.
            mPresenter = new RemoteListPresenter<>(this, maxId -> AppApplication.getAppComponent().shopRepository().getGoodsBrands(null, maxId));
        }

        @Override
        protected String setCenterTitle() {
            return getString(R.string.choose_brand);
        }

        @Override
        protected RecyclerView.Adapter getAdapter() {
            return new CommonAdapter<BrandBean>(getContext(), R.layout.item_list_text, mListDatas) {
                @Override
                protected void convert(ViewHolder holder, BrandBean brand, int position) {
                    holder.setText(R.id.tv_item_title, brand.getName());
                }
            };
        }

        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Adapter positions include the wrapper's header rows, so the header count is
            // subtracted before indexing mListDatas. With one header, position 3 picks list item
            // 2.
            mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(BUNDLE_BRAND, (Parcelable) mListDatas.get(position - mHeaderAndFooterWrapper.getHeadersCount())));
            mActivity.finish();
        }
    }
}
