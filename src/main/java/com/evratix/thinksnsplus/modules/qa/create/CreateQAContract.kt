/*
 * Defines how the question editor view and its presenter talk on top of the generic editor
 * contract. The view gains callbacks for a finished create or update and an edit-mode flag, and
 * the presenter gains the two matching requests.
 */
package com.evratix.thinksnsplus.modules.qa.create

import com.evratix.thinksnsplus.data.beans.qa.QABean
import com.evratix.thinksnsplus.data.beans.qa.QACreatReqeustBean
import com.evratix.thinksnsplus.modules.editor.TSEditorContract

interface CreateQAContract {
    interface View : TSEditorContract.View {
        fun creatQASuccessed(qA: QABean)

        fun editQASuccessed(qA: QABean)

        fun isEdit(): Boolean
    }

    interface Presenter : TSEditorContract.Presenter {

        fun publishQA(mQACreatReqeustBean: QACreatReqeustBean)

        fun editQA(mQACreatReqeustBean: QACreatReqeustBean, qA: QABean)
    }
}
