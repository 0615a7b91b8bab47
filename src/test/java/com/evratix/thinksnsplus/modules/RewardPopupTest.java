/*
 * Checks the reward popup made through RewardPopWindwow's builder. After sign-in, the bootstrap
 * info is awaited so the popup has the configured gifts. The test picks gifts, reads the total and
 * the balance line, and confirms. The sure listener receives the chosen gifts, which are collected
 * here into a list.
 */
package com.evratix.thinksnsplus.modules;

import android.app.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.*;
import androidx.recyclerview.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.base.*;
import com.evratix.thinksnsplus.data.beans.*;
import com.evratix.thinksnsplus.modules.wallet.coins.*;
import com.evratix.thinksnsplus.widget.popwindow.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.util.*;

import static com.evratix.thinksnsplus.StubServerRule.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class RewardPopupTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void configuredGiftsCountTotalAndConfirm() {
        StubServerRule.signIn();
        // await blocks until the bootstrap request finishes, so the three configured gifts exist
        // before the popup is built.
        await(AppApplication.getAppComponent().systemRepository().getBootstrappersInfo());
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<GiftBean> chosen = new ArrayList<>();
        RewardPopWindwow popup = RewardPopWindwow.builder().with(activity).goldName("Gold")
                .setOnSureClickListener(chosen::addAll).build();
        popup.show();
        Screens.idle();
        View content = popup.getContentView();
        RecyclerView gifts = content.findViewById(R.id.rv_gifts);
        assertEquals(3, gifts.getAdapter().getItemCount());
        assertEquals(4, ((androidx.recyclerview.widget.GridLayoutManager) gifts.getLayoutManager()).getSpanCount());

        View flower = gifts.getChildAt(0);
        // Three taps on the first gift raise its count to 3, and the total reads "打赏 30Gold": 3
        // times 10, so one flower costs 10 here.
        for (int i = 0; i < 3; i++) {
            flower.performClick();
        }
        assertEquals("3", ((TextView) flower.findViewById(R.id.tv_count)).getText().toString());
        assertEquals("打赏 30Gold", ((TextView) content.findViewById(R.id.tv_reward)).getText().toString());
        View cake = gifts.getChildAt(1);
        // Tapping another gift moves the choice: the flower's count hides and the cake's shows 1.
        // Confirm therefore hands over one bean, named "Cake".
        cake.performClick();
        assertEquals(View.GONE, flower.findViewById(R.id.tv_count).getVisibility());
        assertEquals("1", ((TextView) cake.findViewById(R.id.tv_count)).getText().toString());

        content.findViewById(R.id.tv_reward).performClick();
        assertEquals(1, chosen.size());
        assertEquals("Cake", chosen.get(0).getName());

        // The balance line uses the builder's goldName "Gold", and tapping it opens
        // MineCoinsActivity from the host activity.
        TextView balance = content.findViewById(R.id.tv_recharge);
        assertEquals("当前Gold：1200 去充值", balance.getText().toString());
        balance.performClick();
        assertEquals(MineCoinsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
