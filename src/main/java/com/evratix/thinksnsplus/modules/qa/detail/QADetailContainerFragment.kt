/*
 * The question id comes from the arguments each time it is read; initData fetches the question
 * once and fills the header, and three QADynamicFragment tabs, built once, list its answers with
 * this fragment as their comment listener. answersCount starts from the server, then moves by one
 * through increaseCommentCount and decreaseCommentCount, and showCommentView swaps a comment panel
 * into comment_content.
 */
package com.evratix.thinksnsplus.modules.qa.detail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.data.beans.qa.QABean
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment
import com.google.gson.Gson

/**
 * A question from the server (title, content, asker, offer, answer count) over its answers in
 * three tabs: default, newest and hottest; the answer action writes a new answer.
 */
class QADetailContainerFragment : TSViewPagerFragment<Any>(), DynamicFragment.OnCommentClickListener {
    /**
     * Kept here so the header can change by one without fetching the question again.
     */
    private var answersCount = 0

    /**
     * 0 when there are no arguments or no id under the key.
     */
    private val questionId: Int get() = arguments?.getInt(QADetailActivity.BUNDLE_QUESTION_ID) ?: 0

    override fun getBodyLayoutId(): Int = R.layout.fragment_qa_detail

    override fun showToolbar(): Boolean = true

    override fun setCenterTitle(): String = getString(R.string.qa_detail)

    override fun initTitles(): List<String> = listOf(getString(R.string.qa_sort_default), getString(R.string.qa_sort_new), getString(R.string.qa_sort_hot))

    override fun initFragments(): List<Fragment> {
        // Built on the first call only and reused afterwards; the order must match initTitles, so
        // index 0 is default, 1 newest and 2 hottest, the keys being passed to
        // QADynamicFragment.newInstance as they are.
        if (mFragmentList == null) {
            mFragmentList = listOf("qa_detail_default", "qa_detail_new", "qa_detial_hot")
                    .map { QADynamicFragment.newInstance(questionId.toLong(), it, this) }
        }
        return mFragmentList
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        mTsvToolbar.setLeftImg(0)
        mVpFragment.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only tabs that implement RefreshListener reload when selected; others are left as
            // they are.
            override fun onPageSelected(position: Int) {
                (mFragmentList[position] as? RefreshListener)?.onRefresh()
            }
        })
        // Opens the composer with the content marked as an answer to this question.
        rootView.findViewById<View>(R.id.tv_answer).setOnClickListener {
            SendDynamicActivity.startToSendDynamicActivity(mActivity, SendDynamicDataBean().apply {
                dynamicBelong = SendDynamicDataBean.QA_ANSWER_DYNAMIC
                setQuestionId(questionId.toLong())
            })
        }
    }

    override fun initData() {
        // bindToLifecycle ends the request with the fragment, so the header isn't written after it
        // is gone.
        AppApplication.getAppComponent().dynamicRepository().getQuestion(questionId)
                .compose(bindToLifecycle())
                .subscribe({ json ->
                    val question = Gson().fromJson(json, QABean::class.java)
                    mRootView.findViewById<TextView>(R.id.tv_qa_title).text = question.title
                    // The HTML content becomes styled text; trim drops the blank lines and spaces
                    // left at either end.
                    mRootView.findViewById<TextView>(R.id.tv_qa_content).text = HtmlCompat.fromHtml(question.content, HtmlCompat.FROM_HTML_MODE_LEGACY).trim()
                    mRootView.findViewById<TextView>(R.id.tv_qa_author).text = question.author?.name
                    mRootView.findViewById<TextView>(R.id.tv_qa_offer).text = getString(R.string.qa_offer_format, question.offer)
                    // Read from the raw JSON rather than the parsed QABean.
                    answersCount = json.get("answers_count").asInt
                    showAnswersCount()
                }, { showSnackErrorMessage(it.message) })
    }

    private fun showAnswersCount() {
        mRootView.findViewById<TextView>(R.id.tv_answer_count).text = getString(R.string.qa_answers_count_format, answersCount)
    }

    /**
     * Positions run 0 to 2, matching initTitles.
     */
    fun setCurrentTab(position: Int) {
        mVpFragment.currentItem = position
    }

    fun increaseCommentCount() {
        answersCount++
        showAnswersCount()
    }

    fun decreaseCommentCount() {
        answersCount--
        showAnswersCount()
    }

    /**
     * replace keeps at most one panel in comment_content; the panel reports count changes to the
     * listener of the tapped item.
     */
    override fun showCommentView(dynamicDetailBean: DynamicDetailBean, position: Int, onCommentCountUpdateListener: CommentFragment.OnCommentCountUpdateListener) {
        val panel = DynamicCommentFragment.newInstance(Bundle().apply { putParcelable("dynamic", dynamicDetailBean) })
        panel.setOnCommentCountUpdateListener(onCommentCountUpdateListener)
        childFragmentManager.beginTransaction().replace(R.id.comment_content, panel).commit()
    }

    interface RefreshListener {
        fun onRefresh()
    }
}
