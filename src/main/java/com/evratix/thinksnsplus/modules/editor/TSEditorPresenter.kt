/*
 * Injectable presenter for a TSEditorContract.View; it exposes the base class's mRootView as
 * rootView and passes request errors straight to AppBasePresenter's handling.
 */
package com.evratix.thinksnsplus.modules.editor

import com.evratix.thinksnsplus.base.AppBasePresenter
import javax.inject.Inject

open class TSEditorPresenter @Inject constructor(rootView: TSEditorContract.View) :
        AppBasePresenter<TSEditorContract.View>(rootView), TSEditorContract.Presenter {

    val rootView: TSEditorContract.View
        get() = mRootView

    override fun handleRequestError(t: Throwable?) {
        super.handleRequestError(t)
    }
}
