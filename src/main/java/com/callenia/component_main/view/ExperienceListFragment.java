/*
 * Lists the articles of one category page by page, with pull-to-refresh, scroll-to-load-more and
 * an empty placeholder, and hands a tapped article to another component by its address. The
 * presenter fetches the data and calls back into the view methods: setNewData replaces the rows,
 * loadMoreData appends them, and operaLoadMore decides whether more pages remain and sets the next
 * page. Pull-down, refreshData, getType and onResume all restart at page 1, while the load-more
 * listener sends the shared page field as it stands. The last tapped row is kept so that a sticky
 * like event can update its count in place.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.event.MessageEvent;
import com.callenia.common_base.model.usermodel.ExperienceListBean;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.ExperienceListAdapter;
import com.callenia.component_main.contract.IExperienceListContract;
import com.callenia.component_main.presenter.ExperienceListPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppSharePreferenceMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one article category's list, fetched page by page through the presenter; the category id
 * comes from the fragment arguments and defaults to 0 when the key is absent.
 */
public class ExperienceListFragment extends BaseMvpFragment<IExperienceListContract.View, IExperienceListContract.Presenter> implements IExperienceListContract.View {

    /**
     * Bundle key shared by newInstance, which writes the category id, and getType, which reads it
     * back.
     */
    private static final String THE_ORDER_TYPE = "the_order_type";

    private SmartRefreshLayout refreshView;
    private RecyclerView rvNameList;
    private ImageView emptyImage;
    private TextView emptyText;

    private ExperienceListAdapter adapter;
    private int categoryId;//文章分类id
    /**
     * Stays null until a row is tapped; MessageEventBus writes the like count into this row.
     */
    private ExperienceListBean item;//点击item

    /**
     * Next page number to request; the refresh paths reset it to 1 and operaLoadMore recomputes it
     * from the number of rows shown.
     */
    private int page = 1;
    /**
     * Page size used only to judge a returned page: a reply with fewer rows than this means the
     * list has ended.
     */
    private int limit = 10;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        refreshView = (SmartRefreshLayout) view.findViewById(R.id.refresh_view);
        rvNameList = (RecyclerView) view.findViewById(R.id.rv_name_list);
        // Registered with each new view, like TheQueryFragment, so the sticky like event reaches
        // MessageEventBus; onDestroyView unregisters, as the pager may destroy and remake the view.
        EventBus.getDefault().register(this);
        // Must come after the findViewById calls, because it attaches the layout and adapter to
        // rvNameList.
        initRecyclerView();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private void initRecyclerView() {
        mPresenter.initRecycler(rvNameList);
        // initAdapter must run before loadMore, which registers its listener on the adapter that
        // initAdapter creates.
        initAdapter();
        loadMore();
    }

    //加载更多
    private void loadMore() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Requests whatever page currently holds; false marks this as a load-more request,
                // where every refresh path passes true.
                mPresenter.loadData(categoryId, page, false);
            }
        });
    }

    private void initAdapter() {
        adapter = new ExperienceListAdapter(new ArrayList<>());
        rvNameList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in item so that a later like event can update this same row.
                item = (ExperienceListBean) adapter.getItem(position);
                // The action name is the article address, built from the tapped row's inner bean
                // id with the stored user_token appended; if no token is stored, the token
                // parameter is empty.
                CC.obtainBuilder("ComponentApp").setActionName("https://www.names-app.example/article/" + item.experienceAllListBean.getId() + "?showtitle=true&platform=android&app=1&version=1.0.0&token=" + (String) AppSharePreferenceMgr.get(mActivity, "user_token", "")).build().call();
            }
        });

        // The adapter shows this placeholder in place of rows while its data is empty.
        adapter.setEmptyView(getEmptyView());
    }

    //空数据页面设置
    private View getEmptyView() {
        //1.通过inflate()方法给View对象赋值
        View emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂无数据");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.empty_img));
        return emptyView;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_experience_list;
    }

    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down restarts paging at page 1 and passes true, as refreshData does, but
                // without showing the full loading view.
                page = 1;
                mPresenter.loadData(categoryId, page, true);
            }
        });
    }

    @Override
    protected void refreshData() {
        // Shows the loading view first, then refetches page 1.
        showLoading();
        page = 1;
        mPresenter.loadData(categoryId, page, true);
    }

    @Override
    public IExperienceListContract.Presenter createPresenter() {
        return new ExperienceListPresenter(mActivity);
    }

    @Override
    public IExperienceListContract.View createView() {
        return this;
    }

    /**
     * Create the fragment through this factory so that the category id travels in the arguments
     * and survives recreation of the fragment by the framework.
     */
    public static ExperienceListFragment newInstance(int categoryId) {
        ExperienceListFragment experienceListFragment = new ExperienceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(THE_ORDER_TYPE, categoryId);
        experienceListFragment.setArguments(bundle);
        return experienceListFragment;
    }

    /**
     * Reads the category id and loads its first page; if no arguments are set it does nothing, so
     * categoryId stays 0 and no request is made here.
     */
    @Override
    public void getType() {
        if (getArguments() != null) {
            categoryId = getArguments().getInt(THE_ORDER_TYPE);
            page = 1;
            mPresenter.loadData(categoryId, page, true);
            KLog.e(categoryId);
        }
    }

    //显示加载
    @Override
    public void showLoading() {
        showLoadingView();
    }

    //显示错误
    @Override
    public void showNetError() {
        showErrorView();
    }

    //显示内容
    @Override
    public void loadFinish() {
        showContentView();
    }

    //下拉刷新
    @Override
    public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    //设置数据
    @Override
    public void setNewData(List<ExperienceListBean> list) {
        // Replaces every row, so the adapter's data then holds only this list.
        adapter.setNewData(list);
    }

    //加载更多数据
    @Override
    public void loadMoreData(List<ExperienceListBean> list) {
        // Appends list after the rows already shown; operaLoadMore later counts this combined
        // list.
        adapter.addData(list);
    }

    //加载数据下拉刷新
    @Override
    public void operaLoadMore(List<ExperienceListBean> list) {
        // A short page ends loading. With limit 10, a reply of 7 rows or of none calls loadMoreEnd
        // and leaves page unchanged, while a full reply of 10 rows reopens load-more.
        if (list.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            // The next page follows the rows shown: the first visit loads page 1 twice (inited and
            // onResume), and counting each full page would skip page 2.
            page = adapter.getData().size() / limit + 1;
        }
    }

    //返回页面后刷新数据
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this fragment and, like the other reloads, refreshes the list
        // from its first page.
        page = 1;
        mPresenter.loadData(categoryId, page, true);
    }

    //点赞收藏EventBus 获取点赞收藏数据
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
        // EventBus delivers a sticky event as soon as register runs in initView, before any tap,
        // so with no tapped row there is nothing to update.
        if (item == null) {
            return;
        }
        // The event's number becomes the tapped row's like count; item is the same object the
        // adapter holds, so the new count appears once the list is redrawn.
        item.experienceAllListBean.setLike(event.number);
        if (adapter != null) {
            // The row's position is not kept, so every row is redrawn.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackActivity() {

    }

}
