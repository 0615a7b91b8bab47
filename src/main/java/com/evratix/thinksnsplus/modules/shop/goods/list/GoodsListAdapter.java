/*
 * Binds goods into grid cells: title, cover, formatted price and an optional brand label. The
 * classify flag, true by default, decides whether the brand label may show, and changing it
 * rebinds every cell.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list;

import android.content.Context;
import android.view.View;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.utils.ShopUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Goods cells: title, price and, in the classify mode, the goods' brand (in the brand mode the
 * brand is the one chosen above the list).
 */
public class GoodsListAdapter extends CommonAdapter<GoodsBean> {
    private boolean mClassifyMode = true;

    public GoodsListAdapter(Context context, List<GoodsBean> datas) {
        super(context, R.layout.item_goods_list, datas);
    }

    public void setClassifyMode(boolean classifyMode) {
        mClassifyMode = classifyMode;
        // Rebinds all visible cells so the brand label follows the new mode at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, GoodsBean goods, int position) {
        holder.setText(R.id.tv_goods_title, goods.getTitle());
        // The cover is the first photo's image URL. With a null or empty photo list, null is
        // passed to the loader.
        ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_goods_cover), goods.getPhotos() == null || goods.getPhotos().isEmpty()
                ? null : goods.getPhotos().get(0).getImage().getUrl());
        holder.setText(R.id.tv_goods_price, ShopUtils.convertPriceToStr(mContext, goods.getPrice()));
        // The brand shows only in classify mode and only when the goods has one. Otherwise the
        // label is GONE and its text is cleared, so recycled cells keep no old brand.
        boolean showBrand = mClassifyMode && goods.getBrand() != null;
        holder.setVisible(R.id.tv_goods_brand, showBrand ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_goods_brand, showBrand ? goods.getBrand().getName() : "");
    }
}
