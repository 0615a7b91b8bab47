/*
 * Stand-in for the base-rvadapter library (not served by any registry): an adapter whose items
 * all use one layout.
 */
package com.zhy.adapter.recyclerview;

import android.content.*;
import java.util.*;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId() {
        return mLayoutId;
    }
}
