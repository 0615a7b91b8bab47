/*
 * Fills each item_vip_privilege row from a VipPrivilegeBean; the list base calls convert once per
 * row it binds.
 */
package com.evratix.thinksnsplus.modules.home.mine.vip;

import android.content.Context;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.vip.VipPrivilegeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * The privilege tiles: icon over title.
 */
public class VipPrivilegeAdapter extends CommonAdapter<VipPrivilegeBean> {

    public VipPrivilegeAdapter(Context context, List<VipPrivilegeBean> datas) {
        super(context, R.layout.item_vip_privilege, datas);
    }

    @Override
    protected void convert(ViewHolder holder, VipPrivilegeBean privilege, int position) {
        // getResId goes straight to setImageResource, so it must be a drawable resource id, not a
        // server icon or URL.
        holder.setImageResource(R.id.iv_item_icon, privilege.getResId());
        holder.setText(R.id.tv_item_title, privilege.getTitle());
    }
}
