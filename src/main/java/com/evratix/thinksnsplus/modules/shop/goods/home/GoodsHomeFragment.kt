/*
 * Shows the shop home: a goods list below a header that holds an advert image, a category grid and
 * a brand grid, switched by two tabs. Loading and paging come from GoodsListFragment, and this
 * subclass feeds it the current filter through getBrandId, getCurrenCategoryId and
 * getCurrentTabType. It reloads through onRefresh whenever a category, brand or tab changes. The
 * presenter answers requests for categories, brands, the top advert and the cart count through the
 * update and show callbacks near the end, which fill the shared lists and redraw their adapters.
 * initView must run before those callbacks, since they use the header view and adapters it
 * creates.
 */
package com.evratix.thinksnsplus.modules.shop.goods.home

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jakewharton.rxbinding.view.RxView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.evratix.baseproject.widget.BadgeView
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.commonconfig.widget.NoPullRecycleView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListAdapter
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment
import com.evratix.thinksnsplus.modules.shop.goods.search.SearchGoodsContainerActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListActivity
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity
import com.evratix.thinksnsplus.utils.CenterLayoutManager
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import java.util.concurrent.TimeUnit

/**
 * 商城首页
 */
class GoodsHomeFragment : GoodsListFragment() {
    /**
     * Index into brands of the highlighted brand, not a brand id; updateGoodsBrands never resets
     * it, so it can point past the end after a shorter reload, which getBrandId and updateBrandTip
     * both tolerate.
     */
    private var selectedBrandIndex: Int = 0

    /**
     * Read from the arguments in onCreate; when true the toolbar keeps the parent's left image and
     * the fragment does not use the status bar area.
     */
    private var needToolbar: Boolean = false
    /**
     * Both category adapters are built over the same categories list, so any change to that list
     * needs both of them notified.
     */
    private var classifyAdapter: CommonAdapter<GoodsCategoriesBean>? = null
    private var classifyTopAdapter: CommonAdapter<GoodsCategoriesBean>? = null
    /**
     * Inflated in initHeaderView and added as the first header of the list wrapper, so it sits at
     * adapter position 0 and shifts every goods item by one.
     */
    private lateinit var mHeaderView: View
    private lateinit var mShoppingCartBadge: BadgeView
    /**
     * Holds TAB_CLASSIFY or TAB_BRAND; the filter getters and the sticky category strip both
     * branch on it.
     */
    private var currentTab = TAB_CLASSIFY// 当前是 哪个tab页面, 默认分类
    /**
     * Starts equal to the id given to the recommend entry in updateGoodsCategories, so that entry
     * is highlighted before the user picks anything.
     */
    private var selectedCategoryId: Long = DEFAULT_CATEGORY_ID

    // 切换 tab 时暂存的列表数据
    private var brandGoodsList = ArrayList<GoodsBean>()
    /**
     * The tab handlers fill these crosswise: brandGoodsList is filled when leaving the category
     * tab and restored when coming back to it, and classifyGoodsList does the same for the brand
     * tab.
     */
    private var classifyGoodsList = ArrayList<GoodsBean>()

    /**
     * 品牌列表
     */
    private val brands = ArrayList<BrandBean>()

    /**
     * 分类列表
     */
    private val categories = ArrayList<GoodsCategoriesBean>()
    /**
     * 品牌列表
     */
    private lateinit var mBrandAdapter: CommonAdapter<BrandBean>
    /**
     * Buffers reused by getLocationOnScreen on every scroll event instead of allocating new
     * arrays.
     */
    private val classifyLocation = IntArray(2)
    private val classifyTopLocation = IntArray(2)
    /**
     * Screen y below which the header category grid counts as scrolled away; 0 means it has not
     * been measured yet.
     */
    private var classifyTopOffset: Int = 0

    /**
     * Applies the brand returned from the brand list screen, selecting it if already shown or else
     * writing it into a slot, then redraws and reloads.
     */
    private fun updateSelectedBrand(brand: BrandBean) {
        var isFound: Boolean = false

        // Matches by id, so an equal brand held in a different object still selects the existing
        // slot.
        for (position in brands.indices) {
            if (brands[position].id == brand.id) {
                selectedBrandIndex = position
                isFound = true
                break
            }
        }
        // That screen is only reached from the more entry, which updateGoodsBrands appends only
        // after exactly 17 brands, so the list then has 18 entries and size - 2 = 16 is the last
        // real brand, leaving the more entry at 17 untouched.
        if (!isFound) {
            selectedBrandIndex = brands.size - 2
            brands[selectedBrandIndex] = brand
        }
        mBrandAdapter.notifyDataSetChanged()
        updateBrandTip()
        refreshList()

    }

