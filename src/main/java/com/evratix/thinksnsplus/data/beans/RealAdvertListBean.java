/*
 * An advert as nested in server JSON: a title, then data, then an image with its link.
 * handleAdervtClick opens such a link with whichever app handles it.
 */
package com.evratix.thinksnsplus.data.beans;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * An advert of an advertising space: its title and its picture with the link it leads to.
 */
public class RealAdvertListBean {
    private String title;
    /**
     * Filled from the JSON key "data" and read back through getAdvertFormat.
     */
    private AdvertFormat data;

    public String getTitle() {
        return title;
    }

    public AdvertFormat getAdvertFormat() {
        return data;
    }

    public static void handleAdervtClick(Activity activity, String link, String title) {
        // TextUtils.isEmpty covers both a null and an empty link, so neither starts anything.
        if (TextUtils.isEmpty(link)) {
            return;
        }
        try {
            // ACTION_VIEW lets the system pick the handler from the link's scheme. The title
            // travels as EXTRA_TITLE for any receiver that reads it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).putExtra(Intent.EXTRA_TITLE, title));
        } catch (ActivityNotFoundException ignored) {
            // nothing on the device opens such a link
        }
    }

    public static class AdvertFormat {
        private Image image;

        public Image getImage() {
            return image;
        }
    }

    public static class Image {
        private String image;
        private String base64Image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getBase64Image() {
            return base64Image;
        }

        public String getLink() {
            return link;
        }
    }
}
