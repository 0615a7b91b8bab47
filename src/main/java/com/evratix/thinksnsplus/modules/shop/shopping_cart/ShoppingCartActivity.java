/*
 * Shows the signed-in user's cart as a paged remote list inside its own activity. The nested
 * fragment builds a presenter that asks the shop repository for each page by maxId, and renders
 * each cart line as its title plus its count. The activity only hosts that fragment and injects
 * nothing.
 */
package com.evratix.thinksnsplus.modules.shop.shopping_cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.RemoteListPresenter;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The signed-in user's shopping cart, from the server.
 */
public class ShoppingCartActivity extends TSActivity<Object, ShoppingCartActivity.CartFragment> {

    /**
     * Started without a request code, so the cart screen returns no result to its caller.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingCartActivity.class));
    }

    @Override
    protected CartFragment getFragment() {
        return new CartFragment();
    }

    @Override
    protected void componentInject() {
    }

    public static class CartFragment extends TSListFragment<ITSListPresenter<ShoppingCartBean>, ShoppingCartBean> {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The presenter's maxId goes straight to getShoppingCart for paging.
            mPresenter = new RemoteListPresenter<>(this, maxId -> AppApplication.getAppComponent().shopRepository().getShoppingCart(maxId));
        }

        @Override
        protected String setCenterTitle() {
            return getString(R.string.shopping_cart);
        }

        @Override
        protected RecyclerView.Adapter getAdapter() {
            return new CommonAdapter<ShoppingCartBean>(getContext(), R.layout.item_list_text, mListDatas) {
                @Override
                protected void convert(ViewHolder holder, ShoppingCartBean line, int position) {
                    holder.setText(R.id.tv_item_title, line.getTitle());
                    // The count is shown after an x, so a count of 3 reads "x3".
                    holder.setText(R.id.tv_item_desc, "x" + line.getCount());
                }
            };
        }
    }
}
