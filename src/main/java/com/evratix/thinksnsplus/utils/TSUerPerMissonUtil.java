/*
 * Answers whether the signed-in user holds the shop-admin permission. It reads the login held by
 * AppApplication on each call, through one shared instance.
 */
package com.evratix.thinksnsplus.utils;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.AuthBean;

import java.util.List;

/**
 * What the signed-in user may manage, from the permissions the server gives with the user.
 */
public class TSUerPerMissonUtil {
    private static final String SHOP_ADMIN = "shop-admin";
    private static final TSUerPerMissonUtil INSTANCE = new TSUerPerMissonUtil();

    public static TSUerPerMissonUtil getInstance() {
        return INSTANCE;
    }

    /**
     * False when nobody is signed in, the user is missing, or there is no permission list; the
     * match is exact and case-sensitive.
     */
    public boolean hasShopAdmin() {
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        List<String> permissions = auth == null || auth.getUser() == null ? null : auth.getUser().getPermissions();
        return permissions != null && permissions.contains(SHOP_ADMIN);
    }
}
