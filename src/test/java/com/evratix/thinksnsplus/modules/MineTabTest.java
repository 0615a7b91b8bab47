/*
 * Checks the VIP block at the top of the mine tab under the configs from StubServerRule. It covers
 * what a renewing Gold card member sees, how the block changes once the server drops the
 * membership, and that the block hides when the config's vip_switch is false.
 */
package com.evratix.thinksnsplus.modules;

import android.view.*;
import androidx.appcompat.app.*;
import androidx.recyclerview.widget.*;
import com.evratix.common.utils.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.modules.home.mine.v2.*;
import com.google.gson.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void signInWithConfigs() {
        StubServerRule.signInWithConfigs();
    }

    @Test
    public void mineTabShowsVipBlockPrivilegesAndReloadedUser() {
        MineFragmentV2 mine = new MineFragmentV2();
        AppCompatActivity activity = host(mine);
        View root = mine.getView();

        assertEquals("Gold card VIP月卡", text(root, R.id.tv_vip_type));
        assertEquals("30", text(root, R.id.tv_vip_price));
        assertEquals("元/月", text(root, R.id.tv_vip_price_type));
        assertEquals("续费会员", text(root, R.id.tv_recharge_vip));
        // The expected date goes through the same TimeUtils conversion as the screen, so the check
        // holds in any time zone.
        assertEquals(TimeUtils.getYeayMonthDay(TimeUtils.utc2LocalLong("2027-03-01 00:00:00")) + " 到期", text(root, R.id.tv_vip_expire_date));
        assertEquals(8, ((RecyclerView) root.findViewById(R.id.rv_vip_card_privilege)).getAdapter().getItemCount());
        assertEquals("Gold充值", text(root, R.id.tv_mine_currency_recharge));

        // the server ends the membership: the reloaded user no longer renews
        waitFor(() -> mine.getUserInfo() != null);
        // Removing "vip" from the server's user and reloading turns the button to "立即开通" and hides
        // the expiry line. The test first waits for the initial user, so the reload is not raced
        // by the first load.
        stub.server.user(1).remove("vip");
        mine.mMinePresenter.requestUserInfo();
        waitFor(() -> "立即开通".equals(text(root, R.id.tv_recharge_vip)));
        assertEquals(View.GONE, root.findViewById(R.id.tv_vip_expire_date).getVisibility());
    }

    @Test
    public void vipBlockHiddenWhenSwitchOff() {
        // The switch is changed before the fragment exists, so the very first config it reads
        // already has vip_switch false.
        stub.server.data.getAsJsonObject("vip_config").addProperty("vip_switch", false);
        MineFragmentV2 mine = new MineFragmentV2();
        host(mine);
        waitFor(() -> mine.getView().findViewById(R.id.cl_vip_container).getVisibility() == View.GONE);
    }
}
