/*
 * Exercises the question-and-answer screens against the server of StubServerRule. QAMineActivity
 * shows the user's own questions and answers, and QADetailActivity is where the asker adopts an
 * answer, writes one and deletes it. Tab fragments are the child fragments of the activity's first
 * fragment. Each tab's list is the RecyclerView with id swipe_target, read through Screens.rows or
 * through its child views. Every check on data that loads asynchronously goes through waitFor.
 */
package com.evratix.thinksnsplus.modules;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.modules.dynamic.send.*;
import com.evratix.thinksnsplus.modules.qa.detail.*;
import com.evratix.thinksnsplus.modules.qa.mine.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import java.util.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class QuestionsTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void signIn() {
        StubServerRule.signIn();
    }

    /**
     * Every tab fragment keeps its list under the same id, so one helper serves all tabs.
     */
    private static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void myQuestionsAnswersClearedCountAndCommentPanel() {
        ActivityController<QAMineActivity> controller = Robolectric.buildActivity(QAMineActivity.class).setup();
        QAMineActivity activity = controller.get();
        Screens.idle();
        // The tab list is taken once and reused. Index 0 holds the questions and index 1 the
        // answers.
        List<Fragment> tabs = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        // rows joins each row's text with a trailing comma, so two questions read "A,B," and one
        // answer reads "X,".
        waitFor(() -> rows(list(tabs.get(0))).equals("帆布袋能机洗吗？,耳机怎么配对？,") && rows(list(tabs.get(1))).equals("大概能保温十个小时。,"));
        // Loading the lists clears the server's unread adoption count for user 1.
        waitFor(() -> stub.server.user(1).getAsJsonObject("unread_counts").get("adoption").getAsInt() == 0);

        View answer = list(tabs.get(1)).getChildAt(0);
        // Tapping an answer's comment count opens the comment sheet in the activity. An empty
        // sheet shows "暂无内容" until the sent comment arrives.
        answer.findViewById(R.id.tv_comment_count).performClick();
        Screens.idle();
        View panel = activity.findViewById(R.id.ll_comment_sheet);
        waitFor(() -> "暂无内容".equals(text(panel, R.id.tv_comments)));
        ((EditText) panel.findViewById(R.id.et_comment)).setText("十个小时够用");
        panel.findViewById(R.id.tv_send_comment).performClick();
        waitFor(() -> "十个小时够用".equals(text(panel, R.id.tv_comments)));
        // After one comment is sent, the answer row's count reads "评论 1".
        assertEquals("评论 1", text(list(tabs.get(1)).getChildAt(0), R.id.tv_comment_count));
        controller.pause().stop().destroy();
    }

    @Test
    public void askerAdoptsAnAnswerAndSentOrRemovedAnswersMoveTheCount() {
        Robolectric.buildActivity(QAMineActivity.class).setup();
        // The question id is passed as an int extra, and question 1 starts with one answer.
        Activity activity = Robolectric.buildActivity(QADetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QADetailActivity.class).putExtra(QADetailActivity.BUNDLE_QUESTION_ID, 1)).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> "1 个回答".equals(text(root, R.id.tv_answer_count)));
        assertEquals("帆布袋能机洗吗？", text(root, R.id.tv_qa_title));
        androidx.viewpager.widget.ViewPager pager = root.findViewById(R.id.vp_fragment);
        // Moving the pager to tab 1 and settling creates the fragments behind it, so all three
        // tabs exist before their rows are counted.
        pager.setCurrentItem(1);
        settle();
        List<Fragment> tabs = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments();
        waitFor(() -> list(tabs.get(0)).getChildCount() == 1 && list(tabs.get(1)).getChildCount() == 1 && list(tabs.get(2)).getChildCount() == 1);
        // On tab 0 the single answer shows no adopt button, while on tab 1 the same asker can
        // adopt it.
        assertEquals(View.GONE, list(tabs.get(0)).getChildAt(0).findViewById(R.id.tv_adopt).getVisibility());
        View newest = list(tabs.get(1)).getChildAt(0);
        newest.findViewById(R.id.tv_adopt).performClick();
        // After the tap, the row's description begins with "已采纳", its adopt button hides, and the
        // server marks question 0 as adopted. Tab 2 then hides adopt too once shown.
        waitFor(() -> text(list(tabs.get(1)).getChildAt(0), R.id.tv_item_desc).startsWith("已采纳"));
        assertEquals(View.GONE, list(tabs.get(1)).getChildAt(0).findViewById(R.id.tv_adopt).getVisibility());
        assertEquals(true, stub.server.data.getAsJsonArray("questions").get(0).getAsJsonObject().get("adoption").getAsBoolean());
        pager.setCurrentItem(2);
        waitFor(() -> list(tabs.get(2)).getChildAt(0).findViewById(R.id.tv_adopt).getVisibility() == View.GONE);

        root.findViewById(R.id.tv_answer).performClick();
        // tv_answer starts SendDynamicActivity. Robolectric does not launch it, so the editor is
        // built from that intent by hand and sent through its toolbar button.
        Intent write = shadowOf(activity).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(SendDynamicActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.et_dynamic_content)).setText("也可以手洗。");
        editor.findViewById(R.id.tv_toolbar_right).performClick();
        // The count goes from 1 to 2 answers while the pager stays on tab 1, whose top row is then
        // the new answer.
        waitFor(() -> "2 个回答".equals(text(root, R.id.tv_answer_count)));
        assertEquals(1, pager.getCurrentItem());

        View mine = list(tabs.get(1)).getChildAt(0);
        assertEquals("也可以手洗。", text(mine, R.id.tv_item_title));
        // Deleting the user's own answer brings the count back to "1 个回答".
        mine.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "1 个回答".equals(text(root, R.id.tv_answer_count)));
        assertEquals(4 + 1 - 1, stub.server.data.getAsJsonArray("feeds").size() - 1);
    }
}
