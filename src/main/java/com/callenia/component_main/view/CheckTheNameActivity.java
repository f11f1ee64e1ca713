/*
 * Shows the user's recent name lookups and lets them search a name, open an entry or delete one.
 * initView binds the views and hands the RecyclerView to the presenter before initAdapter attaches
 * an empty adapter, which is then filled through setNewData. getHistoryLatest runs from
 * refreshData and again on every onResume. Deleting is a two-step exchange: the tapped position is
 * kept in location, the presenter is asked to delete by id, and its later setHistoryDelhis
 * callback removes that position. The search icon, the keyboard search key and an item tap all
 * build the same checkTheNameDetails action with a "word" param.
 */
package com.callenia.component_main.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.model.usermodel.CheckTheNameBean;
import com.callenia.common_base.widget.view.LimitInputTextWatcher;
import com.callenia.component_main.R;
import com.callenia.component_main.adapter.CheckTheNameAdapter;
import com.callenia.component_main.contract.ICheckTheNameContract;
import com.callenia.component_main.presenter.CheckTheNamePresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppKeyBoardMgr;

import java.util.ArrayList;
import java.util.List;

public class CheckTheNameActivity extends BaseMvpActivity<ICheckTheNameContract.View, ICheckTheNameContract.Presenter>
        implements ICheckTheNameContract.View {

    private ImageView ivBack;
    private ImageView ivSearch;
    private EditText etInputName;
    private ImageView ivDelete;
    private RecyclerView rvNameList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置导航栏的颜色
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }

        ivBack = findViewById(R.id.iv_back);
        ivSearch = findViewById(R.id.iv_search);
        etInputName = findViewById(R.id.et_input_name);
        ivDelete = findViewById(R.id.iv_delete);
        rvNameList = findViewById(R.id.rv_name_list);

        // This watcher is attached in initView; initListener later adds a second one for the clear
        // icon, so the field carries both.
        etInputName.addTextChangedListener(new LimitInputTextWatcher(etInputName));

        initRecyclerView();

    }

    private void initRecyclerView() {
        // The presenter gets the RecyclerView before initAdapter sets an adapter on it.
        mPresenter.initRecycler(rvNameList);
        initAdapter();
    }

    private CheckTheNameAdapter adapter;

    private void initAdapter() {
        // Starts with an empty list; rows arrive only through setNewData.
        adapter = new CheckTheNameAdapter(R.layout.item_check_the_name, new ArrayList<>());
        rvNameList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter only ever holds CheckTheNameBean items, so the cast matches what
                // setNewData supplies.
                CheckTheNameBean data = (CheckTheNameBean) adapter.getItem(position);

                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main/checkTheNameDetails")
                        .addParam("word",data.getName())
                        .build()
                        .callAsync();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CheckTheNameBean data = (CheckTheNameBean) adapter.getItem(position);
                // Only the iv_shanchu child view starts a delete; clicks on any other child view
                // do nothing.
                if (view.getId() == R.id.iv_shanchu) {

                    // setHistoryDelhis takes no argument, so the row to remove has to be kept
                    // here; location holds only the most recent tap.
                    location = position;
                    mPresenter.getHistoryDelhis(data.getId());
                }
            }
        });

        // Shown by the adapter while its list is empty, for example before the first history load
        // returns.
        adapter.setEmptyView(getEmptyView());
    }

    /**
     *  空布局
     *
     */
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * Inflates a new view on each call and keeps its image and text views in the fields above.
     */
    private View getEmptyView() {
        View emptyView = View.inflate(mActivity, R.layout.view_empty, null);
        emptyImage = emptyView.findViewById(R.id.empty_image);
        emptyText = emptyView.findViewById(R.id.empty_text);
        emptyText.setText("暂无数据");
        emptyImage.setImageDrawable(getResources().getDrawable(R.mipmap.empty_img));

        return emptyView;
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏键盘
                AppKeyBoardMgr.hideInputMethod(CheckTheNameActivity.this);

                // The text is trimmed first, so "  Li  " is sent as "Li"; the action name and key
                // match the item click.
                CC.obtainBuilder("ComponentMain")
                        .setActionName("whowen://main/checkTheNameDetails")
                        .addParam("word",etInputName.getText().toString().trim())
                        .build()
                        .callAsync();
            }
        });

        etInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the clear icon visible only while the field has text, including after a
                // programmatic setText.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        etInputName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    // Only the keyboard's search action is handled; it returns true to consume the
                    // event, and every other action returns false so default handling runs.
                    case EditorInfo.IME_ACTION_SEARCH:
                        //隐藏键盘
                        AppKeyBoardMgr.hideInputMethod(CheckTheNameActivity.this);
                        CC.obtainBuilder("ComponentMain")
                                .setActionName("whowen://main/checkTheNameDetails")
                                .addParam("word",etInputName.getText().toString().trim())
                                .build()
                                .callAsync();

                        return true;
                    default:
                        break;
                }
                return false;
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInputName.setText("");
                // setText("") already fires afterTextChanged, which hides the icon, so this line
                // repeats that step directly.
                ivDelete.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_check_the_name;
    }

    @Override
    public ICheckTheNameContract.View createView() {
        return this;
    }

    @Override
    public ICheckTheNameContract.Presenter createPresenter() {
        return new CheckTheNamePresenter(this);
    }

    @Override
    protected void refreshData() {
        // Shows the loading state before the request so the presenter's loadFinish or showNetError
        // can replace it.
        mView.showLoading();
        mPresenter.getHistoryLatest();
    }

    @Override
    public void onBackActivity() {
        finish();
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
    public void setNewData(List<CheckTheNameBean> data) {
        adapter.setNewData(data);
    }

    private int location;

    @Override
    public void setHistoryDelhis() {
        // Removes the row saved in location, then redraws every row instead of only the removed
        // position.
        adapter.remove(location);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the history each time the screen returns to the foreground, so the list reflects
        // lookups made on the details screen.
        mPresenter.getHistoryLatest();
    }
}
