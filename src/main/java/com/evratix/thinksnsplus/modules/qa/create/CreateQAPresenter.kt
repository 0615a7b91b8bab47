/*
 * Validates and sends a question to the repository, either as a new post or as an update to an
 * existing one. Both paths run the same checks: a missing or empty title, then a missing or empty
 * content, shows a snack message and stops without any request. Next, a full-width question mark
 * is added to a title that ends with neither an ASCII nor a full-width one. The call is then
 * registered through addSubscribe, and the outcome is reported back through the view or the base
 * error handling.
 */
package com.evratix.thinksnsplus.modules.qa.create

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.qa.QABean
import com.evratix.thinksnsplus.data.beans.qa.QACreatReqeustBean
import com.evratix.thinksnsplus.data.source.repository.QARepository
import com.evratix.thinksnsplus.modules.editor.TSEditorPresenter
import javax.inject.Inject

class CreateQAPresenter @Inject
constructor(rootView: CreateQAContract.View) : TSEditorPresenter(rootView), CreateQAContract.Presenter {
    // Field-injected, so it is only set after the component injects this presenter, and using it
    // any earlier throws.
    @Inject
    lateinit var mQARepository: QARepository
    override fun publishQA(mQACreatReqeustBean: QACreatReqeustBean) {
        if (mQACreatReqeustBean.title.isNullOrEmpty()) {
            rootView.showSnackErrorMessage(mContext.getString(R.string.choose_qa_title_tip))
            return
        }
        if (mQACreatReqeustBean.content.isNullOrEmpty()) {
            rootView.showSnackErrorMessage(mContext.getString(R.string.choose_qa_detail_tip))
            return
        }
        // This changes the caller's request object in place. For example, "How to start" becomes
        // "How to start？", while "Why?" is left as it is.
        if (!mQACreatReqeustBean.title!!.endsWith("?") && !mQACreatReqeustBean.title!!.endsWith("？")) {
            mQACreatReqeustBean.title = mQACreatReqeustBean.title + "？"
        }
        addSubscribe(mQARepository.publishQA(mQACreatReqeustBean).subscribe(object : BaseSubscribeForV2<QABean>() {
            override fun onException(throwable: Throwable?) {
                handleRequestError(t = throwable)
            }

            override fun onFailure(message: String?, code: Int) {
                rootView.showSnackErrorMessage(message)
            }

            // rootView is typed as the base editor view, so the cast is needed to reach the
            // question callbacks.
            override fun onSuccess(data: QABean) {
                (rootView as CreateQAContract.View).creatQASuccessed(data)
            }

        }))
    }

    override fun editQA(mQACreatReqeustBean: QACreatReqeustBean, qA: QABean) {
        if (mQACreatReqeustBean.title.isNullOrEmpty()) {
            rootView.showSnackErrorMessage(mContext.getString(R.string.choose_qa_title_tip))
            return
        }
        if (mQACreatReqeustBean.content.isNullOrEmpty()) {
            rootView.showSnackErrorMessage(mContext.getString(R.string.choose_qa_detail_tip))
            return
        }
        if (!mQACreatReqeustBean.title!!.endsWith("?") && !mQACreatReqeustBean.title!!.endsWith("？")) {
            mQACreatReqeustBean.title = mQACreatReqeustBean.title + "？"
        }
        // The request body comes only from mQACreatReqeustBean; from qA, only its id is used, to
        // pick the question to update.
        addSubscribe(mQARepository.updateQA(qA.id, mQACreatReqeustBean).subscribe(object : BaseSubscribeForV2<QABean>() {
            override fun onException(throwable: Throwable?) {
                // Unlike publishQA, both failure handlers here call the base behaviour first and
                // then show their own error.
                super.onException(throwable)
                handleRequestError(t = throwable)
            }

            override fun onFailure(message: String?, code: Int) {
                super.onFailure(message, code)
                rootView.showSnackErrorMessage(message)
            }

            override fun onSuccess(data: QABean) {
                (rootView as CreateQAContract.View).editQASuccessed(data)
            }
        }))
    }
}
