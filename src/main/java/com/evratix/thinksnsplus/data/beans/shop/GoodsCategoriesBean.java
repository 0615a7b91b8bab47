/*
 * A goods category with its id, name and icon. id and name have setters, so a category can also be
 * put together in code, while icon has no setter and comes only from parsing.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import com.evratix.baseproject.base.Avatar;

import java.io.Serializable;

/**
 * A category of goods with its icon.
 */
public class GoodsCategoriesBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;
    private String name;
    private Avatar icon;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Avatar getIcon() {
        return icon;
    }
}
