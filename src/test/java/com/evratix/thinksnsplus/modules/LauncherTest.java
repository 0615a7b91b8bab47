/*
 * Runs a fresh launch of HomeActivity against the stub server, checking that sign-in stores a
 * token, configs are cached and the tab bar appears. It switches tabs and checks that each tab is
 * one fragment instance, hidden or shown, never recreated or duplicated. It then recreates the
 * activity and checks that switching still works on the restored fragments.
 */
package com.evratix.thinksnsplus.modules;

import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.modules.home.*;
import com.evratix.thinksnsplus.modules.home.mine.v2.*;
import com.evratix.thinksnsplus.modules.shop.goods.home.*;
import com.evratix.thinksnsplus.modules.wallet.coins.v2.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;

/**
 * Starts the app as a user does, against the stub server; prints what the Mine tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void freshInstallSignsInCachesConfigsAndShowsTheTabs() {
        // The controller is kept so the activity can be recreated later.
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        waitFor(() -> home.findViewById(R.id.ll_home_tabs).getVisibility() == View.VISIBLE);
        assertNotNull(AppApplication.getAppComponent().authRepository().getAuthBean().getToken());
        assertEquals("Gold", AppConfigDataHandler.getInstance().getSystemConfigBean().getGoldName());
        assertNotNull(AppConfigDataHandler.getInstance().getVipConfig());
        // The shop fragment is taken early so the test can later check that the same instance is
        // reused.
        GoodsHomeFragment shop = tab(home, GoodsHomeFragment.class);

        home.findViewById(R.id.tv_tab_coins).performClick();
        home.findViewById(R.id.tv_tab_mine).performClick();
        com.evratix.thinksnsplus.Screens.idle();
        MineFragmentV2 mine = tab(home, MineFragmentV2.class);
        // The user info loads asynchronously; texts are read only after it arrives.
        waitFor(() -> mine.getUserInfo() != null);
        assertEquals("Gold card VIP月卡", text(mine.getView(), R.id.tv_vip_type));
        assertEquals("续费会员", text(mine.getView(), R.id.tv_recharge_vip));
        StringBuilder screen = new StringBuilder("The Mine tab shows:\n");
        printTexts(mine.getView(), screen);
        System.out.println(screen);

        home.findViewById(R.id.tv_tab_shop).performClick();
        // Switching tabs hides the previous fragment instead of removing it.
        waitFor(() -> !shop.isHidden() && mine.isHidden());
        assertTrue(tab(home, CoinsFragment.class).isHidden());
        assertEquals(shop, tab(home, GoodsHomeFragment.class));

        home.findViewById(R.id.tv_tab_mine).performClick();
        // Recreating builds a new activity whose fragments are restored; tab() then fails if any
        // tab type ends up with two instances.
        HomeActivity turned = controller.recreate().get();
        waitFor(() -> turned.findViewById(R.id.ll_home_tabs).getVisibility() == View.VISIBLE);
        turned.findViewById(R.id.tv_tab_coins).performClick();
        com.evratix.thinksnsplus.Screens.idle();
        assertTrue(tab(turned, GoodsHomeFragment.class).isHidden() && tab(turned, MineFragmentV2.class).isHidden() && !tab(turned, CoinsFragment.class).isHidden());
    }

    /** @return the one tab of that type the launcher holds */
    private static <F extends Fragment> F tab(HomeActivity home, Class<F> type) {
        F found = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // A second match fails here, catching duplicated tabs.
                assertEquals(null, found);
                found = type.cast(fragment);
            }
        }
        // A missing tab fails rather than returning null.
        assertNotNull(found);
        return found;
    }

    private static void printTexts(View view, StringBuilder screen) {
        // Hidden or gone views are skipped with all their children, so only what a user can see is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            screen.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
