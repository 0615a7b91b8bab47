/*
 * A user as Gson reads it from the server and as the local user table stores it. Plain fields map
 * straight to columns, while currency, extra, verified and tags are kept as JSON text through the
 * nested converters. Each converter gives BaseConvert the type to rebuild. Gson uses the
 * no-argument constructor, the long constructor takes every stored field, and only Gson fills
 * permissions. AuthBean holds one of these as the signed-in user.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.Avatar;
import com.evratix.thinksnsplus.data.beans.integration.IntegrationBean;
import com.evratix.thinksnsplus.data.beans.vip.MineVipBean;
import com.evratix.thinksnsplus.data.source.local.data_convert.BaseConvert;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

/**
 * A user as the server sends it; stored in the USER_INFO_BEAN table by UserInfoBeanDao, whose
 * column order the full constructor follows. Object columns are kept as JSON text through the
 * converters below.
 */
public class UserInfoBean implements Serializable {
    /**
     * A fixed id, so a serialized copy, on its own or inside AuthBean, can be read back while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Gson accepts either "user_id" or "id" for this field when reading and writes "user_id". If
     * one object has both keys, the last one read wins.
     */
    @SerializedName(value = "user_id", alternate = {"id"})
    private Long user_id;
    private String name;
    private String phone;
    private String wechat_nickname;
    private boolean bind_wechat;
    private String email;
    private String intro;
    private int sex;
    private String location;
    private boolean following;
    private boolean follower;
    private String created_at;
    private String updated_at;
    private long local_update;
    private String deleted_at;
    private Avatar avatar;
    private String localAvatar;
    private Avatar cover;
    /**
     * AppApplication.getMyCoinsBalance reads its sum, and a null currency there counts as a
     * balance of 0.
     */
    private IntegrationBean currency;
    /**
     * Gson fills these counts; the table keeps them as JSON text through ExtraParamsConverter.
     */
    private UserInfoExtraBean extra;
    private VerifiedBean verified;
    /**
     * Kept as JSON text through UserTagsBeanConverter, whose TypeToken preserves the element type.
     */
    private List<UserTagBean> tags;
    private String im_pwd_hash;
    private int friends_count;
    private int feed_topics_count;
    private boolean initial_password;
    private boolean has_deleted;
    private boolean blacked;
    private int can_pub;
    private String invite_code;
    private int inviter;
    private MineVipBean vip;
    private int commodities_count;
    /**
     * This is the one field outside the full constructor, and it has no setter. Only Gson fills
     * it, so a user built through that constructor has null here.
     */
    private List<String> permissions;

    /**
     * Gson uses a no-argument constructor when one exists, then sets the fields by reflection.
     */
    public UserInfoBean() {
    }

    /**
     * Takes the 33 stored fields, which is every field except permissions, in declaration order.
     * It assigns them with no checks or copies. A new stored field must be added here in the same
     * position it holds among the table's columns.
     */
    public UserInfoBean(Long user_id, String name, String phone, String wechat_nickname, boolean bind_wechat, String email, String intro, int sex, String location, boolean following, boolean follower, String created_at, String updated_at, long local_update, String deleted_at, Avatar avatar, String localAvatar, Avatar cover, IntegrationBean currency, UserInfoExtraBean extra, VerifiedBean verified, List<UserTagBean> tags, String im_pwd_hash, int friends_count, int feed_topics_count, boolean initial_password, boolean has_deleted, boolean blacked, int can_pub, String invite_code, int inviter, MineVipBean vip, int commodities_count) {
        this.user_id = user_id;
        this.name = name;
        this.phone = phone;
        this.wechat_nickname = wechat_nickname;
        this.bind_wechat = bind_wechat;
        this.email = email;
        this.intro = intro;
        this.sex = sex;
        this.location = location;
        this.following = following;
        this.follower = follower;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.local_update = local_update;
        this.deleted_at = deleted_at;
        this.avatar = avatar;
        this.localAvatar = localAvatar;
        this.cover = cover;
        this.currency = currency;
        this.extra = extra;
        this.verified = verified;
        this.tags = tags;
        this.im_pwd_hash = im_pwd_hash;
        this.friends_count = friends_count;
        this.feed_topics_count = feed_topics_count;
        this.initial_password = initial_password;
        this.has_deleted = has_deleted;
        this.blacked = blacked;
        this.can_pub = can_pub;
        this.invite_code = invite_code;
        this.inviter = inviter;
        this.vip = vip;
        this.commodities_count = commodities_count;
    }

    /**
     * A Long, so it stays null until the server or a setter supplies it. AuthBean keeps its own
     * primitive user_id separately.
     */
    public Long getUser_id() {
        return user_id;
    }

    /**
     * This and every setter below assign the value directly, with no checks.
     */
    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

