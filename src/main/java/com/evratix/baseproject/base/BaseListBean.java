/*
 * Base for items of a paged list. TSListFragment asks the last item of each page for getMaxId to
 * choose where the next page starts. The Parcelable side only wraps Java serialization, so a
 * subclass supports both forms through one mechanism.
 */
package com.evratix.baseproject.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An item of a paged list. getMaxId is where the next page starts after it. A bean travels
 * through a Parcel as its serialized form; a subclass gives creator(ItsClass.class) as CREATOR.
 */
public class BaseListBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    public BaseListBean() {
    }

    /**
     * Null by default, which makes TSListFragment.getMaxId fall back to the number of items it
     * holds.
     */
    public Long getMaxId() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the whole object graph as one serialized value, so subclasses need no
        // field-by-field parceling, but every field they add must be Serializable.
        dest.writeSerializable(this);
    }

    protected static <T extends BaseListBean> Creator<T> creator(Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // Reads back what writeToParcel wrote; the cast throws ClassCastException if the
                // parcel holds another type.
                return type.cast(source.readSerializable());
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                // Reflection is needed because a generic T[] cannot be created directly; the
                // array's runtime type is the given class.
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
