/*
 * Checks three search screens against the server of StubServerRule. Each screen starts with an
 * empty list. After a key is typed into et_search, the list shows only titles holding that key and
 * the tip line names the key. The shared search helper takes a supplier that reads the shown
 * titles, because goods rows are read through tv_goods_title while the other lists go through
 * Screens.rows.
 */
package com.evratix.thinksnsplus.modules;

import android.app.*;
import android.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.modules.qa.search.*;
import com.evratix.thinksnsplus.modules.search.typelist.*;
import com.evratix.thinksnsplus.modules.shop.goods.search.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void signIn() {
        StubServerRule.signIn();
    }

    /** Types the key into the search field: the list shows what the server holds for it. */
    private static void search(Activity activity, String key, java.util.function.Supplier<String> shown, String expected) {
        Screens.idle();
        // An empty string means no rows before typing, so results seen later come from the key.
        assertEquals("", shown.get());
        ((EditText) activity.findViewById(R.id.et_search)).setText(key);
        waitFor(() -> expected.equals(shown.get()));
        assertEquals("“" + key + "”的搜索结果", text(activity.getWindow().getDecorView(), R.id.tv_search_tip));
    }

    @Test
    public void questionsWhoseTitleHoldsTheKey() {
        Activity activity = Robolectric.buildActivity(SearchQAActivity.class).setup().get();
        search(activity, "耳机", () -> Screens.rows(activity.findViewById(R.id.swipe_target)), "耳机怎么配对？,");
    }

    @Test
    public void goodsWhoseTitleHoldsTheKey() {
        Activity activity = Robolectric.buildActivity(SearchGoodsContainerActivity.class).setup().get();
        // Joins each goods row's title with a trailing comma, the same format Screens.rows gives,
        // so "保温杯," means exactly one match.
        search(activity, "杯", () -> {
            android.view.ViewGroup list = activity.findViewById(R.id.swipe_target);
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < list.getChildCount(); i++) {
                titles.append(text(list.getChildAt(i), R.id.tv_goods_title)).append(',');
            }
            return titles.toString();
        }, "保温杯,");
    }

    @Test
    public void knowledgeWhoseTitleHoldsTheKey() {
        Activity activity = Robolectric.buildActivity(SearchKownActivity.class).setup().get();
        search(activity, "保温", () -> Screens.rows(activity.findViewById(R.id.swipe_target)), "保温杯选购指南,");
    }
}