    /**
     * The boolean fields use get-prefixed getters; following and follower also have is-prefixed
     * ones.
     */
    public boolean getBind_wechat() {
        return bind_wechat;
    }

    public void setBind_wechat(boolean bind_wechat) {
        this.bind_wechat = bind_wechat;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean getFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    /**
     * Reads the same field as getFollowing, so a change made through setFollowing shows in both.
     */
    public boolean isFollowing() {
        return following;
    }

    /**
     * Reads the same field as getFollower.
     */
    public boolean isFollower() {
        return follower;
    }

    public boolean getFollower() {
        return follower;
    }

    public void setFollower(boolean follower) {
        this.follower = follower;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public long getLocal_update() {
        return local_update;
    }

    public void setLocal_update(long local_update) {
        this.local_update = local_update;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public Avatar getCover() {
        return cover;
    }

    public void setCover(Avatar cover) {
        this.cover = cover;
    }

    public IntegrationBean getCurrency() {
        return currency;
    }

    public void setCurrency(IntegrationBean currency) {
        this.currency = currency;
    }

    public UserInfoExtraBean getExtra() {
        return extra;
    }

    public void setExtra(UserInfoExtraBean extra) {
        this.extra = extra;
    }

    public VerifiedBean getVerified() {
        return verified;
    }

    public void setVerified(VerifiedBean verified) {
        this.verified = verified;
    }

    public List<UserTagBean> getTags() {
        return tags;
    }

    public void setTags(List<UserTagBean> tags) {
        this.tags = tags;
    }

    public String getIm_pwd_hash() {
        return im_pwd_hash;
    }

    public void setIm_pwd_hash(String im_pwd_hash) {
        this.im_pwd_hash = im_pwd_hash;
    }

    public int getFriends_count() {
        return friends_count;
    }

    public void setFriends_count(int friends_count) {
        this.friends_count = friends_count;
    }

    public int getFeed_topics_count() {
        return feed_topics_count;
    }

    public void setFeed_topics_count(int feed_topics_count) {
        this.feed_topics_count = feed_topics_count;
    }

    public boolean getInitial_password() {
        return initial_password;
    }

    public void setInitial_password(boolean initial_password) {
        this.initial_password = initial_password;
    }

    public boolean getHas_deleted() {
        return has_deleted;
    }

    public void setHas_deleted(boolean has_deleted) {
        this.has_deleted = has_deleted;
    }

    public boolean getBlacked() {
        return blacked;
    }

    public void setBlacked(boolean blacked) {
        this.blacked = blacked;
    }

    public int getCan_pub() {
        return can_pub;
    }

    public void setCan_pub(int can_pub) {
        this.can_pub = can_pub;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    public int getInviter() {
        return inviter;
    }

    public void setInviter(int inviter) {
        this.inviter = inviter;
    }

    public MineVipBean getVip() {
        return vip;
    }

    public void setVip(MineVipBean vip) {
        this.vip = vip;
    }

    /**
     * Returns the list itself rather than a copy, so a caller's changes show in this object.
     */
    public List<String> getPermissions() {
        return permissions;
    }

    public int getCommodities_count() {
        return commodities_count;
    }

    public void setCommodities_count(int commodities_count) {
        this.commodities_count = commodities_count;
    }

    /**
     * Gson fills these counts by reflection, so the class needs no setters.
     */
    public static class UserInfoExtraBean implements Serializable {
        /**
         * A fixed id, so the class stays readable when serialized inside its user.
         */
        private static final long serialVersionUID = 1L;
        private int likes_count;
        private int followers_count;
        private int followings_count;
    }

    /**
     * Passing the class tells BaseConvert which type to rebuild from the stored text. This
     * converter serves the currency column.
     */
    public static class IntegrationBeanConverter extends BaseConvert<IntegrationBean> {
        public IntegrationBeanConverter() {
            super(IntegrationBean.class);
        }
    }

    /**
     * Serves the extra column, rebuilding UserInfoExtraBean.
     */
    public static class ExtraParamsConverter extends BaseConvert<UserInfoExtraBean> {
        public ExtraParamsConverter() {
            super(UserInfoExtraBean.class);
        }
    }

    /**
     * Serves the verified column, rebuilding VerifiedBean.
     */
    public static class VerifiedBeanConverter extends BaseConvert<VerifiedBean> {
        public VerifiedBeanConverter() {
            super(VerifiedBean.class);
        }
    }

    /**
     * A class literal cannot name List<UserTagBean>. The anonymous TypeToken subclass keeps the
     * element type at runtime, so the stored text can be rebuilt as UserTagBean items.
     */
    public static class UserTagsBeanConverter extends BaseConvert<List<UserTagBean>> {
        public UserTagsBeanConverter() {
            super(new TypeToken<List<UserTagBean>>() {
            }.getType());
        }
    }
}
