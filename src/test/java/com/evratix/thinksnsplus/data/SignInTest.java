/*
 * Checks sign-in against the stub server's seed data. A good login stores the token, user id,
 * balance and a cached user row, later calls carry the token, and the system and VIP configs land
 * where screens read them. A wrong password leaves no login behind. The rule gives each test a
 * fresh server.
 */
package com.evratix.thinksnsplus.data;

import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.*;
import com.evratix.thinksnsplus.data.source.repository.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.StubServerRule.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void loginStoresAuthAndTheConfigsScreensRead() {
        StubServerRule.signIn();
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        assertNotNull(auth.getToken());
        assertEquals(1, AppApplication.getMyUserId());
        assertEquals(1200, AppApplication.getMyCoinsBalance());
        // This value is read from the local database, which the login fills.
        assertEquals("Demo", AppApplication.getAppComponent().daoSession().getUserInfoBeanDao().load(1L).getName());
        // the token goes with later calls: the server knows who asks
        UserInfoBean me = await(AppApplication.getAppComponent().userInfoRepository().getCurrentLoginUserInfo()).get(0);
        assertEquals("DEMO2026", me.getInvite_code());

        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        await(AppApplication.getAppComponent().systemRepository().getVipConfig());
        assertEquals("Gold", SystemRepository.getGoldName(AppApplication.getContext()));
        assertTrue(AppConfigDataHandler.getInstance().getSystemConfigBean().isVipSwitch());
        assertEquals(Integer.valueOf(50), SystemRepository.getSystemConfigBean(AppApplication.getContext()).getInvite().getInvitee_score());
        assertEquals(3, SystemRepository.getConfiguredGifts().size());
        assertEquals("Black card", AppConfigDataHandler.getInstance().getVipConfig().getConfig().getMiddle().getName());
    }

    @Test
    public void wrongPasswordStoresNothing() {
        try {
            // await rethrows the failure as a RuntimeException, so the cause carries the HTTP
            // error, whose message names status 422.
            await(AppApplication.getAppComponent().authRepository().login("demo", "wrong"));
            fail("the server took a wrong password");
        } catch (RuntimeException expected) {
            assertTrue(expected.getCause().getMessage().contains("422"));
        }
        // After the failed attempt, neither the application nor the repository may hold any auth.
        assertNull(AppApplication.getCurrentLoginAuth());
        assertNull(AppApplication.getAppComponent().authRepository().getAuthBean());
    }
}
