/*
 * Stand-in for RxPermissions (not served by any registry for RxJava 1): asks the platform whether
 * the permissions are granted and answers once, true when all of them are.
 */
package com.tbruyelle.rxpermissions;

import android.app.*;
import android.content.pm.*;
import rx.*;

public class RxPermissions {
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) {
                    mActivity.requestPermissions(permissions, 0);
                    // Unlike the library, this rechecks without waiting for the user's answer, so
                    // a permission just requested still reads false.
                    return isGranted(permission);
                }
            }
            return true;
        });
    }
}
