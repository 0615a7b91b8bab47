/*
 * Opens the coins page against the stub server and checks what it shows: the balance, a title with
 * the configured gold name, the redeemable goods, the income and expense lists, and the recharge
 * hand-off. The second test calls the config callback directly and checks which screen each tag
 * opens.
 */
package com.evratix.thinksnsplus.modules;

import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.*;
import androidx.viewpager.widget.*;
import com.evratix.baseproject.base.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.modules.wallet.coins.*;
import com.evratix.thinksnsplus.modules.wallet.coins.rule.*;
import com.evratix.thinksnsplus.modules.wallet.coins.v2.*;
import com.evratix.thinksnsplus.modules.wallet.integration.detail.*;
import com.evratix.thinksnsplus.modules.wallet.integration.recharge.*;
import com.evratix.thinksnsplus.modules.wallet.integration.withdrawal.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static com.evratix.thinksnsplus.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CoinsPageTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private MineCoinsActivity activity;
    private CoinsFragment coins;

    /**
     * Signs in and loads the system config before the page opens, since the expected title begins
     * with the gold name from that config.
     */
    @Before
    public void openCoinsPage() {
        StubServerRule.signIn();
        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        // The server data is changed before the activity starts, because the page requests it when
        // it opens. The balance becomes 1500, goods[1] is marked deleted, and goods[3] is priced
        // at 2000, above the balance.
        stub.server.user(1).getAsJsonObject("currency").addProperty("sum", 1500);
        com.google.gson.JsonArray goods = stub.server.data.getAsJsonArray("goods");
        goods.get(1).getAsJsonObject().addProperty("deleted_at", "2026-12-15 12:00:00");
        goods.get(3).getAsJsonObject().addProperty("score", 2000);
        activity = Robolectric.buildActivity(MineCoinsActivity.class).setup().get();
        coins = (CoinsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Reads each laid-out row of swipe_target as "title desc|", so rows "a 1" and "b 2" give "a
     * 1|b 2|".
     */
    private static String rows(Fragment list) {
        RecyclerView rows = list.getView().findViewById(R.id.swipe_target);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_title)).getText()).append(" ")
                    .append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_desc)).getText()).append("|");
        }
        return text.toString();
    }

    @Test
    public void balanceListsAndRechargeComeFromTheServer() {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "1500".equals(text(root, R.id.tv_coins)));
        assertEquals("Gold明细", text(root, R.id.tv_title));
        Fragment exchange = coins.getChildFragmentManager().getFragments().get(0);
        // Two rows are expected: 300 fits the 1500 balance and gets one label, while 2000 exceeds
        // it and gets the other.
        waitFor(() -> rows(exchange).equals("帆布袋 300 可兑换|陶瓷碗 2000 余额不足|"));

        ((ViewPager) root.findViewById(R.id.vp_fragment)).setCurrentItem(2);
        // Idling after the switch to page 2 lets the pager create the income and expense pages,
        // which the child manager then lists at indexes 1 and 2.
        Screens.idle();
        Fragment income = coins.getChildFragmentManager().getFragments().get(1);
        Fragment expense = coins.getChildFragmentManager().getFragments().get(2);
        waitFor(() -> rows(income).startsWith("签到奖励 +20") && rows(income).contains("邀请好友 +50") && rows(expense).startsWith("兑换 帆布袋 -300"));
        // split drops the trailing empty entry, so a count of 2 means exactly two income rows.
        assertEquals(2, rows(income).split("\\|").length);

        root.findViewById(R.id.tv_recharge).performClick();
        // The refresh indicator shows right after the tap and is hidden once the recharge screen
        // has been started.
        assertEquals(View.VISIBLE, root.findViewById(R.id.iv_refresh).getVisibility());
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegrationRechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the currency config under "data", with the seed's ratio of
        // 100.
        assertEquals(100, ((SystemConfigBean.IntegrationConfigBean) recharge.getSerializableExtra("data")).getRechargeRatio());
        assertEquals(View.GONE, root.findViewById(R.id.iv_refresh).getVisibility());
    }

    @Test
    public void configCallbackOpensTheScreenItsTagNames() {
        SystemConfigBean.IntegrationConfigBean config = AppApplication.getAppComponent().systemRepository().getSystemConfigBean(activity).getCurrency();
        coins.integrationConfigCallBack(config, 0);
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by the call just before it.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntegrationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.hasExtra("config"));
        coins.integrationConfigCallBack(config, 2);
        assertEquals(IntegrationWithdrawalsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        coins.integrationConfigCallBack(config, 4);
        assertEquals(CoinsObtainRuleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        coins.integrationConfigCallBack(config, 3);
        // Tag 3 starts no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
