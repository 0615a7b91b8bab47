package com.evratix.thinksnsplus.modules;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.Screens;
import com.evratix.thinksnsplus.StubServerRule;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.modules.home.mine.v2.MineFragmentV2;
import com.evratix.thinksnsplus.modules.register.rule.UserRuleActivity;
import com.evratix.thinksnsplus.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.evratix.thinksnsplus.Screens.snackText;
import static com.evratix.thinksnsplus.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        waitFor(() -> mine.getUserInfo() != null);
        Screens.settle();
    }

    @After
    public void payNoMore() {
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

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
        chooser.findViewById(R.id.tv_alipay).performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "支付未完成".equals(snackText(activity)));
        assertEquals("low", stub.server.user(1).getAsJsonObject("vip").get("level").getAsString());

        chooser.findViewById(R.id.tv_vip_protrol).performClick();
        Intent rule = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserRuleActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("vip_protrol", rule.getStringExtra(UserRuleActivity.BUNDLE_RULE_TYPE));
    }

    @Test
    public void paidAlipayOrderRenewsTheCard() {
        PayTask.setPaidForTest(true);
        View chooser = openPayChooser();
        chooser.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "会员开通成功".equals(snackText(activity)));
        assertEquals("2027-04-01 00:00:00", stub.server.user(1).getAsJsonObject("vip").get("end_time").getAsString());
        waitFor(() -> "2027-04-01 00:00:00".equals(AppApplication.getCurrentLoginAuth().getUser().getVip().getEnd_time()));
    }

    @Test
    public void wechatPaymentComesBackThroughItsEntryScreen() {
        View chooser = openPayChooser();
        chooser.findViewById(R.id.tv_wxpay).performClick();
        chooser.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, back).create();
        waitFor(() -> "支付未完成".equals(snackText(activity)));
    }

    @Test
    public void middleMemberIsWarnedOffBuyingLow() {
        JsonObject vip = stub.server.user(1).getAsJsonObject("vip");
        vip.addProperty("level", "middle");
        mine.mMinePresenter.requestUserInfo();
        waitFor(() -> "middle".equals(AppApplication.getCurrentLoginAuth().getUser().getVip().getLevel()));
        mine.getView().findViewById(R.id.tv_recharge_vip).performClick();
        Screens.idle();
        assertEquals("您已是Black card会员，无需购买Gold card", snackText(activity));
    }
}