    /**
     * GoodsListFragment reads this as the brand filter: none on the category tab, the highlighted
     * brand on the brand tab.
     */
    override fun getBrandId(): Int? {
        when (currentTab) {
            TAB_CLASSIFY -> return null
            TAB_BRAND -> {
                // An empty brand list or an index left past the end of a reloaded list throws
                // here, and the catch turns that into no brand filter.
                try {
                    return brands[selectedBrandIndex].id
                } catch (e: Exception) {
                }
                return null
            }
        }

        return super.getBrandId()
    }

    /**
     * Mirror of getBrandId: the category filter applies only on the category tab and is dropped on
     * the brand tab.
     */
    override fun getCurrenCategoryId(): Long? {
        when (currentTab) {
            TAB_CLASSIFY -> return super.getCurrenCategoryId()
            TAB_BRAND -> return null
        }
        return super.getCurrenCategoryId()

    }

    /**
     * 获取当前tab 分类还是 品牌
     */
    override fun getCurrentTabType(): Int = currentTab

    /**
     * Sets up the six-column brand grid in the header and asks the presenter for brands; the grid
     * fills once updateGoodsBrands runs.
     */
    private fun initBrandRecycleView() {
        // The same spacing on all four sides, so neighbouring items are two spacings apart while
        // the outer edges get one.
        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
                outRect.right = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
                outRect.top = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
                outRect.bottom = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
            }

        })
        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).layoutManager = GridLayoutManager(context, 6)
        mBrandAdapter = object : CommonAdapter<BrandBean>(context, R.layout.item_goods_home_brand, brands) {
            override fun convert(holder: ViewHolder, data: BrandBean, position: Int) {
                // An id of 0 draws the more label instead of a logo; the click handler below
                // treats the same id as opening the brand list.
                if (data.id == 0) {
                    holder.setVisible(R.id.tv_item_more,View.VISIBLE)
                } else {
                    ImageUtils.loadImageDefault(holder.getView<ImageView>(R.id.iv_item_icon),data.avatar?.url)
                    holder.setVisible(R.id.tv_item_more,View.INVISIBLE)
                }
                // The highlight is redrawn only on bind, which is why every selection change calls
                // notifyDataSetChanged.
                holder.setBackgroundRes(R.id.fl_item_container, if (selectedBrandIndex == position) R.drawable.bg_goods_brand_item_choosed else R.drawable.bg_goods_brand_item)

                // A click subscription is made on each bind; throttleFirst keeps only the first
                // tap in any one-second window.
                RxView.clicks(holder.convertView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            // Uses the position captured at bind time; tapping the already
                            // highlighted item does nothing and starts no reload.
                            if (selectedBrandIndex == position) {
                                return@subscribe
                            }

                            if (data.id == 0) {
                                // Passes the current selection to the brand list screen, whose
                                // result comes back through onActivityResult under
                                // REQUEST_BRAND_EDIT.
                                GoodsBrandListActivity.start(mActivity, brands[selectedBrandIndex], REQUEST_BRAND_EDIT)
                            } else {
                                selectedBrandIndex = position
                                mBrandAdapter.notifyDataSetChanged()
                                updateBrandTip()
                                refreshList()
                            }

                        }


            }

        }

        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).adapter = mBrandAdapter
        requestBrands()
    }

    /**
     * Builds the three-column category grid in the header and the horizontal category strip in the
     * fragment body, both over the same categories list.
     */
    private fun initClassifyRecycleView() {
        // Side padding is 9.6% of the screen width; on a 1080 px screen that is 103 px after
        // truncation.
        val padding: Int = (DeviceUtils.getScreenWidth(context) * 0.096).toInt()
        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).setPadding(padding, mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).paddingTop, padding, mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).paddingBottom)

        val spacingSmall = resources.getDimensionPixelOffset(R.dimen.spacing_small)

        // Width left after both paddings and four small spacings, split three ways; with 1080 px,
        // padding 103 and a 10 px spacing that is (1080 - 206 - 40) / 3 = 278 px.
        val itemWidth = (DeviceUtils.getScreenWidth(context) - padding * 2 - spacingSmall * 4) / 3
        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val column = parent.getChildLayoutPosition(view) % 3 // 左右间隔
                // 左右间隔差分，三列间隔分别可以处理为: 0-2/3，1/3-1/3，2/3-0
                outRect.left = spacingSmall * column / 3
                // With a 9 px spacing the columns get left/right of 0/6, 3/3 and 6/0, so each gap
                // between neighbours adds up to 9 px; integer division can make other spacings
                // uneven by a pixel.
                outRect.right = spacingSmall - (column + 1) * spacingSmall / 3
                // 上下间隔
                outRect.top = resources.getDimensionPixelOffset(R.dimen.spacing_mid_small_6dp)
                outRect.bottom = resources.getDimensionPixelOffset(R.dimen.spacing_mid_small_6dp)
            }

        })
        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).layoutManager = GridLayoutManager(context, 3)
        classifyAdapter = object : CommonAdapter<GoodsCategoriesBean>(context, R.layout.item_goods_home_classify, categories) {
            override fun onViewHolderCreated(holder: ViewHolder?, itemView: View?) {
                super.onViewHolderCreated(holder, itemView)
                // Forces the fixed width computed above on each new holder instead of leaving it
                // to the grid.
                holder?.itemView?.layoutParams?.width = itemWidth
            }

            override fun convert(holder: ViewHolder, data: GoodsCategoriesBean, position: Int) {
                holder.getTextView(com.exdoll.app.R.id.tv_name).text = data.name

                // A null id is never highlighted, even if selectedCategoryId is null as well.
                if (data.id == null || selectedCategoryId != data.id) {
                    holder.getTextView(com.exdoll.app.R.id.tv_name).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.colorW3))
                    holder.getTextView(com.exdoll.app.R.id.tv_name).typeface = Typeface.DEFAULT
                    holder.getView<View>(R.id.v_bg).visibility = View.INVISIBLE
                } else {
                    holder.getTextView(com.exdoll.app.R.id.tv_name).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.important_for_content))
                    holder.getTextView(com.exdoll.app.R.id.tv_name).typeface = Typeface.DEFAULT_BOLD
                    holder.getView<View>(R.id.v_bg).visibility = View.VISIBLE
                }

                // The recommend entry uses the mall icon from the system config when one is set
                // and a bundled image otherwise; every other category uses its own icon or a
                // default shape.
                if (data.id == DEFAULT_CATEGORY_ID) {
                    if (mSystemConfigBean != null && mSystemConfigBean.mall.all_categories_icon != null) {
                        ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_icon), mSystemConfigBean.mall.all_categories_icon.url)
                    } else {
                        holder.getImageViwe(R.id.iv_icon).setImageResource(R.mipmap.mall_type_1)
                    }

                } else {
                    if (data.icon != null) {
                        ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_icon), data.icon.url)
                    } else {
                        holder.getImageViwe(R.id.iv_icon).setImageResource(R.drawable.shape_default_image)
                    }
                }




                RxView.clicks(holder.convertView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            // Clicks from the grid and from the strip both go through
                            // onCategorySelected, so the two views keep one selection.
                            onCategorySelected(data, position)
                        }
            }

        }

        // The strip lives in the fragment layout, not in the header, which is why it is found
        // through requireView().
        requireView().findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        classifyTopAdapter = object : CommonAdapter<GoodsCategoriesBean>(context, R.layout.item_goods_home_classify_top, categories) {
            override fun convert(holder: ViewHolder, data: GoodsCategoriesBean, position: Int) {
                holder.getTextView(R.id.item_goods_tv_name).text = data.name

                // Same highlight rule as the grid, showing only the marker view.
                if (data.id == null || selectedCategoryId != data.id) {
                    holder.getView<View>(R.id.item_goods_v_bg).visibility = View.INVISIBLE
                } else {
                    holder.getView<View>(R.id.item_goods_v_bg).visibility = View.VISIBLE
                }

                RxView.clicks(holder.convertView)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe {
                            onCategorySelected(data, position)
                        }
            }

        }

        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).adapter = classifyAdapter

        requireView().findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).adapter = classifyTopAdapter
    }

    /**
     * Builds the header and its contents; the order matters because initBrandRecycleView creates
     * mBrandAdapter, which updateGoodsBrands needs, and bindTabClicks needs both grids in place.
     */
    private fun initHeaderView() {
        mHeaderView = LayoutInflater.from(context).inflate(R.layout.header_goods_home, null)
        mHeaderAndFooterWrapper.addHeaderView(mHeaderView)
        // Keeps a 375:239 ratio to screen width; 1080 px wide gives 1080 * 239 / 375 = 688 px
        // high.
        mHeaderView.findViewById<ImageView>(R.id.iv_goods_home_header_bg).layoutParams.height = DeviceUtils.getScreenWidth(context) * 239 / 375
        initClassifyRecycleView()
        initBrandRecycleView()
        bindTabClicks()

    }

    /**
     * Puts a count badge on the toolbar's left icon, which is the cart button;
     * updateShoppingCartCount writes its number.
     */
    private fun initShoppingCartBadge() {
        mShoppingCartBadge = BadgeView(context)
        mShoppingCartBadge.textSize = 11f
        mShoppingCartBadge.setTargetView(mToolbarLeft)
        val lp = mShoppingCartBadge.layoutParams as FrameLayout.LayoutParams
        lp.setMargins(lp.leftMargin, resources.getDimensionPixelOffset(R.dimen.spacing_normal_8dp), resources.getDimensionPixelOffset(R.dimen.spacing_normal), lp.bottomMargin)
    }

    /**
     * Goes through this class's onRefresh, so missing categories or brands are requested again
     * before the goods reload.
     */
    private fun refreshList() {

        onRefresh(mRefreshlayout)

    }

    /**
     * Does nothing when the tapped category is already selected, so repeated taps start no
     * request.
     */
    private fun onCategorySelected(data: GoodsCategoriesBean, position: Int) {
        if (selectedCategoryId != data.id) {
            // setCategory runs before selectedCategoryId is updated, and the adapters redraw only
            // after both.
            setCategory(data)
            selectedCategoryId = data.id
            classifyAdapter?.notifyDataSetChanged()
            classifyTopAdapter?.notifyDataSetChanged()

            val topLayoutManager = requireView().findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).layoutManager
            // Scrolls the strip to the same position as the tapped item, which is valid because
            // both adapters index the same list.
            topLayoutManager?.smoothScrollToPosition(requireView().findViewById<RecyclerView>(R.id.rv_goods_home_classify_top), RecyclerView.State(), position)

            refreshList()

        }
    }

    /**
     * 请求顶部分类
     */
    private fun requestCategories() {
        mPresenter.getGoodsCategories()
    }

    /**
     * 请求品牌
     */
    private fun requestBrands() {
        mPresenter.getGoodsBrands()
    }

    /**
     * Wires the two tab labels; each handler swaps the header views, stops the running request and
     * then either restores the other buffered list or reloads.
     */
    private fun bindTabClicks() {

        RxView.clicks(mHeaderView.findViewById<TextView>(R.id.tv_home_tab_classify))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    if (currentTab == TAB_CLASSIFY) {
                        return@subscribe
                    }

                    currentTab = TAB_CLASSIFY
                    (mAdapter as GoodsListAdapter).setClassifyMode(true)
                    // Drops the request still in flight for the old tab before the list is
                    // swapped.
                    mPresenter.releaseRequst()
                    mHeaderView.findViewById<TextView>(R.id.tv_home_tab_classify).setTextColor(ContextCompat.getColor(context!!, R.color.themeColor))
                    mHeaderView.findViewById<TextView>(R.id.tv_home_tab_brand).setTextColor(ContextCompat.getColor(context!!, R.color.home_good_classy_tab_unselect))
                    mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).visibility = View.VISIBLE
                    mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).visibility = View.GONE
                    mHeaderView.findViewById<View>(R.id.v_line_tab_classify).visibility = View.INVISIBLE
                    mHeaderView.findViewById<View>(R.id.v_line_tab_brand).visibility = View.VISIBLE
                    mHeaderView.findViewById<ConstraintLayout>(R.id.fl_goods_home_brand_tip).visibility = View.GONE
                    mHeaderView.findViewById<LinearLayout>(R.id.ll_goods_home_tab_classify_tip).visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(R.id.line_categories).visibility = View.VISIBLE
                    mHeaderView.findViewById<LinearLayout>(R.id.ll_goods_home_tab_contianer).setPadding(0, 0, 0, 0)
                    classifyGoodsList.clear()
                    // Saves the brand-tab list that is still on screen before it is replaced.
                    classifyGoodsList.addAll(mListDatas)

                    // An empty buffer means this tab has never been loaded in this session, so it
                    // fetches; otherwise the saved list is shown with no network call.
                    if (brandGoodsList.isEmpty()) {
                        refreshList()
                    } else {
                        mListDatas.clear()
                        mListDatas.addAll(brandGoodsList)
                        refreshData()
                    }

                }

        RxView.clicks(mHeaderView.findViewById<TextView>(R.id.tv_home_tab_brand))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    if (currentTab == TAB_BRAND) {
                        return@subscribe
                    }

                    currentTab = TAB_BRAND
                    (mAdapter as GoodsListAdapter).setClassifyMode(false)
                    mPresenter.releaseRequst()
                    mHeaderView.findViewById<TextView>(R.id.tv_home_tab_classify).setTextColor(ContextCompat.getColor(context!!, R.color.home_good_classy_tab_unselect))
                    mHeaderView.findViewById<TextView>(R.id.tv_home_tab_brand).setTextColor(ContextCompat.getColor(context!!, R.color.themeColor))
                    mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).visibility = View.GONE
                    mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).visibility = View.VISIBLE
                    mHeaderView.findViewById<View>(R.id.v_line_tab_classify).visibility = View.VISIBLE
                    mHeaderView.findViewById<LinearLayout>(R.id.ll_goods_home_tab_classify_tip).visibility = View.GONE
                    mHeaderView.findViewById<View>(R.id.line_categories).visibility = View.GONE
                    mHeaderView.findViewById<View>(R.id.v_line_tab_brand).visibility = View.INVISIBLE
                    // The brand tab adds bottom padding under the tab row; the category tab resets
                    // it to 0.
                    mHeaderView.findViewById<LinearLayout>(R.id.ll_goods_home_tab_contianer).setPadding(0, 0, 0, resources.getDimensionPixelOffset(R.dimen.spacing_normal))

                    // The brand tip stays hidden while no brands have loaded, since there is no
                    // name to show.
                    if (brands.isNotEmpty()) {
                        mHeaderView.findViewById<ConstraintLayout>(R.id.fl_goods_home_brand_tip).visibility = View.VISIBLE
                    }

                    brandGoodsList.clear()
                    brandGoodsList.addAll(mListDatas)

                    updateBrandTip()

                    if (classifyGoodsList.isEmpty()) {
                        refreshList()
                    } else {
                        mListDatas.clear()
                        mListDatas.addAll(classifyGoodsList)
                        refreshData()
                    }

                }

    }

    /**
     * Shows the highlighted brand's name; when the index is out of range it leaves the tip as it
     * was.
     */
    private fun updateBrandTip() {
        if (selectedBrandIndex < brands.size) {
            mHeaderView.findViewById<ConstraintLayout>(R.id.fl_goods_home_brand_tip).visibility = View.VISIBLE
            mHeaderView.findViewById<TextView>(R.id.tv_brand_tip_name).text = brands[selectedBrandIndex].name
        }

    }

    /**
     * Spacing for the goods list, which counts the header as position 0.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object : RecyclerView.ItemDecoration() {
//        左右间距15dp 中间间距7.5

            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The header gets no side or top offsets, only 15 dp below it.
                if (parent.getChildLayoutPosition(view) == 0) {//第一个
                    outRect.top = 0
                    outRect.bottom = ConvertUtils.dp2px(context, 15f)
                    outRect.left = 0
                    outRect.right = 0
                } else {

                    outRect.top = 0
                    outRect.bottom = ConvertUtils.dp2px(context, 15f)
                    // Goods start at position 1, so subtracting one gives 1 → left column and 2 →
                    // right column; the outer edges get 15 dp and the middle gap 7.5 + 7.5 = 15
                    // dp.
                    if ((parent.getChildLayoutPosition(view) - 1) % 2 == 0) {//第一列
                        outRect.left = ConvertUtils.dp2px(context, 15f)
                        outRect.right = ConvertUtils.dp2px(context, 7.5f)
                    } else if ((parent.getChildLayoutPosition(view) - 1) % 2 == 1) {//第二列
                        outRect.left = ConvertUtils.dp2px(context, 7.5f)
                        outRect.right = ConvertUtils.dp2px(context, 15f)
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The advert arrives through showTopAdvert.
        mPresenter.getShopTopAdvert();
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Removes the list padding so the header image can span the full width.
        mRvList.setPadding(0, 0, 0, 0)
        initHeaderView()
        // Categories are requested here, while brands are requested from initBrandRecycleView
        // during initHeaderView.
        requestCategories()
        // The category grid reads this config lazily on each bind, so it only needs to be set
        // before category data arrives.
        mSystemConfigBean = AppConfigDataHandler.getInstance().getSystemConfigBean()
        setToolbarPaddingTopStatusBar()
        setCenterText(getString(R.string.buy_goods_fomart))
        mRvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Both views must be laid out first, since a zero height would make the position
                // tests below meaningless.
                if (mHeaderView.height == 0) {
                    return
                }

                if (requireView().findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).height == 0) {
                    return
                }
                mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify)
                        .getLocationOnScreen(classifyLocation)
                // Measured once on the first usable scroll: the strip's screen y plus 120 px.
                if (classifyTopOffset == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rv_goods_home_classify_top)
                            .getLocationOnScreen(classifyTopLocation)
                    classifyTopOffset = classifyTopLocation[1] + 120

                }

                // The strip is shown when the grid reports a location of (0, 0) or its bottom is
                // above the threshold; e.g. strip y 200 gives 320, and a grid at y -100 with
                // height 400 ends at 300 < 320, so the strip appears.
                if (!(
                                classifyLocation[0] == 0 && classifyLocation[1] == 0
                                        ||
                                        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).height + classifyLocation[1] < classifyTopOffset
                                )
                ) {
                    requireView().findViewById<FrameLayout>(R.id.fl_categories).visibility = View.INVISIBLE
                } else {
                    // Only the category tab uses the strip, so it stays hidden on the brand tab
                    // even when the grid has scrolled away.
                    requireView().findViewById<FrameLayout>(R.id.fl_categories).visibility = if (currentTab == TAB_CLASSIFY) View.VISIBLE else View.INVISIBLE
                }



            }

        })

        setLoadMorNodataTipBackground(R.color.bgColor)
        initShoppingCartBadge()
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_home
    }

    override fun isLayzLoad(): Boolean {
        return false
    }

    override fun isNeedRefreshAnimation(): Boolean {
        return false
    }

    override fun setListBackColor(): Int {
        return R.color.white
    }

    /**
     * Lets the base fragment load the first page of goods without a manual refresh.
     */
    override fun autoLoadInitData(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result brings no intent and changes nothing.
        if (data == null) {
            return
        }

        when (requestCode) {
            REQUEST_BRAND_EDIT -> {
                // 品牌列表修改
                val selectedBrand = data.getParcelableExtra<BrandBean>("bundle_edit_goods_brand_data") ?: return
                updateSelectedBrand(selectedBrand)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Runs only with arguments, so a fragment made without newInstance keeps needToolbar
            // false.
            needToolbar = arguments?.getBoolean(NEED_TOOLBAR_KEY)!!
        }
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Adapter positions include the header; with one header, position 3 opens mListDatas[2].
        GoodsDetailActivity.start(mActivity, mListDatas[position - mHeaderAndFooterWrapper.headersCount])
    }

    override fun onNetResponseSuccess(data: List<GoodsBean>, isLoadMore: Boolean) {
        super.onNetResponseSuccess(data, isLoadMore)
        // Only on a fresh first page while the strip is visible, so paging does not jump the list.
        if (requireView().findViewById<FrameLayout>(R.id.fl_categories).visibility == View.VISIBLE && !isLoadMore) {
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(1, 160)// 定位在分类关键词下面一点点
        }
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Refresh can arrive before the presenter is attached, and such calls are dropped.
        if (mPresenter == null) {
            return
        }

        // Retries the header lists that failed or never loaded, so a pull to refresh also repairs
        // them.
        if (categories.isEmpty()) {
            requestCategories()
        }

        if (brands.isEmpty()) {
            requestBrands()
        }

        super.onRefresh(refreshlayout)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the cart badge only while the fragment is marked visible; setUserVisibleHint
        // covers becoming visible later.
        if (userVisibleHint) {
            mPresenter?.getShoppingCartCount()
        }
    }

    override fun enableDarkTitle(): Boolean {
        return true
    }

    override fun setLeftClick() {
        ShoppingCartActivity.start(mActivity)
    }

    override fun setLeftImg(): Int {
        // The cart basket is shown only when no parent toolbar is wanted.
        return if (needToolbar) super.setLeftImg() else R.mipmap.ico_title_basket
    }

    override fun setRightClick() {
        val intent = Intent(mActivity, SearchGoodsContainerActivity::class.java)
        startActivity(intent)
    }

    override fun setRightImg(): Int {
        return R.mipmap.ico_title_search_white
    }

    override fun setToolBarBackgroud(): Int {
        return R.color.black_deep
    }


    override fun setUseSatusbar(): Boolean {
        return !needToolbar
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            mPresenter?.getShoppingCartCount()
        }
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showTopAdvert(data: RealAdvertListBean?) {
        if (null == data) {
            mHeaderView.findViewById<ImageView>(R.id.iv_goods_home_header_bg).setImageResource(R.drawable.pic_home_bg)
        } else {
            // A non-empty base64 image wins; otherwise the image field is loaded, both over the
            // default header picture.
            if (data.advertFormat.image.base64Image.isNullOrEmpty()) {
                Glide.with(context!!).load(data.advertFormat.image.image).placeholder(R.drawable.pic_home_bg).into(mHeaderView.findViewById<ImageView>(R.id.iv_goods_home_header_bg))
            } else {
                Glide.with(context!!).load(data.advertFormat.image.base64Image).placeholder(R.drawable.pic_home_bg).into(mHeaderView.findViewById<ImageView>(R.id.iv_goods_home_header_bg));
            }

            // The advert becomes clickable only when one exists, and opens its link with its
            // title.
            RxView.clicks(mHeaderView.findViewById<ImageView>(R.id.iv_goods_home_header_bg))
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe {
                        RealAdvertListBean.handleAdervtClick(mActivity, data.advertFormat.getImage().getLink(), data.title)
                    }
        }

    }

    override fun updateGoodsBrands(data: MutableList<BrandBean>) {
        brands.clear()
        brands.addAll(data)
        // Exactly 17 brands gets a more entry, making 18, which fills three rows of the six-column
        // grid; any other count gets no more entry.
        if (data.size == 17) {
            brands.add(BrandBean(name = getString(R.string.more)))
        }
        mBrandAdapter.notifyDataSetChanged()
    }

    /**
     * Rebuilds categories with a recommend entry first, so the grids show it at position 0
     * followed by the server list.
     */
    override fun updateGoodsCategories(data: List<GoodsCategoriesBean>) {
        categories.clear()

        val recommend = ArrayList<GoodsCategoriesBean>()
        recommend.add(GoodsCategoriesBean().apply {
            name = getString(R.string.the_recommend)
            // Uses the same id that selectedCategoryId starts with, so recommend is selected by
            // default.
            id = DEFAULT_CATEGORY_ID
        })

        recommend.addAll(data)
        categories.addAll(recommend)
        classifyAdapter?.notifyDataSetChanged()
        classifyTopAdapter?.notifyDataSetChanged()
        // Shows the grid after data is in place.
        mHeaderView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).visibility = View.VISIBLE
    }

    override fun updateShoppingCartCount(data: ShoppingCartCountBean) {
        mShoppingCartBadge.setBadgeCount(data.count)
    }

    companion object {
        /**
         * Argument key written by newInstance and read in onCreate.
         */
        private const val NEED_TOOLBAR_KEY = "bundle_need_toolbar"
        /**
         * Values returned by getCurrentTabType and stored in currentTab.
         */
        const val TAB_CLASSIFY = 0
        const val TAB_BRAND = 1
        const val DEFAULT_CATEGORY_ID = 0L
        /**
         * Request code passed to the brand list screen and matched in onActivityResult.
         */
        private const val REQUEST_BRAND_EDIT = 1021
        /**
         * Use this to create the fragment; needToolbar defaults to true, which keeps the parent's
         * left toolbar image.
         */
        fun newInstance(needToolBar: Boolean = true): GoodsHomeFragment {
            val goodsHomeFragment = GoodsHomeFragment()
            val bundle = Bundle()
            bundle.putBoolean(NEED_TOOLBAR_KEY, needToolBar)
            goodsHomeFragment.arguments = bundle
            return goodsHomeFragment
        }
    }
}
