/*
 * Opens one question's detail: start puts the id in the intent, and getFragment copies all extras
 * into QADetailContainerFragment's arguments.
 */
package com.evratix.thinksnsplus.modules.qa.detail;

import android.app.Activity;
import android.content.Intent;

import com.evratix.baseproject.base.TSActivity;

public class QADetailActivity extends TSActivity<Object, QADetailContainerFragment> {
    public static final String BUNDLE_QUESTION_ID = "bundle_question_id";

    public static void start(Activity activity, int questionId) {
        activity.startActivity(new Intent(activity, QADetailActivity.class).putExtra(BUNDLE_QUESTION_ID, questionId));
    }

    @Override
    protected QADetailContainerFragment getFragment() {
        QADetailContainerFragment fragment = new QADetailContainerFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    /**
     * Nothing to inject: the presenter type is Object and the fragment loads its own data.
     */
    @Override
    protected void componentInject() {
    }
}
