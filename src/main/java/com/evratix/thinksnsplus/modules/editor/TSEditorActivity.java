/*
 * startForResult packs the starting HTML and the screen title into the Intent. EditorFragment
 * reads the title in setCenterTitle and the HTML in initView. The result Intent carries no data,
 * so a caller that gets RESULT_OK has to fetch the text from the shared preferences entry and not
 * from the returned Intent.
 */
package com.evratix.thinksnsplus.modules.editor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evratix.baseproject.base.TSActivity;
import com.evratix.thinksnsplus.R;

/**
 * The full-screen editor: it starts with the content handed to it, and "done" saves the HTML
 * (TSRichTextEditor.readContent finds it) and goes back with RESULT_OK.
 */
public class TSEditorActivity extends TSActivity<Object, TSEditorActivity.EditorFragment> {
    /**
     * Both keys are private, so only startForResult can fill the extras this screen reads.
     */
    private static final String BUNDLE_CONTENT = "bundle_editor_content";
    private static final String BUNDLE_TITLE = "bundle_editor_title";

    public static void startForResult(Activity activity, int requestCode, String content, String title) {
        activity.startActivityForResult(new Intent(activity, TSEditorActivity.class)
                .putExtra(BUNDLE_CONTENT, content).putExtra(BUNDLE_TITLE, title), requestCode);
    }

    @Override
    protected EditorFragment getFragment() {
        return new EditorFragment();
    }

    @Override
    protected void componentInject() {
    }

    public static class EditorFragment extends TSEditorFragemnt {

        @Override
        protected int getBodyLayoutId() {
            return R.layout.fragment_ts_editor;
        }

        @Override
        protected String setCenterTitle() {
            return mActivity.getIntent().getStringExtra(BUNDLE_TITLE);
        }

        @Override
        protected String setRightTitle() {
            return getString(R.string.complete);
        }

        @Override
        protected void initEditorListener() {
        }

        @Override
        protected void initView(View rootView) {
            // innerHTML only stores the HTML while the page has not reported ready, and
            // Bridge.onReady pushes it in later, so content set this early is not lost; null
            // content becomes an empty string.
            getRichTextEditor().innerHTML(mActivity.getIntent().getStringExtra(BUNDLE_CONTENT));
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void goBackWithResult(String resultStr) {
            TSRichTextEditor.saveContent(mActivity, resultStr);
            // The save comes before setResult and finish, so the caller's onActivityResult can
            // already read the HTML.
            mActivity.setResult(Activity.RESULT_OK, new Intent());
            mActivity.finish();
        }
    }
}
