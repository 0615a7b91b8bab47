/*
 * Carries a certification record that can travel as an Android Parcelable and also as
 * Serializable. The Parcel constructor and writeToParcel must keep the same field order, and
 * CREATOR rebuilds the object from a Parcel through that constructor.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A user's certification record: its type ("user" or "org") and its status (0 waiting, 1 passed,
 * -1 refused).
 */
public class VerifiedBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;
    private String type;
    /**
     * Boxed so that a missing status stays null instead of reading as 0, which would mean waiting.
     */
    private Integer status;
    private String description;

    public VerifiedBean() {
    }

    public VerifiedBean(String type, Integer status, String description) {
        this.type = type;
        this.status = status;
        this.description = description;
    }

    protected VerifiedBean(Parcel in) {
        type = in.readString();
        // Fields are read in the order writeToParcel wrote them: type, status, description.
        // readValue gives back null when a null status was written.
        status = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
    }

    public String getType() {
        return type;
    }

    public Integer getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        // writeValue is used rather than writeInt because it can also record a null status.
        dest.writeValue(status);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VerifiedBean> CREATOR = new Creator<VerifiedBean>() {
        @Override
        public VerifiedBean createFromParcel(Parcel in) {
            return new VerifiedBean(in);
        }

        @Override
        public VerifiedBean[] newArray(int size) {
            return new VerifiedBean[size];
        }
    };
}
