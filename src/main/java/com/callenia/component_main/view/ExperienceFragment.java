/*
 * Shows article categories as tabs over a ViewPager with one list page per category. refreshData
 * shows loading and asks the presenter for the categories through getArtcate. The presenter then
 * drives the view through initTitle, initViewPager, initIndicator and bindViewPager; the last
 * three read titleList, so initTitle must run before them. Each page is an ExperienceListFragment
 * built from a category id, and the MagicIndicator tabs are bound to the pager so tab taps and
 * swipes stay in step.
 */
package com.callenia.component_main.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.model.usermodel.ExperienceBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.ExperiencePagerAdapter;
import com.callenia.component_main.contract.IExperienceContract;
import com.callenia.component_main.presenter.ExperiencePresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ExperienceFragment extends BaseMvpFragment<IExperienceContract.View, IExperienceContract.Presenter>
        implements IExperienceContract.View {

    private MagicIndicator magicIndicator;
    private ViewPager vpOrderType;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        vpOrderType = view.findViewById(R.id.vp_order_type);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_experience;
    }

    @Override
    protected void refreshData() {
        showLoading();
        mPresenter.getArtcate();
    }

    @Override
    public IExperienceContract.Presenter createPresenter() {
        // Unlike the activities, this presenter is created without passing the view in.
        return new ExperiencePresenter();
    }

    @Override
    public IExperienceContract.View createView() {
        return this;
    }

    @Override
    public void onBackActivity() {
        mActivity.finish();
    }

    @Override
    public void showLoading() {
        showLoadingView();
    }

    @Override
    public void showNetError() {
        showErrorView();
    }

    @Override
    public void loadFinish() {
        showContentView();
    }

    private List<ExperienceBean> titleList;
    @Override
    public void initTitle(List<ExperienceBean> list) {
        // Stores the categories that set both the tab count and the page count.
        titleList = list;
    }

    @Override
    public void initViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        // Pages are added in title order, so page index i always matches tab index i.
        for (int i = 0; i < titleList.size(); i++) {
            fragments.add(ExperienceListFragment.newInstance(titleList.get(i).getId()));
        }
        // The child fragment manager is used because the pages live inside this fragment.
        vpOrderType.setAdapter(new ExperiencePagerAdapter(getChildFragmentManager(), fragments));
    }

    /**
     * Not assigned anywhere in this class, so it keeps its default 0 and bindViewPager opens the
     * first tab.
     */
    private int type;
    @Override
    public void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the full indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check yields zero tabs if the indicator is drawn before initTitle has
                // stored a list.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(getActivity());
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.c666666));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.c990000));
                colorTransitionPagerTitleView.setText(titleList.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(16F);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title's click moves the pager to its own page.
                        vpOrderType.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getActivity());
                indicator.setColors(getResources().getColor(R.color.c990000));
                // In wrap-content mode the underline is as wide as the selected title's text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Puts a divider between titles only, not before the first or after the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    }

    @Override
    public void bindViewPager() {
        // Binding makes swipes move the indicator; the current item is set afterwards so the
        // indicator starts on that tab.
        ViewPagerHelper.bind(magicIndicator, vpOrderType);
        vpOrderType.setCurrentItem(type);
    }

}
