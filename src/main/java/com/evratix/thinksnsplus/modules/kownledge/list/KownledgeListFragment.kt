/*
 * Paged knowledge list: the presenter's lambda reads the category and the current searchKey on
 * every load, so a changed key applies to the next request, and each row shows the title and the
 * formatted price.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.mvp.ITSListPresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.RemoteListPresenter
import com.evratix.thinksnsplus.data.beans.knowledge.KownledgeBean
import com.evratix.thinksnsplus.utils.ShopUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Knowledge from the server, of a category (all when none), narrowed by the search key.
 */
open class KownledgeListFragment : TSListFragment<ITSListPresenter<KownledgeBean>, KownledgeBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = RemoteListPresenter(this) { maxId ->
            AppApplication.getAppComponent().contentRepository().getKnowledgeList(getCurrenCategoryId(), searchKey, maxId)
        }
    }

    override fun showToolbar(): Boolean = false

    /**
     * Open so subclasses can supply their own category; a missing or non-positive id gives null,
     * so 0 loads every category and 12 loads category 12.
     */
    open fun getCurrenCategoryId(): Long? = arguments?.getLong(BUNDLE_CATEGORY_ID)?.takeIf { it > 0 }

    override fun getAdapter(): RecyclerView.Adapter<*> =
            object : CommonAdapter<KownledgeBean>(context, R.layout.item_list_text, mListDatas) {
                override fun convert(holder: ViewHolder, knowledge: KownledgeBean, position: Int) {
                    holder.setText(R.id.tv_item_title, knowledge.title)
                    holder.setText(R.id.tv_item_desc, ShopUtils.convertPriceToStr(mContext, knowledge.price))
                }
            }

    companion object {
        /**
         * Read with getLong, so callers must store a Long under it themselves.
         */
        const val BUNDLE_CATEGORY_ID = "bundle_category_id"
    }
}
