/*
 * Personal center content; startToPersonalCenter is the entry point that opens it with a user.
 */
package com.evratix.thinksnsplus.modules.personal_center;

import android.content.Context;
import android.content.Intent;

import com.evratix.thinksnsplus.base.PlainDataFragment;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

public class PersonalCenterFragment extends PlainDataFragment {
    public static final String PERSONAL_CENTER_DATA = "personal_center_data";

    /**
     * The user travels as an extra under PERSONAL_CENTER_DATA, so UserInfoBean must be Parcelable
     * or Serializable.
     */
    public static void startToPersonalCenter(Context context, UserInfoBean user) {
        context.startActivity(new Intent(context, PersonalCenterActivity.class).putExtra(PERSONAL_CENTER_DATA, user));
    }
}
