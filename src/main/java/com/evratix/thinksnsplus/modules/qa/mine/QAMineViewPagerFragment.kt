/*
 * Shows the current user's Q&A in two pages, a question list for this user and a QADynamicFragment
 * list, under a titled toolbar with a tab indicator. The fragment passes itself to the second page
 * and, as that page's comment listener, shows comments in a DynamicCommentFragment placed in the
 * comment_content container. That panel is built once and then only shown or hidden, and
 * commentFragment and dynamicId carry its state from one showCommentView call to the next. A
 * bottom sheet callback hides the panel when the sheet is hidden and tells it when the sheet is
 * fully collapsed or fully expanded.
 */
package com.evratix.thinksnsplus.modules.qa.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.follow_fans.FollowFansListContract
import com.evratix.thinksnsplus.modules.qa.detail.QADynamicFragment
import com.evratix.thinksnsplus.modules.qa.list.QAListFragment
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment

class QAMineViewPagerFragment : TSViewPagerFragment<FollowFansListContract.Presenter>(),
        DynamicFragment.OnCommentClickListener {

    override fun setUseSatusbar(): Boolean = true

    override fun setUseStatusView(): Boolean = true

    /**
     * The one comment panel reused for every dynamic; it stays null until the first
     * showCommentView and is never cleared after that.
     */
    private var commentFragment: DynamicCommentFragment? = null
    /**
     * Id of the dynamic last opened in the panel, 0 before any; showCommentView compares it to
     * decide whether the panel must load a different dynamic.
     */
    private var dynamicId: Long = 0

    override fun setCenterTitle(): String = getString(R.string.mine_qa_answer)

    override fun showToolbar(): Boolean = true

    override fun setUseIndicator(): Boolean = true

    override fun initView(rootView: View?) {
        super.initView(rootView)
        mTsvToolbar.setLeftImg(0)
    }

    override fun getBodyLayoutId(): Int = R.layout.fragment_qa_mine_coantiner_viewpager
    override fun initFragments(): MutableList<Fragment> {
        // Builds the pages only on the first call, so later calls return the same instances; pages
        // pair by index with initTitles, so the question list comes first and the answer page
        // second.
        if (mFragmentList == null) {
            mFragmentList = mutableListOf()
            mFragmentList.add(QAListFragment.newInstance(QAListFragment.TYPE_USER, AppApplication.getMyUserId()))
            // The third argument is this fragment, which implements
            // DynamicFragment.OnCommentClickListener.
            mFragmentList.add(QADynamicFragment.newInstance(0, "qa_list_mine", this))
        }
        return mFragmentList
    }

    /**
     * A null bean is ignored; on the first call the dynamic goes to the panel through the
     * "dynamic" bundle argument, and on later calls through setDynamic, while the count listener
     * and sheet callback are set again on every call.
     */
    override fun showCommentView(dynamicDetailBean: DynamicDetailBean?, position: Int, onCommentCountUpdateListener: CommentFragment.OnCommentCountUpdateListener?) {
        if (dynamicDetailBean == null) {
            return
        }
        if (commentFragment == null) {
            val bundle = Bundle()
            bundle.putParcelable("dynamic", dynamicDetailBean)
            commentFragment = DynamicCommentFragment.newInstance(bundle)
        } else {
            commentFragment!!.setDynamic(dynamicDetailBean)
        }

        commentFragment!!.setOnCommentCountUpdateListener(onCommentCountUpdateListener)
        commentFragment!!.setBottomSheetCallback(BottomSheetCallback())
        // With no fragment manager this returns after the panel was updated, leaving it unshown
        // and dynamicId unchanged.
        val fm = fragmentManager ?: return
        // The first time the panel is added to comment_content; after that it is shown again, and
        // updateDynamic runs only for a different dynamic, e.g. last id 5 and new id 7 reloads,
        // while id 5 again only calls showComment.
        if (!commentFragment!!.isAdded) {
            val transaction = fm.beginTransaction()
            transaction.add(R.id.comment_content, commentFragment!!)
            transaction.commit()
        } else {
            val transaction = fm.beginTransaction()
            transaction.show(commentFragment!!)
            transaction.commit()
            if (dynamicId != dynamicDetailBean.id) {
                commentFragment!!.updateDynamic(dynamicDetailBean)
            }
            commentFragment!!.showComment()
        }
        // Requires a non-null id on the bean; it becomes the reference for the next call's
        // comparison.
        dynamicId = dynamicDetailBean.id!!
    }

    /**
     * Links the bottom sheet's state changes and slide progress to the comment panel.
     */
    inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Hides rather than removes, so the panel stays added and the next showCommentView
            // takes the show branch; commitAllowingStateLoss keeps a hide that arrives after the
            // state is saved from throwing.
            if (commentFragment != null && newState == BottomSheetBehavior.STATE_HIDDEN) {
                val fm = fragmentManager ?: return
                val transaction = fm.beginTransaction()
                transaction.hide(commentFragment!!)
                transaction.commitAllowingStateLoss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Only the exact end values act, 0 for collapsed and 1 for expanded; offsets in
            // between are ignored.
            if (slideOffset == 0f) {
                if (commentFragment != null) {
                    commentFragment!!.onSlideCollapsed()
                }
            } else if (slideOffset == 1f) {
                if (commentFragment != null) {
                    commentFragment!!.onSlideExpanded()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Each time data is initialized, the unread count under the "adoption" key is cleared, and
        // subscribing is what starts the request.
        AppApplication.getAppComponent().userInfoRepository().clearUserMessageCount("adoption")
                .subscribe(object : BaseSubscribeForV2<Any>() {
                    override fun onSuccess(data: Any?) {
                        // only the unread count is cleared, the result is not used
                    }
                })
    }

    override fun initTitles(): MutableList<String> {
        return mutableListOf(getString(R.string.question_interval), getString(R.string.answer_qa_interval))
    }

    override fun setTabNormalColorResource(): Int = R.color.colorW6

    override fun getOffsetPage(): Int = 2

    override fun setTabSelectColorResource(): Int = R.color.themeColor

    override fun enableDarkTitle(): Boolean = true

    companion object {
        fun create(): QAMineViewPagerFragment = QAMineViewPagerFragment()
    }
}
