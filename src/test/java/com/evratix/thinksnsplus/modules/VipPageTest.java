/*
 * Tests VipActivity against the server of StubServerRule. openVipPage logs in through the auth
 * repository, then awaits the bootstrap info and the VIP config before building the activity, so
 * the page opens with its data loaded. Cards in rv_vip_card are levels: the first is Gold card
 * ("low") and the second is Black card ("middle"). Each card has its own privilege and cost lists,
 * and the selection is read back from VipFragment. The tests cover switching cards and durations,
 * the agreement gate before paying, hiding the costs of a level with no enabled duration, and
 * upgrading a low member.
 */
package com.evratix.thinksnsplus.modules;

import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.modules.home.mine.vip.*;
import com.google.gson.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static com.evratix.thinksnsplus.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class VipPageTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * The account picks the server user: "lisa" is user 2, with no membership, and "demo" is user
     * 1, a low member.
     */
    private VipActivity openVipPage(String account, String password) {
        await(AppApplication.getAppComponent().authRepository().login(account, password));
        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        await(AppApplication.getAppComponent().systemRepository().getVipConfig());
        VipActivity activity = Robolectric.buildActivity(VipActivity.class).setup().get();
        Screens.settle();
        return activity;
    }

    private static int count(VipActivity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void cardsCostsAgreementAndPay() throws InterruptedException {
        VipActivity activity = openVipPage("lisa", "lisa123456");
        // The Gold card page lists 2 cards, 7 privileges and 2 costs.
        assertEquals(2, count(activity, R.id.rv_vip_card));
        assertEquals(7, count(activity, R.id.rv_vip_card_privilege));
        assertEquals(2, count(activity, R.id.rv_vip_cost));
        assertEquals("选择Gold card时长", text(activity.getWindow().getDecorView(), R.id.tv_vip_privilege_cost));

        RecyclerView cards = activity.findViewById(R.id.rv_vip_card);
        // Scrolling to card 1 selects Black card, whose privilege list has 8 entries, with the
        // duration starting at "month".
        cards.smoothScrollToPosition(1);
        waitFor(() -> "选择Black card时长".equals(text(activity.getWindow().getDecorView(), R.id.tv_vip_privilege_cost)));
        assertEquals(8, count(activity, R.id.rv_vip_card_privilege));
        VipFragment page = (VipFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("middle", page.getSelectedLevel());
        assertEquals("month", page.getSelectedDuration());

        RecyclerView costs = activity.findViewById(R.id.rv_vip_cost);
        // Tapping the second cost selects "year". Scrolling back to Gold resets it to "month", so
        // a chosen duration is not kept per card.
        costs.getChildAt(1).findViewById(R.id.cl_cost_container).performClick();
        assertEquals("year", page.getSelectedDuration());
        cards.smoothScrollToPosition(0);
        waitFor(() -> "选择Gold card时长".equals(text(activity.getWindow().getDecorView(), R.id.tv_vip_privilege_cost)));
        assertEquals("month", page.getSelectedDuration());

        // Paying before ticking the agreement only shows the reminder snackbar.
        activity.findViewById(R.id.tv_vip_pay).performClick();
        Screens.idle();
        assertEquals("请先阅读并同意会员用户协议", snackText(activity));

        // The snackbar time is run out and the pay button's one-second lock allowed to pass, or
        // the next tap would be dropped.
        Screens.passSnackTime();
        Thread.sleep(1100); // the pay button takes one tap a second
        activity.findViewById(R.id.ll_vip_protrol).performClick();
        activity.findViewById(R.id.tv_vip_pay).performClick();
        PopupWindow payWays = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(payWays.isShowing());
        // The first pay way is chosen. The order comes back unpaid, so server user 2 still has no
        // "vip".
        payWays.getContentView().findViewById(R.id.tv_pop_item1).performClick();
        waitFor(() -> "支付未完成".equals(snackText(activity)));
        assertTrue(!stub.server.user(2).has("vip"));
    }

    @Test
    public void aLevelWithNoEnabledDurationHidesItsCosts() {
        // Every cost of the "low" level is disabled before the page opens. The Gold card then
        // hides its cost list, while Black card still shows its 2 costs.
        for (JsonElement cost : stub.server.data.getAsJsonObject("vip_config").getAsJsonObject("config").getAsJsonObject("low").getAsJsonArray("setting")) {
            cost.getAsJsonObject().addProperty("enable", false);
        }
        VipActivity activity = openVipPage("lisa", "lisa123456");
        assertEquals(View.GONE, activity.findViewById(R.id.rv_vip_cost).getVisibility());
        ((RecyclerView) activity.findViewById(R.id.rv_vip_card)).smoothScrollToPosition(1);
        waitFor(() -> "选择Black card时长".equals(text(activity.getWindow().getDecorView(), R.id.tv_vip_privilege_cost)));
        assertEquals(2, count(activity, R.id.rv_vip_cost));
    }

    @Test
    public void upgradeTurnsLowMemberMiddleAndClosesAfterSuccess() {
        VipActivity activity = openVipPage("demo", "demo123456");
        VipFragment page = (VipFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The upgrade popup is opened directly on the fragment, and its second item confirms. The
        // server moves user 1 to "middle", and once the snackbar's time passes the activity
        // finishes.
        page.showExchangePopup();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_pop_item2).performClick();
        waitFor(() -> "升级成功".equals(snackText(activity)));
        assertEquals("middle", stub.server.user(1).getAsJsonObject("vip").get("level").getAsString());
        Screens.passSnackTime();
        assertTrue(activity.isFinishing());
    }
}
