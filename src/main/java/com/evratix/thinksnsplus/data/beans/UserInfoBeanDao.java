/*
 * Maps UserInfoBean objects to rows of the USER_INFO_BEAN SQLite table and back for greenDAO's
 * AbstractDao, keyed by the Long user_id stored in the _id column. Writes go through the two
 * bindValues methods, which put each property at a 1-based statement index one above its
 * Properties ordinal. Reads go through readEntity, which takes each property from the cursor
 * column at offset plus its ordinal. Seven object-valued properties (avatar, cover, currency,
 * extra, verified, tags, vip) are turned into TEXT by converter fields on write and parsed back on
 * read. The column list in createTable, the Properties ordinals, both bind methods and both read
 * methods must stay in the same order; inserting a column in one place only shifts every later
 * value.
 */
package com.evratix.thinksnsplus.data.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evratix.baseproject.base.Avatar;
import com.evratix.thinksnsplus.data.beans.integration.IntegrationBean;
import com.evratix.thinksnsplus.data.beans.vip.MineVipBean;
import com.evratix.thinksnsplus.data.source.local.data_convert.AvatarConvert;
import com.evratix.thinksnsplus.data.source.local.data_convert.MineVipBeanConvert;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_BEAN".
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    /**
     * createTable and dropTable spell the quoted table name out themselves instead of using this
     * constant, so renaming the table means changing all three strings.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Each converter field serves exactly one column, in both bindValues methods and both
     * readEntity methods. Avatar and cover use two separate AvatarConvert instances of the same
     * type. The fields are final and created once per DAO, so every statement and cursor read on
     * this DAO shares them.
     */
    private final AvatarConvert avatarConverter=new AvatarConvert();
    private final AvatarConvert coverConverter=new AvatarConvert();
    /**
     * currency, extra, verified and tags are converted by classes nested in UserInfoBean; vip uses
     * MineVipBeanConvert, and the two Avatar columns use AvatarConvert.
     */
    private final UserInfoBean.IntegrationBeanConverter currencyConverter=new UserInfoBean.IntegrationBeanConverter();
    private final UserInfoBean.ExtraParamsConverter extraConverter=new UserInfoBean.ExtraParamsConverter();
    private final UserInfoBean.VerifiedBeanConverter verifiedConverter=new UserInfoBean.VerifiedBeanConverter();
    private final UserInfoBean.UserTagsBeanConverter tagsConverter=new UserInfoBean.UserTagsBeanConverter();
    private final MineVipBeanConvert vipConverter=new MineVipBeanConvert();

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal that readEntity adds to the cursor offset and
         * that bindValues adds one to for the statement index. User_id is the only property
         * flagged as primary key, and it maps to the "_id" column rather than an upper-cased name.
         */
        public final static Property User_id = new Property(0, Long.class, "user_id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Wechat_nickname = new Property(3, String.class, "wechat_nickname", false, "WECHAT_NICKNAME");
        /**
         * Declared boolean here but stored in an INTEGER NOT NULL column as 1 or 0.
         */
        public final static Property Bind_wechat = new Property(4, boolean.class, "bind_wechat", false, "BIND_WECHAT");
        public final static Property Email = new Property(5, String.class, "email", false, "EMAIL");
        public final static Property Intro = new Property(6, String.class, "intro", false, "INTRO");
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
        public final static Property Location = new Property(8, String.class, "location", false, "LOCATION");
        public final static Property Following = new Property(9, boolean.class, "following", false, "FOLLOWING");
        public final static Property Follower = new Property(10, boolean.class, "follower", false, "FOLLOWER");
        public final static Property Created_at = new Property(11, String.class, "created_at", false, "CREATED_AT");
        public final static Property Updated_at = new Property(12, String.class, "updated_at", false, "UPDATED_AT");
        /**
         * local_update is the only long-valued NOT NULL column; it is bound and read as a full
         * 64-bit value.
         */
        public final static Property Local_update = new Property(13, long.class, "local_update", false, "LOCAL_UPDATE");
        public final static Property Deleted_at = new Property(14, String.class, "deleted_at", false, "DELETED_AT");
        /**
         * Declared as String.class because the column holds the converter's TEXT output, not the
         * Avatar object the entity carries; query conditions on this property compare against that
         * stored text. The same holds for Cover, Currency, Extra, Verified, Tags and Vip.
         */
        public final static Property Avatar = new Property(15, String.class, "avatar", false, "AVATAR");
        public final static Property LocalAvatar = new Property(16, String.class, "localAvatar", false, "LOCAL_AVATAR");
        public final static Property Cover = new Property(17, String.class, "cover", false, "COVER");
        public final static Property Currency = new Property(18, String.class, "currency", false, "CURRENCY");
        public final static Property Extra = new Property(19, String.class, "extra", false, "EXTRA");
        public final static Property Verified = new Property(20, String.class, "verified", false, "VERIFIED");
        public final static Property Tags = new Property(21, String.class, "tags", false, "TAGS");
        public final static Property Im_pwd_hash = new Property(22, String.class, "im_pwd_hash", false, "IM_PWD_HASH");
        public final static Property Friends_count = new Property(23, int.class, "friends_count", false, "FRIENDS_COUNT");
        public final static Property Feed_topics_count = new Property(24, int.class, "feed_topics_count", false, "FEED_TOPICS_COUNT");
        public final static Property Initial_password = new Property(25, boolean.class, "initial_password", false, "INITIAL_PASSWORD");
        public final static Property Has_deleted = new Property(26, boolean.class, "has_deleted", false, "HAS_DELETED");
        public final static Property Blacked = new Property(27, boolean.class, "blacked", false, "BLACKED");
        public final static Property Can_pub = new Property(28, int.class, "can_pub", false, "CAN_PUB");
        public final static Property Invite_code = new Property(29, String.class, "invite_code", false, "INVITE_CODE");
        public final static Property Inviter = new Property(30, int.class, "inviter", false, "INVITER");
        public final static Property Vip = new Property(31, String.class, "vip", false, "VIP");
        /**
         * Ordinal 32 is the last, so a full row spans 33 columns and bind indexes run from 1 to
         * 33.
         */
        public final static Property Commodities_count = new Property(32, int.class, "commodities_count", false, "COMMODITIES_COUNT");
    }


    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession through to AbstractDao; the one-argument constructor above leaves it
     * out.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true yields CREATE TABLE IF NOT EXISTS "USER_INFO_BEAN" (...,
        // which succeeds quietly when the table already exists; false makes a second call fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY makes _id SQLite's rowid alias, so inserting a row whose
        // user_id was left NULL lets SQLite choose the id. Columns backed by Java primitives are
        // NOT NULL, while reference-typed TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: user_id
                "\"NAME\" TEXT," + // 1: name
                "\"PHONE\" TEXT," + // 2: phone
                "\"WECHAT_NICKNAME\" TEXT," + // 3: wechat_nickname
                "\"BIND_WECHAT\" INTEGER NOT NULL ," + // 4: bind_wechat
                "\"EMAIL\" TEXT," + // 5: email
                "\"INTRO\" TEXT," + // 6: intro
                "\"SEX\" INTEGER NOT NULL ," + // 7: sex
                "\"LOCATION\" TEXT," + // 8: location
                "\"FOLLOWING\" INTEGER NOT NULL ," + // 9: following
                "\"FOLLOWER\" INTEGER NOT NULL ," + // 10: follower
                "\"CREATED_AT\" TEXT," + // 11: created_at
                "\"UPDATED_AT\" TEXT," + // 12: updated_at
                "\"LOCAL_UPDATE\" INTEGER NOT NULL ," + // 13: local_update
                "\"DELETED_AT\" TEXT," + // 14: deleted_at
                "\"AVATAR\" TEXT," + // 15: avatar
                "\"LOCAL_AVATAR\" TEXT," + // 16: localAvatar
                "\"COVER\" TEXT," + // 17: cover
                "\"CURRENCY\" TEXT," + // 18: currency
                "\"EXTRA\" TEXT," + // 19: extra
                "\"VERIFIED\" TEXT," + // 20: verified
                "\"TAGS\" TEXT," + // 21: tags
                "\"IM_PWD_HASH\" TEXT," + // 22: im_pwd_hash
                "\"FRIENDS_COUNT\" INTEGER NOT NULL ," + // 23: friends_count
                "\"FEED_TOPICS_COUNT\" INTEGER NOT NULL ," + // 24: feed_topics_count
                "\"INITIAL_PASSWORD\" INTEGER NOT NULL ," + // 25: initial_password
                "\"HAS_DELETED\" INTEGER NOT NULL ," + // 26: has_deleted
                "\"BLACKED\" INTEGER NOT NULL ," + // 27: blacked
                "\"CAN_PUB\" INTEGER NOT NULL ," + // 28: can_pub
                "\"INVITE_CODE\" TEXT," + // 29: invite_code
                "\"INVITER\" INTEGER NOT NULL ," + // 30: inviter
                "\"VIP\" TEXT," + // 31: vip
                "\"COMMODITIES_COUNT\" INTEGER NOT NULL );"); // 32: commodities_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent makes execSQL fail instead of doing
        // nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Statements are reused across entities, and any null property below skips its bind.
        // Clearing first leaves those slots as SQL NULL; without it, the previous entity's value
        // would stay bound and be written into this row.
        stmt.clearBindings();
 
        // A null user_id leaves index 1 NULL, so on insert SQLite assigns the rowid, which
        // updateKeyAfterInsert then copies back into the entity.
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String wechat_nickname = entity.getWechat_nickname();
        if (wechat_nickname != null) {
            stmt.bindString(4, wechat_nickname);
        }
        // Booleans are stored as 1L for true and 0L for false; readEntity turns any nonzero value
        // back into true.
        stmt.bindLong(5, entity.getBind_wechat() ? 1L: 0L);
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(7, intro);
        }
        // int properties such as sex are widened to long for bindLong, so their values are kept
        // unchanged.
        stmt.bindLong(8, entity.getSex());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(9, location);
        }
        stmt.bindLong(10, entity.getFollowing() ? 1L: 0L);
        stmt.bindLong(11, entity.getFollower() ? 1L: 0L);
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(12, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(13, updated_at);
        }
        // Primitive columns are always bound, with no null check, which matches their NOT NULL
        // declaration in createTable.
        stmt.bindLong(14, entity.getLocal_update());
 
        String deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindString(15, deleted_at);
        }
 
        // Only a non-null Avatar reaches the converter; its String result is bound to index 16,
        // the AVATAR column at ordinal 15.
        Avatar avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(16, avatarConverter.convertToDatabaseValue(avatar));
        }
 
        String localAvatar = entity.getLocalAvatar();
        if (localAvatar != null) {
            stmt.bindString(17, localAvatar);
        }
 
        // cover reuses the Avatar type but goes through its own converter instance and lands at
        // index 18, ordinal 17.
        Avatar cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(18, coverConverter.convertToDatabaseValue(cover));
        }
 
        IntegrationBean currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(19, currencyConverter.convertToDatabaseValue(currency));
        }
 
        UserInfoBean.UserInfoExtraBean extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(20, extraConverter.convertToDatabaseValue(extra));
        }
 
        VerifiedBean verified = entity.getVerified();
        if (verified != null) {
            stmt.bindString(21, verifiedConverter.convertToDatabaseValue(verified));
        }
 
        // The whole tag list is stored as one TEXT value at index 22. A null list leaves the
        // column NULL, which reads back as a null list, not an empty one.
        List<UserTagBean> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(22, tagsConverter.convertToDatabaseValue(tags));
        }
 
        String im_pwd_hash = entity.getIm_pwd_hash();
        if (im_pwd_hash != null) {
            stmt.bindString(23, im_pwd_hash);
        }
        stmt.bindLong(24, entity.getFriends_count());
        stmt.bindLong(25, entity.getFeed_topics_count());
        stmt.bindLong(26, entity.getInitial_password() ? 1L: 0L);
        stmt.bindLong(27, entity.getHas_deleted() ? 1L: 0L);
        stmt.bindLong(28, entity.getBlacked() ? 1L: 0L);
        stmt.bindLong(29, entity.getCan_pub());
 
        String invite_code = entity.getInvite_code();
        if (invite_code != null) {
            stmt.bindString(30, invite_code);
        }
        stmt.bindLong(31, entity.getInviter());
 
        // vip is the last converted column, at index 32, ordinal 31.
        MineVipBean vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(32, vipConverter.convertToDatabaseValue(vip));
        }
        // Index 33 is ordinal 32 plus one, the final column of the table.
        stmt.bindLong(33, entity.getCommodities_count());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Mirrors the DatabaseStatement overload index for index, using the Android
        // SQLiteStatement type; any change to one overload must be copied into the other, or the
        // two write paths will store different rows.
        stmt.clearBindings();
 
        Long user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindLong(1, user_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String wechat_nickname = entity.getWechat_nickname();
        if (wechat_nickname != null) {
            stmt.bindString(4, wechat_nickname);
        }
        stmt.bindLong(5, entity.getBind_wechat() ? 1L: 0L);
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(6, email);
        }
 
        String intro = entity.getIntro();
        if (intro != null) {
            stmt.bindString(7, intro);
        }
        stmt.bindLong(8, entity.getSex());
 
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(9, location);
        }
        stmt.bindLong(10, entity.getFollowing() ? 1L: 0L);
        stmt.bindLong(11, entity.getFollower() ? 1L: 0L);
 
        String created_at = entity.getCreated_at();
        if (created_at != null) {
            stmt.bindString(12, created_at);
        }
 
        String updated_at = entity.getUpdated_at();
        if (updated_at != null) {
            stmt.bindString(13, updated_at);
        }
        stmt.bindLong(14, entity.getLocal_update());
 
        String deleted_at = entity.getDeleted_at();
        if (deleted_at != null) {
            stmt.bindString(15, deleted_at);
        }
 
        Avatar avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(16, avatarConverter.convertToDatabaseValue(avatar));
        }
 
        String localAvatar = entity.getLocalAvatar();
        if (localAvatar != null) {
            stmt.bindString(17, localAvatar);
        }
 
        Avatar cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(18, coverConverter.convertToDatabaseValue(cover));
        }
 
        IntegrationBean currency = entity.getCurrency();
        if (currency != null) {
            stmt.bindString(19, currencyConverter.convertToDatabaseValue(currency));
        }
 
        UserInfoBean.UserInfoExtraBean extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(20, extraConverter.convertToDatabaseValue(extra));
        }
 
        VerifiedBean verified = entity.getVerified();
        if (verified != null) {
            stmt.bindString(21, verifiedConverter.convertToDatabaseValue(verified));
        }
 
        List<UserTagBean> tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(22, tagsConverter.convertToDatabaseValue(tags));
        }
 
        String im_pwd_hash = entity.getIm_pwd_hash();
        if (im_pwd_hash != null) {
            stmt.bindString(23, im_pwd_hash);
        }
        stmt.bindLong(24, entity.getFriends_count());
        stmt.bindLong(25, entity.getFeed_topics_count());
        stmt.bindLong(26, entity.getInitial_password() ? 1L: 0L);
        stmt.bindLong(27, entity.getHas_deleted() ? 1L: 0L);
        stmt.bindLong(28, entity.getBlacked() ? 1L: 0L);
        stmt.bindLong(29, entity.getCan_pub());
 
        String invite_code = entity.getInvite_code();
        if (invite_code != null) {
            stmt.bindString(30, invite_code);
        }
        stmt.bindLong(31, entity.getInviter());
 
        MineVipBean vip = entity.getVip();
        if (vip != null) {
            stmt.bindString(32, vipConverter.convertToDatabaseValue(vip));
        }
        stmt.bindLong(33, entity.getCommodities_count());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset; a NULL _id gives a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // offset lets this DAO read its columns out of a wider row: with offset 5, user_id comes
        // from column 5 and commodities_count from column 37. Constructor arguments follow the
        // ordinal order exactly. Nullable columns are checked with isNull before reading. NOT NULL
        // columns are read directly, and booleans come from getShort compared with zero.
        UserInfoBean entity = new UserInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wechat_nickname
            cursor.getShort(offset + 4) != 0, // bind_wechat
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // email
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // intro
            cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // location
            cursor.getShort(offset + 9) != 0, // following
            cursor.getShort(offset + 10) != 0, // follower
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // created_at
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // updated_at
            cursor.getLong(offset + 13), // local_update
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // deleted_at
            cursor.isNull(offset + 15) ? null : avatarConverter.convertToEntityProperty(cursor.getString(offset + 15)), // avatar
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // localAvatar
            cursor.isNull(offset + 17) ? null : coverConverter.convertToEntityProperty(cursor.getString(offset + 17)), // cover
            cursor.isNull(offset + 18) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 18)), // currency
            cursor.isNull(offset + 19) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 19)), // extra
            cursor.isNull(offset + 20) ? null : verifiedConverter.convertToEntityProperty(cursor.getString(offset + 20)), // verified
            cursor.isNull(offset + 21) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 21)), // tags
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // im_pwd_hash
            cursor.getInt(offset + 23), // friends_count
            cursor.getInt(offset + 24), // feed_topics_count
            cursor.getShort(offset + 25) != 0, // initial_password
            cursor.getShort(offset + 26) != 0, // has_deleted
            cursor.getShort(offset + 27) != 0, // blacked
            cursor.getInt(offset + 28), // can_pub
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // invite_code
            cursor.getInt(offset + 30), // inviter
            cursor.isNull(offset + 31) ? null : vipConverter.convertToEntityProperty(cursor.getString(offset + 31)), // vip
            cursor.getInt(offset + 32) // commodities_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Fills an existing instance through setters with the same column-to-property mapping as
        // the constructor-based readEntity above. The two methods must be kept identical, or a
        // refreshed entity would differ from a newly loaded one.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWechat_nickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBind_wechat(cursor.getShort(offset + 4) != 0);
        entity.setEmail(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIntro(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.getInt(offset + 7));
        entity.setLocation(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFollowing(cursor.getShort(offset + 9) != 0);
        entity.setFollower(cursor.getShort(offset + 10) != 0);
        entity.setCreated_at(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUpdated_at(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocal_update(cursor.getLong(offset + 13));
        entity.setDeleted_at(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // As in the constructor path, a NULL column sets the property to null and skips the
        // converter.
        entity.setAvatar(cursor.isNull(offset + 15) ? null : avatarConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setLocalAvatar(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCover(cursor.isNull(offset + 17) ? null : coverConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setCurrency(cursor.isNull(offset + 18) ? null : currencyConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setExtra(cursor.isNull(offset + 19) ? null : extraConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setVerified(cursor.isNull(offset + 20) ? null : verifiedConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setTags(cursor.isNull(offset + 21) ? null : tagsConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setIm_pwd_hash(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setFriends_count(cursor.getInt(offset + 23));
        entity.setFeed_topics_count(cursor.getInt(offset + 24));
        entity.setInitial_password(cursor.getShort(offset + 25) != 0);
        entity.setHas_deleted(cursor.getShort(offset + 26) != 0);
        entity.setBlacked(cursor.getShort(offset + 27) != 0);
        entity.setCan_pub(cursor.getInt(offset + 28));
        entity.setInvite_code(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setInviter(cursor.getInt(offset + 30));
        // vip is parsed from ordinal 31, and commodities_count below is the final ordinal, 32.
        entity.setVip(cursor.isNull(offset + 31) ? null : vipConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setCommodities_count(cursor.getInt(offset + 32));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        // The rowId returned by the insert becomes the entity's user_id. Because _id is the rowid
        // alias, this equals the stored key, for example 42 for the new row 42, whether the id was
        // supplied or chosen by SQLite.
        entity.setUser_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfoBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserInfoBean entity) {
        // Requires a non-null entity, unlike getKey above. The result is false only when user_id
        // is null, the same case in which bindValues leaves the key for SQLite to assign.
        return entity.getUser_id() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type can be refilled in place
        // through the three-argument readEntity instead of only being built anew.
        return true;
    }
}
