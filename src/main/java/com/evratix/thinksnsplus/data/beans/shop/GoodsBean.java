/*
 * Holds one shop item as parsed from the server, together with its nested photo, SKU and VIP-price
 * types, and serves as a paged list row through getMaxId. Only comments_count and liked have
 * setters, so a screen can change those locally. getUserPrice picks which of price, market_price
 * or extra.mine a given user pays.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import com.evratix.baseproject.base.Avatar;
import com.evratix.baseproject.base.BaseListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.utils.VipUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Goods of the shop: its price in fen, and score, the coins it can be exchanged for (0 when it
 * cannot). type is "member" (VIP prices in extra) or "score" (bought partly with coins).
 */
public class GoodsBean extends BaseListBean {
    public static final Creator<GoodsBean> CREATOR = creator(GoodsBean.class);
    /**
     * Boxed, so getMaxId returns null when no id was sent.
     */
    private Long id;
    private String title;
    private int price;
    private long score;
    private long user_id;
    private BrandBean brand;
    private String type;
    /**
     * Also in fen, and used as the fallback price when price is 0 or less.
     */
    private int market_price;
    private int freight;
    /**
     * These purchase limits are kept as sent; nothing in this class enforces them.
     */
    private int order_min_qty;
    private int buy_limit_days;
    private int buy_limit_qty;
    /**
     * Boxed so that a count that was not sent (null) stays apart from 0 bought.
     */
    private Integer bought_qty;
    private long orders_count;
    private long comments_count;
    private String buying_read;
    private String topped_at;
    private String category_topped_at;
    private String top_text;
    private String deleted_at;
    private boolean liked;
    private boolean can_comment;
    private String content;
    private List<Avatar> content_images;
    private List<PhotosBean> photos;
    private List<SkuBean> sku;
    /**
     * Null when no extra was sent; getUserPrice then treats the user as a non-member.
     */
    private ExtraBean extra;
    private UserInfoBean user;

    @Override
    public Long getMaxId() {
        return id;
    }

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public long getScore() {
        return score;
    }

    public long getUser_id() {
        return user_id;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public String getType() {
        return type;
    }

    public int getMarket_price() {
        return market_price;
    }

    public int getFreight() {
        return freight;
    }

    public int getOrder_min_qty() {
        return order_min_qty;
    }

    public int getBuy_limit_days() {
        return buy_limit_days;
    }

    public int getBuy_limit_qty() {
        return buy_limit_qty;
    }

    public Integer getBought_qty() {
        return bought_qty;
    }

    public long getOrders_count() {
        return orders_count;
    }

    public long getComments_count() {
        return comments_count;
    }

    /**
     * Lets the count change after a comment without reloading the goods.
     */
    public void setComments_count(long comments_count) {
        this.comments_count = comments_count;
    }

    public String getBuying_read() {
        return buying_read;
    }

    public String getTopped_at() {
        return topped_at;
    }

    public String getCategory_topped_at() {
        return category_topped_at;
    }

    public String getTop_text() {
        return top_text;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCan_comment() {
        return can_comment;
    }

    public String getContent() {
        return content;
    }

    public List<Avatar> getContent_images() {
        return content_images;
    }

    public List<PhotosBean> getPhotos() {
        return photos;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public UserInfoBean getUser() {
        return user;
    }

    /**
     * goods must not be null. A null user, or a user whose vip fails VipUtils.checkIsMember, is
     * treated as a non-member. For example, take price 0, market_price 5000 and extra.mine 4000: a
     * member pays 4000 and anyone else pays 5000. With price 4500, a non-member pays 4500. A
     * member gets extra.mine even when it is 0.
     */
    public static int getUserPrice(GoodsBean goods, UserInfoBean user) {
        boolean member = user != null && VipUtils.checkIsMember(user.getVip()) && goods.extra != null;
        // Read it as member ? mine : (price > 0 ? price : market_price).
        return member ? goods.extra.mine : goods.price > 0 ? goods.price : goods.market_price;
    }

    /**
     * One gallery entry, holding an image and a video; a field that was not sent stays null.
     */
    public static class PhotosBean implements Serializable {
        private Avatar image;
        private Avatar video;

        public Avatar getImage() {
            return image;
        }

        public Avatar getVideo() {
            return video;
        }
    }

    /**
     * One SKU: its name and how many are in stock.
     */
    public static class SkuBean implements Serializable {
        private String name;
        private int inventory;

        public String getName() {
            return name;
        }

        public int getInventory() {
            return inventory;
        }
    }

    /**
     * The VIP prices. mine is what getUserPrice gives a member, and low and middle are boxed, so a
     * value that is not sent is null.
     */
    public static class ExtraBean implements Serializable {
        private int mine;
        private Integer low;
        private Integer middle;

        public int getMine() {
            return mine;
        }

        public Integer getLow() {
            return low;
        }

        public Integer getMiddle() {
            return middle;
        }
    }
}
