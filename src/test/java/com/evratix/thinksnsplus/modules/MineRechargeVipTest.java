/*
 * Drives the VIP purchase flow of the mine tab under Robolectric, against the server held by
 * StubServerRule. Each test signs in with configs, hosts a fresh MineFragmentV2 and waits for its
 * user. It then taps the recharge button to get the pay chooser popup. Results are read from three
 * places: the snackbar text, the server's stored user JSON, and the logged-in user held by
 * AppApplication. PayTask and WXAPIFactory keep a static paid flag that tests may set, so
 * payNoMore clears both after every test and one test's payment never leaks into the next.
 */
package com.evratix.thinksnsplus.modules;

import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.*;
import com.alipay.sdk.app.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.modules.home.mine.v2.*;
import com.evratix.thinksnsplus.modules.register.rule.*;
import com.evratix.thinksnsplus.wxapi.*;
import com.google.gson.*;
import com.tencent.mm.opensdk.openapi.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MineRechargeVipTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private MineFragmentV2 mine;
    private AppCompatActivity activity;

    @Before
    public void openMineTab() {
        StubServerRule.signInWithConfigs();
        mine = new MineFragmentV2();
        activity = Screens.host(mine);
        // The recharge checks depend on the loaded user's VIP level, so setup waits for the user
        // before settling the screen.
        waitFor(() -> mine.getUserInfo() != null);
        Screens.settle();
    }

    @After
    public void payNoMore() {
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    /**
     * Clicks the recharge button, drains pending main-looper work and takes the latest popup the
     * application showed. The assertion fails the test at once if no chooser opened, so a
     * NullPointerException never hides the cause. The returned content view stays usable after the
     * popup acts, which the agreement check below relies on.
     */
    private View openPayChooser() {
        mine.getView().findViewById(R.id.tv_recharge_vip).performClick();
        Screens.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void unpaidAlipayOrderSaysPaymentDidNotComplete() {
        View chooser = openPayChooser();
        // The paid flag is false here, so the Alipay order comes back unpaid: the snackbar reports
        // it and the server's level stays "low".
        chooser.findViewById(R.id.tv_alipay).performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "支付未完成".equals(snackText(activity)));
        assertEquals("low", stub.server.user(1).getAsJsonObject("vip").get("level").getAsString());

        // The agreement link on the same chooser opens UserRuleActivity with rule type
        // "vip_protrol".
        chooser.findViewById(R.id.tv_vip_protrol).performClick();
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("vip_protrol", rule.getStringExtra(UserRuleActivity.BUNDLE_RULE_TYPE));
    }

    @Test
    public void paidAlipayOrderRenewsTheCard() {
        // No pay way is tapped, so confirm uses the chooser's default selection.
        PayTask.setPaidForTest(true);
        View chooser = openPayChooser();
        chooser.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "会员开通成功".equals(snackText(activity)));
        // With the expiry the mine tab shows as "2027-03-01 00:00:00", a paid month moves the
        // server's end_time to "2027-04-01 00:00:00". The local login auth updates later, so the
        // next line waits for it.
        assertEquals("2027-04-01 00:00:00", stub.server.user(1).getAsJsonObject("vip").get("end_time").getAsString());
        waitFor(() -> "2027-04-01 00:00:00".equals(AppApplication.getCurrentLoginAuth().getUser().getVip().getEnd_time()));
    }

    @Test
    public void wechatPaymentComesBackThroughItsEntryScreen() {
        View chooser = openPayChooser();
        chooser.findViewById(R.id.tv_wxpay).performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        // The WeChat intent is taken from the application's started activities. Robolectric does
        // not launch it, so the test builds WXPayEntryActivity from that intent by hand, and its
        // create hands the unpaid result back to the mine screen.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, back).create();
        waitFor(() -> "支付未完成".equals(snackText(activity)));
    }

    @Test
    public void middleMemberIsWarnedOffBuyingLow() {
        // The server's user is raised to "middle" and reloaded. The test waits until the local
        // user reflects it, because the recharge tap decides from that copy. Tapping then shows a
        // warning instead of a chooser, since the card on offer (Gold, low) is below the member's
        // Black card.
        JsonObject vip = stub.server.user(1).getAsJsonObject("vip");
        vip.addProperty("level", "middle");
        mine.mMinePresenter.requestUserInfo();
        waitFor(() -> "middle".equals(AppApplication.getCurrentLoginAuth().getUser().getVip().getLevel()));
        mine.getView().findViewById(R.id.tv_recharge_vip).performClick();
        Screens.idle();
        assertEquals("您已是Black card会员，无需购买Gold card", snackText(activity));
    }
}
