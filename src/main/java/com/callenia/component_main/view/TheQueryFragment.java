/*
 * Runs a query home screen: a pull-to-refresh list of TheQueryBean rows under a header that shows
 * the user's saved count and VIP expiry. refreshData and onResume ask the presenter for user info.
 * The presenter delivers its results through setUserInfo, setNewData, loadMoreData and
 * operaLoadMore. A sticky EventBus MessageEvent and the msg field link this screen to the others.
 * A non-empty msg stops the onResume reload, and a like count carried by the event is written into
 * the row that was clicked last.
 */
package com.callenia.component_main.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callenia.common_base.base.BaseMvpFragment;
import com.callenia.common_base.event.MessageEvent;
import com.callenia.common_base.model.usermodel.TheQueryBean;
import com.callenia.common_base.model.usermodel.UserBean;
import com.callenia.common_base.utils.StringUtils;
import com.callenia.common_base.widget.dialog.GeneralChoiceDialog;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.TheQueryAdapter;
import com.callenia.component_main.contract.ITheQueryContract;
import com.callenia.component_main.presenter.TheQueryPresenter;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TheQueryFragment extends BaseMvpFragment<ITheQueryContract.View, ITheQueryContract.Presenter> implements ITheQueryContract.View {

    private SmartRefreshLayout refreshView;
    private RecyclerView rvNameList;
    private TheQueryAdapter adapter;
    private List<TheQueryBean> data;
    /**
     * page starts at 1, goes back to 1 on pull-to-refresh and grows by one after each full page.
     * limit is the page size used to detect the last page.
     */
    private int page = 1;
    private int limit = 10;
    private ImageView emptyImage;
    private TextView emptyText;

    private ImageView ivUserBtn;
    private LinearLayout llSearchBtn;
    private TextView tvReserveCollection;
    private TextView tvDueToTheTime;
    private TextView tvVipInfo;
    private UserBean userInfo;
    /**
     * item holds the row clicked most recently, so that a later MessageEvent can update its like
     * count.
     */
    private TheQueryBean item;

    /**
     * msg holds the text of the last MessageEvent. Header clicks and pull-to-refresh reset it to
     * "", and onResume reloads user info only while it is empty.
     */
    private String msg;

    private SendMessageCommunitor sendMessage;

    /**
     * initView casts the host activity to this interface, so a hosting activity that does not
     * implement it throws ClassCastException when the view is built.
     */
    public interface SendMessageCommunitor {
        void sendMessage();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        refreshView = view.findViewById(R.id.refresh_view);
        rvNameList = view.findViewById(R.id.rv_name_list);

        sendMessage = (SendMessageCommunitor) mActivity;
        // Because the subscriber is sticky, registering here delivers any MessageEvent already
        // posted straight away, on the main thread.
        EventBus.getDefault().register(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The presenter sets up the RecyclerView's layout. The adapter itself is created only when
        // data arrives in setNewData.
        mPresenter.initRecycler(rvNameList);
    }

    private void initAdapter() {
        // A new adapter is built on every setNewData call. Header, footer, click listener and
        // empty view are attached again each time, so the header always reflects the current
        // userInfo.
        adapter = new TheQueryAdapter(data);
        rvNameList.setAdapter(adapter);
        adapter.setHeaderView(getHeaderView());
        adapter.setFooterView(getFooterView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is kept in item before its article page opens through the app
                // component, with the row's id placed in the path.
                item = (TheQueryBean) adapter.getItem(position);
                CC.obtainBuilder("ComponentApp").setActionName("https://www.app-site.example/article/" + item.theQueryAllBean.getId() + "?showtitle=true&platform=android&app=1&version=1.0.0").build().callAsync();
            }
        });
        adapter.setEmptyView(getEmptyView());
    }

    private View getHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.item_header_the_query, null);
        ivUserBtn = headerView.findViewById(R.id.iv_user_btn);
        llSearchBtn = headerView.findViewById(R.id.ll_search_btn);
        tvReserveCollection = headerView.findViewById(R.id.tv_reserve_collection);
        tvDueToTheTime = headerView.findViewById(R.id.tv_due_to_the_time);
        tvVipInfo = headerView.findViewById(R.id.tv_vip_info);

        // The header reads userInfo directly, so setUserInfo must already have run. Appending ""
        // turns the numeric count into text for setText.
        tvReserveCollection.setText(userInfo.getFavnumber() + "");
        // An isvip value of 0 is a regular member, who sees placeholder text. Any other value
        // formats the expiry timestamp through StringUtils.timedate.
        if (userInfo.getIsvip() == 0) {
            tvDueToTheTime.setText("一");
            tvVipInfo.setText("到期时间");
        } else {
            tvDueToTheTime.setText(StringUtils.timedate(userInfo.getExpired() + ""));
            tvVipInfo.setText("VIP到期时间");
        }
        ivUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing msg before leaving means the next onResume fetches user info again.
                msg = "";
                if (sendMessage != null) {
                    sendMessage.sendMessage();
                }
            }
        });
        llSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msg = "";
                // Regular members (isvip 0) get a dialog whose confirm opens the VIP purchase
                // component. VIP members go straight to the name-check screen.
                if (userInfo.getIsvip() == 0) {
                    new XPopup.Builder(getContext())
                            .dismissOnTouchOutside(false)
                            .asCustom(new GeneralChoiceDialog(getActivity(), "您当前是普通会员，不能提供查询服务，请先开通VIP会员。", new GeneralChoiceDialog.onSaveClickListener() {
                                @Override
                                public void onSaveClickListener() {
                                    CC.obtainBuilder("ComponentUser").setActionName("whowen://user/openVip").build().call();
                                }
                            }))
                            .show();
                } else {
                    CC.obtainBuilder("ComponentMain").setActionName("whowen://main/checkTheName").build().callAsync();
                }
            }
        });
        return headerView;
    }

    private View getFooterView() {
        View footerView = View.inflate(getActivity(), R.layout.item_footer_check_the_name_details1, null);
        return footerView;
    }

    private View getEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyImage = emptyView.findViewById(R.id.empty_image);
        emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂无数据");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.empty_img));
        return emptyView;
    }

    private void loadMore() {
        // The listener is attached again after each adapter build. Every load-more request asks
        // the presenter for a page with the refresh flag set to false.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.getRecommend(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_the_query;
    }


    @Override
    protected void initListener() {
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh clears msg and sets page back to 1 before requesting with the
                // refresh flag set to true.
                msg = "";
                page = 1;
                mPresenter.getRecommend(true);
            }
        });
    }

    @Override
    protected void refreshData() {
        mView.showLoading();
        mPresenter.getUserInfo();
    }

    @Override
    public ITheQueryContract.Presenter createPresenter() {
        return new TheQueryPresenter(getActivity());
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

    @Override
    public void finishRefresh() {
        refreshView.finishRefresh(true);
    }

    @Override
    public void setNewData(List<TheQueryBean> list) {
        // A new list replaces data and rebuilds the adapter with load-more reattached. Later pages
        // are added through loadMoreData and do not rebuild anything.
        data = list;
        initAdapter();
        loadMore();
    }

    @Override
    public void loadMoreData(List<TheQueryBean> list) {
        adapter.addData(list);
    }

    @Override
    public void operaLoadMore(List<TheQueryBean> list) {
        // A page shorter than limit ends paging. With limit 10, a page of 7 rows calls loadMoreEnd
        // and stops further requests. A page of 10 calls loadMoreComplete and moves page from 1 to
        // 2.
        if (list.size() < limit) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
            page++;
        }
    }

    @Override
    public void setUserInfo(UserBean userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats null and "" alike. A new fragment (msg still null) reloads,
        // while a non-empty msg from an event skips the reload until a click or refresh clears it.
        if (TextUtils.isEmpty(msg)){
            mPresenter.getUserInfo();
        }
    }

    @Override
    public void setStartIntent() {
        // Opens the same name-check screen that the header search gives VIP members.
        CC.obtainBuilder("ComponentMain").setActionName("whowen://main/checkTheName").build().callAsync();
    }

    @Override
    public ITheQueryContract.View createView() {
        return this;
    }

    /**
     * This replaces the host activity set in initView. Passing null makes the header user button
     * do nothing, because its click checks for null.
     */
    public void setSendMessage(SendMessageCommunitor sendMessage) {
        this.sendMessage = sendMessage;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MessageEventBus(MessageEvent event) {
        // Every event replaces msg, whether or not it carries a like count.
        msg = event.msg;
        // A number of -1 means the event carries no like count. Any other value replaces the
        // clicked item's count and redraws the list; before any click there is no item to update.
        if (event.number != -1 && item != null) {
            item.theQueryAllBean.setLike(event.number);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
