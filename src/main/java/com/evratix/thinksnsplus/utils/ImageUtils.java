/*
 * Static helpers that load images into views with Glide. They cover a default loader with disk
 * caching and placeholder and error drawables, a row of square images, circular avatars with an
 * optional coloured ring, and a URL builder that adds resize parameters.
 */
package com.evratix.thinksnsplus.utils;

import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.widget.UserAvatarView;

import java.util.List;

/**
 * Loads the server's images into views.
 */
public class ImageUtils {

    public static String getImageResizeUrl(String vendor, String url, int width, int height, int quality) {
        // Only URLs whose vendor is exactly "local" get resize parameters; other URLs and null
        // pass through unchanged.
        if (url == null || !"local".equals(vendor)) {
            return url;
        }
        // Uses & when a query already exists. For example, "a.jpg?v=1" with 200, 100 and 80 gives
        // "a.jpg?v=1&w=200&h=100&q=80".
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height + "&q=" + quality;
    }

    public static void loadImageDefault(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.shape_default_image)
                .error(R.drawable.shape_default_error_image)
                .into(imageView);
    }

    public static void showImages(LinearLayout row, List<String> urls) {
        // The row is cleared first so that rebinding does not stack images, and a null list leaves
        // it empty.
        row.removeAllViews();
        int size = row.getResources().getDimensionPixelSize(R.dimen.dynamic_image_size);
        for (int i = 0; urls != null && i < urls.size(); i++) {
            ImageView image = new ImageView(row.getContext());
            row.addView(image, size, size);
            loadImageDefault(image, urls.get(i));
        }
    }

    public static void loadCircleUserHeadPic(UserInfoBean user, ImageView imageView) {
        // A missing user or avatar loads null, which ends in the default portrait because that
        // drawable is set as both placeholder and error.
        String url = user == null || user.getAvatar() == null ? null : user.getAvatar().getUrl();
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.pic_default_portrait1)
                .error(R.mipmap.pic_default_portrait1)
                .into(imageView);
    }

    public static void loadCircleUserHeadPicWithBorder(UserInfoBean user, UserAvatarView avatarView, int borderPx, int borderColor, int sizePx) {
        ImageView head = avatarView.getIvAvatar();
        head.getLayoutParams().width = sizePx;
        head.getLayoutParams().height = sizePx;
        // The padding leaves the oval background visible as a ring around the cropped avatar. With
        // size 100 and border 4, the image inside is 92 pixels.
        head.setPadding(borderPx, borderPx, borderPx, borderPx);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(borderColor);
        head.setBackground(ring);
        loadCircleUserHeadPic(user, head);
    }
}
