/*
 * Holds a profile tag's id and name. The empty constructor leaves them at 0 and null for code that
 * fills fields later, while the two-argument constructor sets both at once.
 */
package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A tag a user has chosen for the profile.
 */
public class UserTagBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;

    public UserTagBean() {
    }

    public UserTagBean(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
