/*
 * Paged information list: onCreate builds a RemoteListPresenter whose lambda asks the content
 * repository for each page, and taps open InfoDetailActivity with the tapped item.
 */
package com.evratix.thinksnsplus.modules.infomation.list

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.mvp.ITSListPresenter
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.RemoteListPresenter
import com.evratix.thinksnsplus.data.beans.info.InfoListDataBean
import com.evratix.thinksnsplus.modules.infomation.detail.InfoDetailActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * Information of a category, or (category -3) what the signed-in user has collected.
 */
class InfoListFragment : TSListFragment<ITSListPresenter<InfoListDataBean>, InfoListDataBean>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give null, and a missing key gives 0; newInstance(7) loads
        // getInfoList(7, false, maxId), while newInstance(TYPE_COLLECTED) loads getInfoList(null,
        // true, maxId).
        val category = arguments?.getLong(BUNDLE_INFO_TYPE)
        val collected = category == TYPE_COLLECTED
        // The lambda captures category and collected once, and is called with maxId for each page.
        mPresenter = RemoteListPresenter(this) { maxId ->
            AppApplication.getAppComponent().contentRepository().getInfoList(if (collected) null else category, collected, maxId)
        }
    }

    override fun showToolbar(): Boolean = false

    override fun getAdapter(): RecyclerView.Adapter<*> =
            object : CommonAdapter<InfoListDataBean>(context, R.layout.item_list_text, mListDatas) {
                override fun convert(holder: ViewHolder, info: InfoListDataBean, position: Int) {
                    holder.setText(R.id.tv_item_title, info.title)
                    holder.setText(R.id.tv_item_desc, "${info.from}  ${info.created_at}")
                }
            }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // position counts header rows, so headersCount is subtracted; with one header, position 1
        // is mListDatas[0]. The item must be Parcelable to travel as the extra.
        val info: Parcelable = mListDatas[position - mHeaderAndFooterWrapper.headersCount]
        startActivity(Intent(mActivity, InfoDetailActivity::class.java).putExtra(InfoDetailActivity.BUNDLE_INFO, info))
    }

    companion object {
        const val BUNDLE_INFO_TYPE = "bundle_info_type"
        const val TYPE_COLLECTED = -3L

        /**
         * The category is the only argument; pass TYPE_COLLECTED for the collected list.
         */
        fun newInstance(category: Long): InfoListFragment {
            val fragment = InfoListFragment()
            fragment.arguments = Bundle().apply { putLong(BUNDLE_INFO_TYPE, category) }
            return fragment
        }
    }
}
