/*
 * Checks where each entry on the mine tab leads. Setup hosts MineFragmentV2 signed in with configs
 * and waits for its user. tap clicks a view, drains the main looper and takes the next activity
 * intent the host activity started. Every intent is checked by its target class name and by the
 * extras the screen is handed. getNextStartedActivity consumes the intent, so each tap reads only
 * its own launch.
 */
package com.evratix.thinksnsplus.modules;

import android.content.*;
import android.os.*;
import android.view.*;
import androidx.appcompat.app.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.*;
import com.evratix.thinksnsplus.modules.activities.mine.*;
import com.evratix.thinksnsplus.modules.certification.detail.*;
import com.evratix.thinksnsplus.modules.certification.input.*;
import com.evratix.thinksnsplus.modules.home.mine.circle.*;
import com.evratix.thinksnsplus.modules.home.mine.collect.*;
import com.evratix.thinksnsplus.modules.home.mine.v2.*;
import com.evratix.thinksnsplus.modules.kownledge.order.exchange.*;
import com.evratix.thinksnsplus.modules.personal_center.*;
import com.evratix.thinksnsplus.modules.qa.mine.*;
import com.evratix.thinksnsplus.modules.settings.*;
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MineTabEntriesTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private MineFragmentV2 mine;
    private AppCompatActivity activity;

    @Before
    public void openMineTab() {
        StubServerRule.signInWithConfigs();
        mine = new MineFragmentV2();
        activity = Screens.host(mine);
        Screens.waitFor(() -> mine.getUserInfo() != null);
        Screens.settle();
    }

    /**
     * Returns null if the click started no activity, so the caller's getComponent would then throw
     * rather than assert.
     */
    private Intent tap(int id) {
        mine.getView().findViewById(id).performClick();
        Screens.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void certificationOpensByStatus() {
        // The server's user comes with verified status 1, which opens the detail screen. That
        // screen gets the bean inside the nested bundle "bundle_detail_type".
        Intent detail = tap(R.id.tv_toolbar_right);
        assertEquals(CertificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        VerifiedBean shown = detail.getBundleExtra("bundle_detail_type").getParcelable("bundle_detail_data");
        assertEquals(Integer.valueOf(1), shown.getStatus());

        // The user's verified bean is swapped in place, with no reload, so the next tap sees
        // status 0. That opens the input screen with type "user" and the same bean, whose
        // description is "waiting".
        mine.getUserInfo().setVerified(new VerifiedBean("user", 0, "waiting"));
        Intent input = tap(R.id.tv_toolbar_right);
        assertEquals(CertificationInputActivity.class.getName(), input.getComponent().getClassName());
        Bundle record = input.getBundleExtra("bundle_certification_type");
        assertEquals("user", record.getString("bundle_type"));
        assertEquals("waiting", ((VerifiedBean) record.getParcelable("bundle_data")).getDescription());

        // With no verified bean at all, the input screen still opens, but with type "org" and no
        // data.
        mine.getUserInfo().setVerified(null);
        Bundle none = tap(R.id.tv_toolbar_right).getBundleExtra("bundle_certification_type");
        assertEquals("org", none.getString("bundle_type"));
        assertNull(none.getParcelable("bundle_data"));
    }

    @Test
    public void eightEntriesOpenTheirScreens() {
        // entries and screens are parallel arrays: index i of one must pair with index i of the
        // other, so both must keep the same length and order. As written, tv_mine_collect leads to
        // MineCircleContainerActivity.
        int[] entries = {R.id.tv_mine_circle, R.id.tv_mine_qa, R.id.tv_mine_collect, R.id.tv_mine_activity,
                R.id.tv_mine_order, R.id.tv_mine_dynamic, R.id.tv_mine_currency_recharge, R.id.tv_mine_setting};
        Class<?>[] screens = {MineCircleListActivity.class, QAMineActivity.class, MineCircleContainerActivity.class,
                MineActivitiesContainerActivity.class, ExchangeOrderContainerActivity.class, PersonalCenterActivity.class,
                IntegrationRechargeActivity.class, SettingsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Intent opened = tap(entries[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            if (entries[i] == R.id.tv_mine_circle) {
                // The default of 0 tells a missing extra apart from the signed-in user id 1.
                assertEquals(1L, opened.getLongExtra(MineCircleListActivity.BUNDLE_USER_ID, 0));
            }
            if (entries[i] == R.id.tv_mine_dynamic) {
                // The personal centre receives the whole user as a serializable extra, here the
                // user named "Demo".
                assertEquals("Demo", ((UserInfoBean) opened.getSerializableExtra("personal_center_data")).getName());
            }
        }
    }
}
