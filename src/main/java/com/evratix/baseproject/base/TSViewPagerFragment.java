/*
 * Base for tabbed screens. initView styles the tab bar through many overridable hooks, sets a
 * TSViewPagerAdapter holding the fragments from initFragments on the ViewPager, then hands the
 * pager and initTitles to the tab bar so tabs and pages stay in step. initData does nothing at
 * this level.
 */
package com.evratix.baseproject.base;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.baseproject.widget.TabSelectView;
import com.evratix.thinksnsplus.R;

import java.util.List;

/**
 * A screen of pages under a tab bar: initTitles and initFragments pair by position. Its body
 * layout holds the TabSelectView tsv_toolbar and the ViewPager vp_fragment.
 */
public abstract class TSViewPagerFragment<P> extends TSFragment<P> {
    protected TabSelectView mTsvToolbar;
    protected ViewPager mVpFragment;
    protected List<Fragment> mFragmentList;
    protected TSViewPagerAdapter tsViewPagerAdapter;

    @Override
    protected int getBodyLayoutId() {
        return R.layout.fragment_viewpager;
    }

    @Override
    protected boolean showToolbar() {
        // The tab bar takes the toolbar's place, using setLeftImg for its back image and
        // setLeftClick for its click.
        return false;
    }

    @Override
    protected void initView(View rootView) {
        initViewPager(rootView);
    }

    @Override
    protected void initData() {
    }

    protected void initViewPager(View rootView) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar);
        mVpFragment = rootView.findViewById(R.id.vp_fragment);
        mTsvToolbar.setSelectedColor(setTabSelectColorResource());
        mTsvToolbar.setNormalColor(setTabNormalColorResource());
        mTsvToolbar.setTabChoosedTextSize(getTabChoosedTextSize());
        mTsvToolbar.setTabNormalTextSize(getTabNormalTextSize());
        mTsvToolbar.setDefaultTabLinehegiht(setDefaultTabLineHeight());
        mTsvToolbar.setTabSpacingStart(tabSpacing());
        mTsvToolbar.setIndicatorVisibility(setUseIndicator());
        mTsvToolbar.setXOffset(getXOffset());
        mTsvToolbar.setYOffset(getYOffset());
        mTsvToolbar.setAdjustMode(isAdjustMode());
        mTsvToolbar.setIndicatorMode(setIndicatorMode());
        mTsvToolbar.setLeftImg(setLeftImg());
        mTsvToolbar.setLeftClickListener(this, this::setLeftClick);
        // The default of 1 keeps the page on each side of the current page alive.
        mVpFragment.setOffscreenPageLimit(getOffsetPage());
        // The child fragment manager is used because the pages are nested inside this fragment.
        tsViewPagerAdapter = new TSViewPagerAdapter(getChildFragmentManager());
        // The fragments are bound before the adapter is set, so the pager's first layout already
        // sees the full count.
        tsViewPagerAdapter.bindData(initFragments());
        mVpFragment.setAdapter(tsViewPagerAdapter);
        // Called last, once the pager has its adapter; the titles list should match the fragments
        // list in size and order.
        mTsvToolbar.initTabView(mVpFragment, initTitles());
    }

    protected abstract List<String> initTitles();

    protected abstract List<Fragment> initFragments();

    protected boolean setUseIndicator() {
        return true;
    }

    protected int setTabSelectColorResource() {
        return R.color.themeColor;
    }

    protected int setTabNormalColorResource() {
        return R.color.important_for_content;
    }

    protected int getTabChoosedTextSize() {
        // Returns a dimension resource id, not a size in pixels.
        return R.dimen.size_content_comment;
    }

    protected int getTabNormalTextSize() {
        return R.dimen.size_content_comment;
    }

    protected int tabSpacing() {
        return getResources().getDimensionPixelOffset(R.dimen.spacing_normal);
    }

    protected int setDefaultTabLineHeight() {
        // A plain number passed on to TabSelectView, unlike the dimension resource ids above.
        return 2;
    }

    protected int getXOffset() {
        return 0;
    }

    protected int getYOffset() {
        return 0;
    }

    protected boolean isAdjustMode() {
        return false;
    }

    protected int setIndicatorMode() {
        return TabSelectView.MODE_MATCH_EDGE;
    }

    protected int getOffsetPage() {
        return 1;
    }
}
