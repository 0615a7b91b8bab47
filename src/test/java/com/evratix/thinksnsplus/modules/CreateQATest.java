/*
 * Covers asking and editing a question in CreateQAActivity, with the stub server holding the
 * stored questions. The rich-text pages never load by themselves in the test, so pageReady signals
 * readiness by hand each time an editor view is built or the activity takes a result back. The ask
 * test writes content through a real TSEditorActivity and routes its result back, picks a reward
 * preset and publishes. The edit test launches for edit from a bare activity, and the last two
 * tests cover an empty title and the back confirmation.
 */
package com.evratix.thinksnsplus.modules;

import android.app.*;
import android.content.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.evratix.thinksnsplus.*;
import com.evratix.thinksnsplus.data.beans.qa.*;
import com.evratix.thinksnsplus.modules.editor.*;
import com.evratix.thinksnsplus.modules.qa.create.*;
import com.evratix.thinksnsplus.modules.qa.detail.*;
import com.google.gson.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;

import static com.evratix.thinksnsplus.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CreateQATest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Before
    public void signIn() {
        StubServerRule.signIn();
    }

    /**
     * Reads the question at that list position straight from the stub server's data, so assertions
     * see what the request actually stored rather than what the screen shows.
     */
    private static JsonObject question(StubServerRule stub, int index) {
        return stub.server.data.getAsJsonArray("questions").get(index).getAsJsonObject();
    }

    /** Plays the editor page's part: it has loaded. */
    private static void pageReady(Activity activity, int editorId) {
        ((TSRichTextEditor) activity.findViewById(editorId)).getBridge().onReady();
        // Lets the work posted by readiness run before the caller touches the screen.
        Screens.idle();
    }

    @Test
    public void askWithPresetRewardPublishesAndOpensTheDetail() throws InterruptedException {
        CreateQAActivity activity = Robolectric.buildActivity(CreateQAActivity.class).setup().get();
        pageReady(activity, R.id.webview_qa_content);
        ((EditText) activity.findViewById(R.id.et_qa_title)).setText("帆布袋会褪色吗");

        // The content icon starts the editor for a result; its intent is kept so the editor's
        // result can be delivered under that same request.
        activity.findViewById(R.id.iv_qa_content).performClick();
        Intent write = shadowOf(activity).getNextStartedActivityForResult().intent;
        TSEditorActivity editor = Robolectric.buildActivity(TSEditorActivity.class, write).setup().get();
        pageReady(editor, R.id.rich_text_editor);
        ((TSRichTextEditor) editor.findViewById(R.id.rich_text_editor)).getBridge().onContentChanged("<p>洗了几次有点掉色。</p>");
        Screens.idle();
        editor.findViewById(R.id.tv_toolbar_right).performClick();
        assertTrue(editor.isFinishing());
        // Delivers the editor's result intent under the original request intent, then readiness is
        // signalled again before the rest of the form is used.
        shadowOf(activity).receiveResult(write, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        pageReady(activity, R.id.webview_qa_content);

        // The third child of the reward group is taken as the switch; the width check makes sure
        // it has been laid out and is not a collapsed, unreachable view.
        android.view.View rewardSwitch = ((android.view.ViewGroup) activity.findViewById(R.id.cb_reward)).getChildAt(2);
        assertTrue(rewardSwitch.getWidth() > 0);
        rewardSwitch.performClick();
        Screens.idle();
        RecyclerView presets = activity.findViewById(R.id.rv_reward_cost);
        // Picks the second preset; the stored offer must then be 500.
        presets.getChildAt(1).findViewById(R.id.tv_name).performClick();
        activity.findViewById(R.id.tv_toolbar_right).performClick();
        // Publishing is asynchronous, so the test polls for the success snackbar before reading
        // the stored data.
        waitFor(() -> "发布成功".equals(snackText(activity)));
        // Three questions exist beforehand, so the new one is at index 3.
        JsonObject asked = question(stub, 3);
        // The typed title has no question mark but the stored one ends in a full-width one, so the
        // activity appends it before sending.
        assertEquals("帆布袋会褪色吗？", asked.get("title").getAsString());
        assertEquals("<p>洗了几次有点掉色。</p>", asked.get("content").getAsString());
        assertEquals(500, asked.get("offer").getAsInt());

        // Moves past the snackbar's display time; the jump to the detail page and the finish
        // happen only after it.
        Screens.passSnackTime();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QADetailActivity.class.getName(), detail.getComponent().getClassName());
        // The new question's id is 4, one past the three stored before.
        assertEquals(4, detail.getIntExtra(QADetailActivity.BUNDLE_QUESTION_ID, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTitleSendsNothing() {
        CreateQAActivity activity = Robolectric.buildActivity(CreateQAActivity.class).setup().get();
        activity.findViewById(R.id.tv_toolbar_right).performClick();
        Screens.idle();
        assertEquals("请输入问题标题", snackText(activity));
        // Still three questions: a blank title stops the request before it is sent.
        assertEquals(3, stub.server.data.getAsJsonArray("questions").size());
    }

    @Test
    public void editUpdatesTheServerAndGoesBackWithOk() {
        QABean mine = new QABean();
        mine.setId(1);
        mine.setTitle("帆布袋能机洗吗？");
        mine.setContent("<p>想知道能不能直接放洗衣机。</p>");
        mine.setOffer(20);
        Activity asker = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // A bare activity launches the edit so its started intent can be captured and used to
        // build the activity under test.
        CreateQAActivity.Companion.launchForEdit(asker, mine, 7);
        Intent edit = shadowOf(asker).getNextStartedActivityForResult().intent;
        CreateQAActivity activity = Robolectric.buildActivity(CreateQAActivity.class, edit).setup().get();
        pageReady(activity, R.id.webview_qa_content);
        // The existing offer of 20 is prefilled into the amount field.
        assertEquals("20", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_qa_title)).setText("帆布袋能放洗衣机吗");
        activity.findViewById(R.id.tv_toolbar_right).performClick();
        waitFor(() -> "修改成功".equals(snackText(activity)));
        // Question id 1 is stored at index 0; the appended question mark applies on edit too.
        assertEquals("帆布袋能放洗衣机吗？", question(stub, 0).get("title").getAsString());
        assertEquals(20, question(stub, 0).get("offer").getAsInt());
        Screens.passSnackTime();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileAskingConfirmsBeforeClosing() {
        CreateQAActivity activity = Robolectric.buildActivity(CreateQAActivity.class).setup().get();
        // Back while asking opens a confirmation popup instead of finishing.
        activity.onBackPressed();
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        // The third item dismisses and keeps the page; the second item confirms leaving.
        confirm.getContentView().findViewById(R.id.tv_pop_item3).performClick();
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        confirm.getContentView().findViewById(R.id.tv_pop_item2).performClick();
        assertTrue(activity.isFinishing());
    }
}
