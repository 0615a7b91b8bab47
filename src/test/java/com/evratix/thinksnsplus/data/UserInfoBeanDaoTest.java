/*
 * Saves a user with every converted column filled, clears greenDAO's session cache and loads the
 * user again. The values therefore come back through the database and its converters, not from the
 * cached object. The assertions cover booleans, a long beyond the int range, the nested avatar,
 * currency, verification, tag list and VIP beans, and a null cover.
 */
package com.evratix.thinksnsplus.data;

import com.evratix.baseproject.base.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.*;
import com.evratix.thinksnsplus.data.beans.integration.*;
import com.evratix.thinksnsplus.data.beans.vip.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.util.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class UserInfoBeanDaoTest {

    @Test
    public void userSurvivesRoundTripWithConvertedColumns() {
        UserInfoBeanDao dao = AppApplication.getAppComponent().daoSession().getUserInfoBeanDao();
        UserInfoBean user = new UserInfoBean(7L, "Neo", null, null, true, null, "intro", 2, null, false, true,
                "2026-01-01 00:00:00", null, 1L << 40, null, new Avatar("http://host/a.png", "local"), null, null,
                new IntegrationBean(1234L), null, new VerifiedBean("org", 0, "waiting"),
                Arrays.asList(new UserTagBean(1, "Books"), new UserTagBean(2, "Cars")), null, 3, 4, false, false, true,
                1, "CODE", 9, new MineVipBean("middle", "2027-01-01 00:00:00"), 5);
        dao.insertOrReplace(user);
        // Without clear, load would return the same cached instance and test nothing.
        AppApplication.getAppComponent().daoSession().clear();

        UserInfoBean read = dao.load(7L);
        assertEquals("Neo", read.getName());
        assertTrue(read.getBind_wechat() && read.getFollower() && read.getBlacked());
        // 1L << 40 is 1099511627776, too big for an int column.
        assertEquals(1L << 40, read.getLocal_update());
        assertEquals("http://host/a.png", read.getAvatar().getUrl());
        assertNull(read.getCover());
        assertEquals(Long.valueOf(1234), read.getCurrency().getSum());
        assertEquals(Integer.valueOf(0), read.getVerified().getStatus());
        assertEquals("org", read.getVerified().getType());
        // Index 1 checks that the list keeps its order, Books then Cars.
        assertEquals("Cars", read.getTags().get(1).getName());
        assertEquals("middle", read.getVip().getLevel());
        assertEquals("2027-01-01 00:00:00", read.getVip().getEnd_time());
        assertEquals("CODE", read.getInvite_code());
        assertEquals(9, read.getInviter());
        assertEquals(5, read.getCommodities_count());
    }
}
