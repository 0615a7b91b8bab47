/*
 * Shows goods in a two-column grid on top of the base list fragment. In onCreate it reads its
 * category from the arguments and injects its presenter through the list component. It answers the
 * presenter's filter queries with the category id, no brand, the page type from the arguments and
 * the search key. Header rows span both columns, and item clicks open the goods detail with the
 * header offset removed. The advert, brand, category and cart callbacks do nothing here.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean
import com.evratix.thinksnsplus.data.beans.shop.*
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity

/**
 * Goods in two columns (a header spans both), of a category, a brand or a search key, or the
 * signed-in user's collected goods (page type 2).
 */
open class GoodsListFragment : TSListFragment<GoodsListPresenter, GoodsBean>(), GoodsListContract.View {
    private var category: GoodsCategoriesBean? = null
    private var gridLayoutManager: GridLayoutManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves the category null, which sends no category filter.
        category = arguments?.getSerializable(BUNDLE_CATEGORY) as GoodsCategoriesBean?
        DaggerGoodsListComponent.builder()
                .appComponent(AppApplication.getAppComponent())
                .goodsListPresenterModule(GoodsListPresenterModule(this))
                .build()
                .inject(this)
    }

    override fun showToolbar(): Boolean = false

    override fun getAdapter(): RecyclerView.Adapter<*> = GoodsListAdapter(context, mListDatas)

    /**
     * Created once and reused, so the span lookup stays attached across calls.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager {
        if (gridLayoutManager == null) {
            gridLayoutManager = GridLayoutManager(context, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // With one header, position 0 takes both spans and every later position takes
                    // one.
                    override fun getSpanSize(position: Int): Int = if (position < mHeaderAndFooterWrapper.headersCount) 2 else 1
                }
            }
        }
        return gridLayoutManager!!
    }

    override fun getBrandId(): Int? = null

    override fun getCurrenCategoryId(): Long? = category?.id

    open fun getCurrentTabType(): Int = 0

    /**
     * Falls back to 0 when the arguments or the key are missing. The presenter treats 2 as
     * collected goods.
     */
    override fun getPageType(): Int = arguments?.getInt(BUNDLE_PAGE_TYPE) ?: 0

    override fun getSearchKey(): String? = searchKey

    /**
     * The new category applies to the next request. The list is not reloaded here.
     */
    fun setCategory(data: GoodsCategoriesBean) {
        category = data
    }

    override fun showTopAdvert(data: RealAdvertListBean?) {}

    override fun updateGoodsBrands(data: MutableList<BrandBean>) {}

    override fun updateGoodsCategories(data: List<GoodsCategoriesBean>) {}

    override fun updateShoppingCartCount(data: ShoppingCartCountBean) {}

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Adapter positions include headers, so the header count is subtracted: with one header,
        // position 3 opens mListDatas[2].
        GoodsDetailActivity.start(mActivity, mListDatas[position - mHeaderAndFooterWrapper.headersCount])
    }

    companion object {
        const val BUNDLE_CATEGORY = "bundle_category"
        const val BUNDLE_PAGE_TYPE = "bundle_page_type"

        /**
         * The category is stored as Serializable and the page type as an int, and onCreate and
         * getPageType read them back.
         */
        fun newInstance(category: GoodsCategoriesBean, pageType: Int): GoodsListFragment {
            val fragment = GoodsListFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(BUNDLE_CATEGORY, category)
                putInt(BUNDLE_PAGE_TYPE, pageType)
            }
            return fragment
        }
    }
}
