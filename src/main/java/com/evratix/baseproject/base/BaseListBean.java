package com.evratix.baseproject.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An item of a paged list. getMaxId is where the next page starts after it.
 */
public class BaseListBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public BaseListBean() {
    }

    public Long getMaxId() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
