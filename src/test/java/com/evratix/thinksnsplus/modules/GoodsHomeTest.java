/*
 * Tests the shop home against stub data on a tall screen, so every grid cell is laid out and
 * counted. Setup signs in, loads the bootstrap configs, builds GoodsHomeActivity and keeps its
 * goods list. titles joins the titles of the goods cells; tests tap categories and brands, then
 * poll until the grid shows the expected goods. tap sleeps after each click because a cell accepts
 * only one tap a second, and the brand test routes the brand list's result back under its request.
 */
package com.evratix.thinksnsplus.modules;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.evratix.baseproject.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.shop.*;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.*;
import com.evratix.thinksnsplus.modules.shop.goods.home.*;
import com.evratix.thinksnsplus.modules.shop.goods.search.*;
import com.evratix.thinksnsplus.modules.shop.shopping_cart.*;
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;

import static com.evratix.thinksnsplus.Screens.*;
import static com.evratix.thinksnsplus.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

/** A tall screen, so that the whole grid below the header is laid out. */
@Config(qualifiers = "w400dp-h3000dp")
@RunWith(RobolectricTestRunner.class)
public class GoodsHomeTest {
    @Rule
    public StubServerRule stub = new StubServerRule();
    private GoodsHomeActivity activity;
    private RecyclerView goods;

    @Before
    public void openShopHome() {
        StubServerRule.signIn();
        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        activity = Robolectric.buildActivity(GoodsHomeActivity.class).setup().get();
        goods = activity.findViewById(R.id.swipe_target);
    }

    /** @return the titles of the goods cells shown, the header left out */
    private String titles() {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < goods.getChildCount(); i++) {
            TextView title = goods.getChildAt(i).findViewById(R.id.tv_goods_title);
            // Header rows have no goods title view, so they are skipped rather than failing.
            if (title != null) {
                titles.append(title.getText()).append(',');
            }
        }
        return titles.toString();
    }

    private void tap(View view) throws InterruptedException {
        view.performClick();
        Thread.sleep(1100); // a cell takes one tap a second
    }

    @Test
    public void categoriesRecommendFirstAndChosenCategoryGoods() throws InterruptedException {
        RecyclerView categories = activity.findViewById(R.id.rv_goods_home_classify);
        // Four categories, with the recommended one first, and all five goods shown before any
        // category is picked.
        waitFor(() -> categories.getChildCount() == 4 && titles().equals("帆布袋,保温杯,运动耳机,陶瓷碗,旅行收纳包,"));
        assertEquals("推荐", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("厨房", ((TextView) categories.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
        ImageView cover = goods.getChildAt(1).findViewById(R.id.iv_goods_cover);
        // Waits for a cover image to be decoded, checking that pictures load and not only text.
        waitFor(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // The third category, whose expected filtered goods follow.
        tap(categories.getChildAt(2));
        waitFor(() -> titles().equals("保温杯,陶瓷碗,"));
        // The badge is the sibling right after the cart button in its parent; it should show the
        // two stored cart lines.
        BadgeView badge = (BadgeView) ((android.view.ViewGroup) activity.findViewById(R.id.tv_toolbar_left).getParent()).getChildAt(1);
        waitFor(() -> "2".equals(badge.getText().toString()));

        // Child 0 is the header and child 1 the first goods, so child 2 is the second filtered
        // goods, whose title the next assertion expects.
        goods.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("陶瓷碗", ((GoodsBean) detail.getParcelableExtra("bundle_data_goods")).getTitle());
        activity.findViewById(R.id.tv_toolbar_left).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals(SearchGoodsContainerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void brandsAndMoreReturnTheChosenBrand() throws InterruptedException {
        waitFor(() -> titles().length() > 0);
        tap(activity.findViewById(R.id.tv_home_tab_brand));
        RecyclerView brands = activity.findViewById(R.id.rv_goods_home_brand);
        // The brand row holds 18 cells; the last one, index 17, opens the full brand list.
        waitFor(() -> brands.getChildCount() == 18);
        // The second brand cell filters the grid to its goods.
        tap(brands.getChildAt(1));
        waitFor(() -> titles().equals("保温杯,运动耳机,"));

        tap(brands.getChildAt(17));
        Intent more = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(GoodsBrandListActivity.class.getName(), more.getComponent().getClassName());
        GoodsBrandListActivity brandList = Robolectric.buildActivity(GoodsBrandListActivity.class, more).setup().get();
        RecyclerView all = brandList.findViewById(R.id.swipe_target);
        // The first page of the full list holds 15 brands.
        waitFor(() -> all.getChildCount() == 15);
        // pulling up at the end of the list loads the next page
        GoodsBrandListActivity.BrandListFragment page = (GoodsBrandListActivity.BrandListFragment) brandList.getSupportFragmentManager().getFragments().get(0);
        // Called directly because no pull gesture is made.
        page.onLoadMore(brandList.findViewById(R.id.refreshlayout));
        // The next page adds the last three brands, giving 18.
        waitFor(() -> all.getChildCount() == 18);
        all.getChildAt(17).performClick();
        // Choosing a brand sets the list's result, which is delivered under the original request
        // intent.
        Intent chosen = shadowOf(brandList).getResultIntent();
        shadowOf(activity).receiveResult(more, Activity.RESULT_OK, chosen);
        waitFor(() -> titles().equals("旅行收纳包,"));
        // The last brand was chosen, so the grid and the brand tip both show it.
        assertEquals("品牌18", ((TextView) activity.findViewById(R.id.tv_brand_tip_name)).getText().toString());
    }
}
