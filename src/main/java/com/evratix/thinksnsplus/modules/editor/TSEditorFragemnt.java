/*
 * Base for screens built around a TSRichTextEditor found anywhere in the fragment's root view.
 * onViewCreated registers the page-ready listener and calls initEditorListener before handing on
 * to TSFragment.onViewCreated. The right-title click passes the editor's current HTML to
 * goBackWithResult, which does nothing unless a subclass overrides it.
 */
package com.evratix.thinksnsplus.modules.editor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evratix.baseproject.base.TSFragment;

/**
 * A screen with a rich-text editor: publishing hands the editor's HTML to goBackWithResult. A
 * screen that is an AfterInitialLoadListener hears when its editor's page is ready.
 */
public abstract class TSEditorFragemnt extends TSFragment<TSEditorContract.Presenter> implements TSEditorContract.View {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // A listener is set only when the subclass itself implements AfterInitialLoadListener and
        // an editor is in the layout; otherwise no one is told when the page is ready.
        if (this instanceof TSRichTextEditor.AfterInitialLoadListener && getRichTextEditor() != null) {
            getRichTextEditor().setAfterInitialLoadListener((TSRichTextEditor.AfterInitialLoadListener) this);
        }
        initEditorListener();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract void initEditorListener();

    public TSRichTextEditor getRichTextEditor() {
        // The view tree is searched on every call, with no caching; before the root view exists
        // the result is null.
        return mRootView == null ? null : find(mRootView);
    }

    /**
     * Depth-first, with children in index order, so when the layout holds several editors the
     * first one reached wins; returns null when there is none.
     */
    private static TSRichTextEditor find(View view) {
        if (view instanceof TSRichTextEditor) {
            return (TSRichTextEditor) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TSRichTextEditor editor = find(((ViewGroup) view).getChildAt(i));
                if (editor != null) {
                    return editor;
                }
            }
        }
        return null;
    }

    @Override
    protected void setRightClick() {
        // getHtml returns the last HTML the page reported through the bridge (or the last content
        // set), not a fresh read from the page.
        goBackWithResult(getRichTextEditor().getHtml());
    }

    protected void goBackWithResult(String resultStr) {
    }
}
