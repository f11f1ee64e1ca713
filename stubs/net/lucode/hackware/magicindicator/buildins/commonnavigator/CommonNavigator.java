// Stand-in for MagicIndicator's CommonNavigator, written from the app's callers: a row of titles plus an indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private boolean mAdjustMode;
    private CommonNavigatorAdapter mAdapter;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    private int mCurrentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** In adjust mode the titles share the width; otherwise they keep their size and scroll. */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // This stub only stores the adapter for the next onAttachToMagicIndicator; the library's
        // setAdapter registers a data-set observer and rebuilds the titles at once when the
        // navigator is already built.
        mAdapter = adapter;
    }

    /** Built by MagicIndicator.setNavigator. */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    public void onAttachToMagicIndicator() {
        removeAllViews();
        mTitles.clear();
        FrameLayout holder = new FrameLayout(getContext());
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        holder.addView(mTitleContainer, new LayoutParams(mAdjustMode ? MATCH : WRAP, MATCH));
        List<View> titleViews = new ArrayList<>();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(getContext(), i);
            mTitles.add(title);
            View v = (View) title;
            titleViews.add(v);
            mTitleContainer.addView(v, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(getContext());
        if (mIndicator != null) {
            holder.addView((View) mIndicator, new LayoutParams(MATCH, MATCH));
            mIndicator.onPositionDataProvide(titleViews);
        }
        if (mAdjustMode) {
            addView(holder, new LayoutParams(MATCH, MATCH));
        } else {
            HorizontalScrollView scroll = new HorizontalScrollView(getContext());
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.addView(holder, new LayoutParams(WRAP, MATCH));
            addView(scroll, new LayoutParams(MATCH, MATCH));
        }
        if (count > 0) {
            onPageSelected(Math.min(mCurrentIndex, count - 1));
        }
    }

    /**
     * Unlike the library, which scrolls the title row to keep the current title in view when not
     * in adjust mode, this stub never moves the HorizontalScrollView.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int total = mTitles.size();
        if (position >= 0 && position < total) {
            mTitles.get(position).onLeave(position, total, positionOffset);
            if (position + 1 < total) {
                mTitles.get(position + 1).onEnter(position + 1, total, positionOffset);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        mCurrentIndex = position;
        int total = mTitles.size();
        for (int i = 0; i < total; i++) {
            if (i == position) {
                mTitles.get(i).onSelected(i, total);
            } else {
                mTitles.get(i).onDeselected(i, total);
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
