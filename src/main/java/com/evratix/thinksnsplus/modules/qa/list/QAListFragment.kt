/*
 * Paged question list: onCreate maps the type argument to the name the repository takes and builds
 * a RemoteListPresenter whose lambda passes it with the user id, current searchKey and maxId; the
 * next page starts after the last question's id, and a tap opens its detail.
 */
package com.evratix.thinksnsplus.modules.qa.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.mvp.ITSListPresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.RemoteListPresenter
import com.evratix.thinksnsplus.data.beans.qa.QABean
import com.evratix.thinksnsplus.modules.qa.detail.QADetailActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Questions from the server: a user's (type 5), the signed-in user's collected ones (type 3), or
 * all of them, narrowed by the search key (type 2 is the search).
 */
open class QAListFragment : TSListFragment<ITSListPresenter<QABean>, QABean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No arguments give null, and an unknown type falls to "all": newInstance(TYPE_USER, 42)
        // loads "mine" for user 42, newInstance(TYPE_COLLECTED) loads "collected" with user 0.
        val type = when (arguments?.getInt(BUNDLE_QA_LIST_TYPE)) {
            TYPE_USER -> "mine"
            TYPE_COLLECTED -> "collected"
            else -> "all"
        }
        val userId = arguments?.getLong(BUNDLE_USER_ID)
        mPresenter = RemoteListPresenter(this) { maxId -> AppApplication.getAppComponent().contentRepository().getQuestions(type, userId, searchKey, maxId) }
    }

    override fun showToolbar(): Boolean = false

    /**
     * last() throws on an empty list, so this needs at least one loaded question.
     */
    override fun getMaxId(data: MutableList<QABean>): Long = data.last().id.toLong()

    override fun getAdapter(): RecyclerView.Adapter<*> =
            object : CommonAdapter<QABean>(context, R.layout.item_list_text, mListDatas) {
                override fun convert(holder: ViewHolder, qa: QABean, position: Int) {
                    holder.setText(R.id.tv_item_title, qa.title)
                    holder.setText(R.id.tv_item_desc, qa.created_at)
                }
            }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Subtracting headersCount turns the adapter position into an index in mListDatas; with
        // one header, position 3 opens mListDatas[2].
        QADetailActivity.start(mActivity, mListDatas[position - mHeaderAndFooterWrapper.headersCount].id)
    }

    companion object {
        const val BUNDLE_QA_LIST_TYPE = "bundle_qa_list_typ"
        const val BUNDLE_USER_ID = "bundle_user_id"
        const val TYPE_COLLECTED = 3
        const val TYPE_USER = 5

        /**
         * userId defaults to 0 and is sent for every type, not only TYPE_USER.
         */
        fun newInstance(type: Int, userId: Long = 0): QAListFragment {
            val fragment = QAListFragment()
            fragment.arguments = Bundle().apply {
                putInt(BUNDLE_QA_LIST_TYPE, type)
                putLong(BUNDLE_USER_ID, userId)
            }
            return fragment
        }
    }
}
