/*
 * Tests GoodsDetailActivity as the goods list opens it, handing over a GoodsBean, against stub
 * data with configs loaded at sign-in. The page runs a buyer ticker that never stops, so the main
 * looper never goes idle; start pauses the choreographer and until advances looper time in 20 ms
 * slices under a 10 s wall-clock limit. open waits for the placeholder title to be replaced by the
 * loaded one, then runs half a second more. Each test then taps through popups and follow-up
 * activities and checks the stub server's stored goods, cart and feeds.
 */
package com.evratix.thinksnsplus.modules;

import android.app.*;
import android.content.*;
import android.graphics.drawable.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.shop.*;
import com.evratix.thinksnsplus.modules.dynamic.send.*;
import com.evratix.thinksnsplus.modules.report.*;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.*;
import com.evratix.thinksnsplus.modules.shop.goods.order.*;
import com.evratix.thinksnsplus.modules.shop.goods.send.*;
import com.google.android.material.bottomsheet.*;
import com.google.gson.*;
import com.evratix.stubserver.*;
import java.io.*;
import java.nio.file.*;
import java.time.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

/** Signed in as demo, a Gold card member. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    /**
     * Set by start; every open replaces it, so later helpers and assertions use the most recently
     * opened page.
     */
    private GoodsDetailActivity activity;

    @Before
    public void signIn() {
        StubServerRule.signInWithConfigs();
    }

    /** Opens the goods as the list hands it over; frames wait for until, as the buyer ticker never ends. */
    private View open(long id) {
        // Builds a bean with only the id and a "?" title through Gson, as a partial list item
        // would be; the other open waits until that title is replaced.
        return open(new Gson().fromJson("{\"id\": " + id + ", \"title\": \"?\"}", GoodsBean.class));
    }

    private View open(GoodsBean handed) {
        start(handed);
        View root = activity.findViewById(R.id.rl_toolbar).getRootView();
        // The name leaves "?" only after the full goods has been fetched and bound.
        until(() -> !"?".equals(text(root, R.id.tv_goods_name)));
        // Half a second more of looper time lets the requests and posts that follow the load run
        // before the test reads the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return root;
    }

    private void start(GoodsBean handed) {
        // With the choreographer paused, frames run only as the looper clock is advanced, so the
        // endless ticker cannot keep setup or idling busy forever.
        ShadowChoreographer.setPaused(true);
        // The bean goes in as a Parcelable extra under the key the activity reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("bundle_data_goods", (Parcelable) handed);
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
    }

    private static void until(BooleanSupplier condition) {
        // Wall-clock deadline of 10 s; the assertion fails the test once it passes instead of
        // looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(System.currentTimeMillis() < end);
            // Each round advances 20 ms of looper time, running the tasks and frames that fall
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Returns the content view of the newest popup after running pending work, asserting that it
     * is showing.
     */
    private static View popup() {
        Screens.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Stored goods are read by index; in this data index is id minus one, so open(3) matches
     * goods(2) and open(2) matches goods(1).
     */
    private JsonObject goods(int index) {
        return stub.server.data.getAsJsonArray("goods").get(index).getAsJsonObject();
    }

    @Test
    public void partialGoodsIsCompletedWithSellerAndMemberPrices() {
        // Only the id is handed over, so the seller name, both prices and the member tip must all
        // come from the server's completion.
        View root = open(3);
        assertEquals("Lisa", text(root, R.id.tv_user_name));
        assertEquals("299.00元", text(root, R.id.tv_price));
        assertEquals("会员价279.00元", text(root, R.id.tv_vip_price));
        assertEquals("Black card省¥40.00", text(root, R.id.tv_member_middle_tip));
        assertEquals(View.VISIBLE, root.findViewById(R.id.bt_chat).getVisibility());
    }

    @Test
    public void scoreGoodsFromTheGridShowsItsBuyersAndBuysAtItsNowPrice() {
        // Fetches the list through the repository and waits for it, then opens the first item of
        // the first inner list as the grid would pass it.
        View root = open(StubServerRule.await(AppApplication.getAppComponent().shopRepository().getGoodsList(null, null, null, false, null)).get(0).get(0));
        // The buy tip ticker cycles through buyers, so the test waits until it shows the entry
        // starting with that buyer.
        until(() -> text(root, R.id.tv_goods_buy_tip).startsWith("Lisa"));
        assertEquals("现价¥39.00", text(root, R.id.bt_buy_origin));
        assertTrue(root.findViewById(R.id.bt_buy_origin).isShown());
        root.findViewById(R.id.bt_buy_origin).performClick();
        assertEquals(GoodsOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectFlipsOnTheServer() {
        View root = open(3);
        // Goods 3 starts collected by the signed-in user; the tap must empty collected_by on the
        // server.
        assertEquals("已收藏", text(root, R.id.bt_collect));
        root.findViewById(R.id.bt_collect).performClick();
        until(() -> "收藏".equals(text(root, R.id.bt_collect)));
        assertEquals(0, goods(2).getAsJsonArray("collected_by").size());
    }

    @Test
    public void goodsWithOptionsGoesToTheCartWithTheChosenOne() {
        View root = open(3);
        // The buy button opens a choice popup whose first item opens the options popup; confirming
        // with nothing chosen only shows a snackbar.
        root.findViewById(R.id.bt_buy_origin).performClick();
        popup().findViewById(R.id.tv_pop_item1).performClick();
        View options = popup();
        options.findViewById(R.id.tv_options_sure).performClick();
        until(() -> "请选择规格".equals(snackText(activity)));
        ((ViewGroup) options.findViewById(R.id.ll_options)).getChildAt(0).performClick();
        options.findViewById(R.id.tv_options_sure).performClick();
        // The cart holds two lines beforehand, so the new line is at index 2.
        until(() -> stub.server.data.getAsJsonArray("cart").size() == 3);
        JsonObject line = stub.server.data.getAsJsonArray("cart").get(2).getAsJsonObject();
        assertEquals("黑色", line.get("option").getAsString());
        assertEquals(1, line.get("count").getAsInt());
    }

    @Test
    public void buyNowOpensTheOrderOrTheReachedLimit() {
        View root = open(5);
        // Goods 5 has a member price shown for this account.
        assertEquals("会员价54.00元", text(root, R.id.tv_vip_price));
        root.findViewById(R.id.bt_buy).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("旅行收纳包", ((GoodsBean) order.getParcelableExtra("goods_data")).getTitle());

        // Opening another goods replaces the activity field, so the following lookups target the
        // page for goods 4.
        View limited = open(4);
        limited.findViewById(R.id.bt_buy).performClick();
        // The limit popup appears only after a request returns, so the test waits for it before
        // reading it.
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("2件起购 7天内限购2件，你已购买2件", text(popup(), R.id.tv_pop_item_des));
    }

    @Test
    public void becomingVipFromTheGoodsPaysThroughTheUnpaidStandIn() {
        View root = open(5);
        root.findViewById(R.id.tv_be_vip).performClick();
        // Confirming in the membership popup starts payment, which is expected to end in the
        // unfinished-payment snackbar.
        popup().findViewById(R.id.tv_confirm).performClick();
        until(() -> "支付未完成".equals(snackText(activity)));
    }

    @Test
    public void ownerDeletesTheGoodsOnTheServerAndThePageCloses() {
        // Goods 2 belongs to the signed-in user, so the more menu offers edit and delete; the
        // second item asks and the first item of the next popup confirms.
        View root = open(2);
        root.findViewById(R.id.iv_more).performClick();
        popup().findViewById(R.id.tv_pop_item2).performClick();
        popup().findViewById(R.id.tv_pop_item1).performClick();
        // Deleting marks the stored goods with deleted_at instead of removing it, and the page
        // finishes.
        until(() -> goods(1).has("deleted_at") && activity.isFinishing());
    }

    @Test
    public void anEditComesBackThroughGoodsUpdated() {
        View root = open(2);
        root.findViewById(R.id.iv_more).performClick();
        // The owner's first menu item starts the editor for a result.
        popup().findViewById(R.id.tv_pop_item1).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        SendGoodsActivity editor = Robolectric.buildActivity(SendGoodsActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_goods_title)).setText("旅行保温杯");
        editor.findViewById(R.id.tv_toolbar_right).performClick();
        // The editor's result is never routed back here, so the new name has to reach this page by
        // another path.
        until(() -> "旅行保温杯".equals(text(root, R.id.tv_goods_name)));
        assertEquals("旅行保温杯", goods(1).get("title").getAsString());
    }

    @Test
    public void othersReportTheGoods() {
        View root = open(3);
        root.findViewById(R.id.iv_more).performClick();
        // For someone else's goods, the third menu item opens the report page with the goods
        // attached.
        popup().findViewById(R.id.tv_pop_item3).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertTrue(report.hasExtra(ReportActivity.BUNDLE_REPORT_RESOURCE_DATA));
    }

    @Test
    public void aTextDynamicAboutTheGoodsReachesTheServer() {
        View root = open(5);
        root.findViewById(R.id.bt_comment).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popup().findViewById(R.id.tv_pop_item1).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        SendDynamicActivity sender = Robolectric.buildActivity(SendDynamicActivity.class, send).setup().get();
        ((EditText) sender.findViewById(R.id.et_dynamic_content)).setText("收纳包很能装");
        sender.findViewById(R.id.tv_toolbar_right).performClick();
        // filter returns the stored feeds matching the predicate; exactly one feed must point at
        // goods 5, and the comment tab count must become 1.
        until(() -> stub.server.filter("feeds", feed -> feed.get("source_id").getAsLong() == 5).size() == 1 && "评论(1)".equals(text(root, R.id.tv_tab_comment)));
    }

    @Test
    public void aPhotoPostKeepsItsPhotos() throws Exception {
        View root = open(5);
        root.findViewById(R.id.bt_comment).performClick();
        until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        popup().findViewById(R.id.tv_pop_item2).performClick();
        // Two picture URIs in one ClipData mimic a multi-select picker result; the first item has
        // an empty label.
        ClipData photos = ClipData.newRawUri("", picture("goods/1.png"));
        photos.addItem(new ClipData.Item(picture("gifts/car.png")));
        Intent picked = new Intent();
        picked.setClipData(photos);
        // The picker result is delivered under its own request, after which the page starts the
        // dynamic sender with those photos.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        SendDynamicActivity sender = Robolectric.buildActivity(SendDynamicActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(2, ((ViewGroup) sender.findViewById(R.id.ll_dynamic_photos)).getChildCount());
        sender.findViewById(R.id.tv_toolbar_right).performClick();
        // The comment list is the second page of the view pager.
        RecyclerView comments = ((ViewGroup) root.findViewById(R.id.vp_fragment)).getChildAt(1).findViewById(R.id.swipe_target);
        // Waits until the second image of the first comment holds a bitmap, which proves both
        // photos were stored and load back.
        until(() -> comments.getChildCount() == 1 && ((ImageView) ((ViewGroup) comments.getChildAt(0).findViewById(R.id.ll_dynamic_images)).getChildAt(1)).getDrawable() instanceof BitmapDrawable);
        assertEquals(2, stub.server.filter("feeds", feed -> feed.get("source_id").getAsLong() == 5).get(0).getAsJsonObject().getAsJsonArray("images").size());
    }

    private static Uri picture(String name) throws Exception {
        // Copies a picture resource into the cache dir under a name with slashes flattened;
        // Files.copy without options fails if the target exists.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name.replace('/', '-'));
        Files.copy(StubServer.class.getResourceAsStream("/pictures/" + name), file.toPath());
        return Uri.fromFile(file);
    }

    @Test
    public void backLeavesAGoodsTheServerNoLongerHas() {
        // No goods with id 99 is stored, so the load fails; back must still finish the page.
        start(new Gson().fromJson("{\"id\": 99}", GoodsBean.class));
        Screens.settle();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommentTapOpensTheSheetAndBackClosesIt() {
        View root = open(1);
        RecyclerView comments = ((ViewGroup) root.findViewById(R.id.vp_fragment)).getChildAt(1).findViewById(R.id.swipe_target);
        until(() -> comments.getChildCount() == 1);
        // Tapping a comment's count opens a bottom sheet inside this activity.
        comments.getChildAt(0).findViewById(R.id.tv_comment_count).performClick();
        until(() -> activity.findViewById(R.id.ll_comment_sheet) != null);
        View sheet = activity.findViewById(R.id.ll_comment_sheet);
        until(() -> BottomSheetBehavior.from(sheet).getState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.onBackPressed();
        int state = BottomSheetBehavior.from(sheet).getState();
        // Back starts hiding the sheet; with frames paused it may still be settling when read.
        assertTrue(state == BottomSheetBehavior.STATE_HIDDEN || state == BottomSheetBehavior.STATE_SETTLING);
        // The sheet consumes the back press, so the activity stays open.
        assertTrue(!activity.isFinishing());
    }
}
