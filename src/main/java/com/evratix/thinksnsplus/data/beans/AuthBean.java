/*
 * Holds the sign-in result as parsed from the server's JSON, with field names matching its keys.
 * AppApplication keeps the current one and reads its user id and user from it.
 */
package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The signed-in account: the token the server issued and the user it belongs to.
 */
public class AuthBean implements Serializable {
    /**
     * A fixed id, so a serialized copy can be read back as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String access_token;
    private String token_type;
    private long user_id;
    private UserInfoBean user;

    public String getToken() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    /**
     * Only the user can be replaced after parsing; the token fields have no setters.
     */
    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
