/*
 * Builds one tab per title inside a horizontal scroll, each a title above an indicator line, and
 * keeps the tabs in step with a ViewPager. A tap on a tab sets the pager's page, and the pager's
 * page changes restyle the tabs. The style setters only store values. Spacing, offsets, modes,
 * line height and line colour are read when initTabView builds the tabs, while colours, sizes and
 * the indicator flag are read on every selection change. Setters of the first group must therefore
 * run before initTabView to shape the tabs.
 */
package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.*;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.evratix.thinksnsplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar over a ViewPager: an optional left image, one title per page (the current one in
 * the selected colour and size, with a line under it when the indicator is used) and a divider.
 */
public class TabSelectView extends LinearLayout {
    /**
     * mTitles and mLines are parallel lists with one entry per tab, where the index equals the
     * page position.
     */
    private final ImageView mLeftImage;
    private final LinearLayout mTabs;
    private final View mDivider;
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<View> mLines = new ArrayList<>();
    /**
     * Set by initTabView and read by each tab's click handler.
     */
    private ViewPager mViewPager;
    /**
     * The colour and size fields hold resource ids, resolved through ContextCompat and
     * getDimension only when the tabs are styled.
     */
    private int mSelectedColor = R.color.themeColor;
    private int mNormalColor = R.color.important_for_content;
    private int mTabChoosedTextSize = R.dimen.size_content_comment;
    private int mTabNormalTextSize = R.dimen.size_content_comment;
    /**
     * Line height in pixels.
     */
    private int mLineHeight = 2;
    /**
     * Split in half on each side of every tab, so 20 gives 10 px on the left and 10 px on the
     * right.
     */
    private int mTabSpacing;
    private boolean mUseIndicator = true;
    /**
     * mXOffset is the margin on both sides of the line, and mYOffset the margin below it.
     */
    private int mXOffset;
    private int mYOffset;
    /**
     * When true, the tabs share the width by equal weight. Otherwise each tab wraps its title.
     */
    private boolean mAdjustMode;
    /**
     * MODE_WRAP_CONTENT gives the line wrap_content width. Any other value stretches it across the
     * tab.
     */
    private int mIndicatorMode = MODE_MATCH_EDGE;
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    public TabSelectView(Context context) {
        this(context, null);
    }

    public TabSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        mLeftImage = new ImageView(context);
        mLeftImage.setPadding(24, 0, 24, 0);
        row.addView(mLeftImage, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        // Fill viewport lets the tabs stretch to the full width when they fit, which adjust mode
        // relies on.
        scroll.setFillViewport(true);
        scroll.addView(mTabs, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        row.addView(scroll, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        // The row takes all the height not used by the one-pixel divider below it.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mDivider = new View(context);
        mDivider.setBackgroundColor(0xFFDDDDDD);
        addView(mDivider, LayoutParams.MATCH_PARENT, 1);
    }

    public void setLeftImg(int resId) {
        mLeftImage.setImageResource(resId);
        // Resource id 0 hides the image.
        mLeftImage.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setLeftClickListener(Fragment fragment, TabLeftRightClickListener listener) {
        mLeftImage.setOnClickListener(v -> {
            // Taps are dropped while the fragment is not added, so the listener never runs against
            // a detached fragment.
            if (fragment.isAdded()) {
                listener.buttonClick();
            }
        });
    }

    public void showDivider(boolean show) {
        mDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSelectedColor(int colorRes) {
        mSelectedColor = colorRes;
    }

    public void setNormalColor(int colorRes) {
        mNormalColor = colorRes;
    }

    public void setTabChoosedTextSize(int dimenRes) {
        mTabChoosedTextSize = dimenRes;
    }

    public int getTabChoosedTextSize() {
        return mTabChoosedTextSize;
    }

    public void setTabNormalTextSize(int dimenRes) {
        mTabNormalTextSize = dimenRes;
    }

    public void setDefaultTabLinehegiht(int height) {
        // A value with 0x7f in its top byte is taken as an app resource id and read as an integer
        // resource. Any other value is used as pixels, so 2 stays 2.
        mLineHeight = height >>> 24 == 0x7f ? getResources().getInteger(height) : height;
    }

    public void setTabSpacingStart(int spacing) {
        mTabSpacing = spacing;
    }

    public void setXOffset(int xOffset) {
        mXOffset = xOffset;
    }

    public void setYOffset(int yOffset) {
        mYOffset = yOffset;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setIndicatorMode(int indicatorMode) {
        mIndicatorMode = indicatorMode;
    }

    public void setIndicatorVisibility(boolean use) {
        mUseIndicator = use;
    }

    public void initTabView(ViewPager viewPager, List<String> titles) {
        mViewPager = viewPager;
        // Clearing first lets the tabs be rebuilt for a new list of titles.
        mTabs.removeAllViews();
        mTitles.clear();
        mLines.clear();
        for (int i = 0; i < titles.size(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(mTabSpacing / 2, 0, mTabSpacing / 2, 0);
            TextView title = new TextView(getContext());
            title.setText(titles.get(i));
            title.setGravity(Gravity.CENTER);
            // Zero height with weight 1 lets the title fill the tab above the line.
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            View line = new View(getContext());
            line.setBackgroundColor(ContextCompat.getColor(getContext(), mSelectedColor));
            LayoutParams lineParams = new LayoutParams(mIndicatorMode == MODE_WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT, mLineHeight);
            lineParams.setMargins(mXOffset, 0, mXOffset, mYOffset);
            tab.addView(line, lineParams);
            final int position = i;
            // A tap only moves the pager. The page listener then restyles the tabs.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabs.addView(tab, mAdjustMode ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            mTitles.add(title);
            mLines.add(line);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markSelected(position);
            }
        });
        // The listener fires only on changes, so the current page is styled here once.
        markSelected(viewPager.getCurrentItem());
    }

    private void markSelected(int position) {
        // A position outside the titles leaves every tab unselected.
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == position;
            mTitles.get(i).setTextColor(ContextCompat.getColor(getContext(), selected ? mSelectedColor : mNormalColor));
            // getDimension returns pixels, hence COMPLEX_UNIT_PX.
            mTitles.get(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(selected ? mTabChoosedTextSize : mTabNormalTextSize));
            // INVISIBLE keeps the line's space, so titles don't shift when the selection moves.
            mLines.get(i).setVisibility(selected && mUseIndicator ? VISIBLE : INVISIBLE);
        }
    }

    public interface TabLeftRightClickListener {
        void buttonClick();
    }
}
