/*
 * Immutable holder of one picked picture's location as a string, filled from a content URI by
 * PhotoSelectorImpl; it is Serializable so it can travel with the picked list.
 */
package com.evratix.baseproject.impl.photoselector;

import java.io.Serializable;

/**
 * A picture the user picked: where it is.
 */
public class ImageBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String imgUrl;

    public ImageBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
