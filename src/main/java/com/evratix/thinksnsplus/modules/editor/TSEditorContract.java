/*
 * Pairs a View with no methods of its own and a Presenter that adds getGoldName to IBasePresenter;
 * TSEditorFragemnt implements this View and is typed on this Presenter.
 */
package com.evratix.thinksnsplus.modules.editor;

import com.evratix.common.mvp.IBasePresenter;
import com.evratix.common.mvp.IBaseView;

/**
 * A screen written on the rich-text editor.
 */
public interface TSEditorContract {
    interface View extends IBaseView<Presenter> {
    }

    interface Presenter extends IBasePresenter {
        String getGoldName();
    }
}
