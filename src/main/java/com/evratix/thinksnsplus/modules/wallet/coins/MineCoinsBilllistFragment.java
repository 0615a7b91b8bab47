/*
 * Lists one type of coin bill for the signed-in user as a paged remote list without its own
 * toolbar. newInstance stores the bill type in the fragment arguments. onCreate reads the type
 * back and builds a presenter that fetches each page from the integration repository by that type
 * and maxId.
 */
package com.evratix.thinksnsplus.modules.wallet.coins;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.mvp.ITSListPresenter;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.RemoteListPresenter;
import com.evratix.thinksnsplus.data.beans.integration.CoinsBillBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * The signed-in user's coin bill of one type: 1 coins in, -1 coins out.
 */
public class MineCoinsBilllistFragment extends TSListFragment<ITSListPresenter<CoinsBillBean>, CoinsBillBean> {
    private static final String BUNDLE_BILL_TYPE = "bundle_bill_type";

    /**
     * Stores the type in the arguments so it survives the fragment being recreated by the system.
     */
    public static MineCoinsBilllistFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_BILL_TYPE, type);
        MineCoinsBilllistFragment fragment = new MineCoinsBilllistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because without arguments getArguments
        // returns null here. A missing key reads as 0.
        int type = getArguments().getInt(BUNDLE_BILL_TYPE);
        mPresenter = new RemoteListPresenter<>(this, maxId -> AppApplication.getAppComponent().integrationRepository().getBills(type, maxId));
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        return new CommonAdapter<CoinsBillBean>(getContext(), R.layout.item_list_text, mListDatas) {
            @Override
            protected void convert(ViewHolder holder, CoinsBillBean bill, int position) {
                holder.setText(R.id.tv_item_title, bill.getTitle());
                // The sign comes from the bill's type, not its amount. Type 1 with amount 50 shows
                // "+50", while type -1 or 0 shows "-50". Two spaces and the creation time follow.
                holder.setText(R.id.tv_item_desc, (bill.getType() > 0 ? "+" : "-") + bill.getAmount() + "  " + bill.getCreated_at());
            }
        };
    }
}
