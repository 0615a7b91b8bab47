/*
 * Checks the collections screen against the stub server: after sign-in it builds the container
 * activity, takes the pager fragment and its three child tab fragments by position, and reads each
 * tab's list view. It waits until the goods, info and question lists all show the expected rows,
 * then taps one row in each and checks what the tap starts. The child fragment manager is assumed
 * to list the tabs as goods, info, questions, so reordering the tabs breaks the index lookups.
 */
package com.evratix.thinksnsplus.modules;

import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.modules.home.mine.collect.*;
import com.evratix.thinksnsplus.modules.infomation.detail.*;
import com.evratix.thinksnsplus.modules.qa.detail.*;
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.util.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    @org.junit.Rule
    public StubServerRule stub = new StubServerRule();

    /**
     * Joins the goods title of every attached child of the list, each followed by a comma; two
     * cells titled A and B give "A,B,", so the expected strings below always end in a comma and
     * also fix the row order.
     */
    private static String goodsTitles(View list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            titles.append(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.tv_goods_title)).getText()).append(',');
        }
        return titles.toString();
    }

    @Test
    public void eachTabListsTheUsersCollectedItemsAndOpensThem() {
        StubServerRule.signIn();
        MineCircleContainerActivity activity = Robolectric.buildActivity(MineCircleContainerActivity.class).setup().get();
        Screens.idle();
        MineCircleContainerViewPagerFragment pager = (MineCircleContainerViewPagerFragment) activity.getSupportFragmentManager().getFragments().get(0);
        List<Fragment> tabs = pager.getChildFragmentManager().getFragments();
        View goods = tabs.get(0).getView().findViewById(R.id.swipe_target);
        View info = tabs.get(1).getView().findViewById(R.id.swipe_target);
        View questions = tabs.get(2).getView().findViewById(R.id.swipe_target);
        // Polls until all three lists match at once, since each tab loads on its own; checking
        // them one by one could pass a list that later reloads.
        waitFor(() -> goodsTitles(goods).equals("帆布袋,运动耳机,") && rows(info).equals("年终大促开始,") && rows(questions).equals("保温杯保温多久？,"));

        ((ViewGroup) goods).getChildAt(1).performClick();
        // getNextStartedActivity consumes the oldest start not yet read, so each assertion sees
        // only the activity started by the click just before it.
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) info).getChildAt(0).performClick();
        assertEquals(InfoDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) questions).getChildAt(0).performClick();
        // The question row passes its id as an int extra; 0 is the default, so a missing extra
        // also fails against the expected id 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra(QADetailActivity.BUNDLE_QUESTION_ID, 0));
    }
}
