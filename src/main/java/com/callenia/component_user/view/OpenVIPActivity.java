/*
 * Shows a list of paid membership plans and lets the user buy the selected one with WeChat Pay or
 * Alipay. refreshData asks the presenter for the plans. setDataToUi stores them, preselects the
 * first and builds the adapter, whose click listener keeps item, lastPosition and the selection
 * flags in step. The pay button reads item and the shared payType field to ask the presenter for
 * an order, and payCallBack routes the order data to wxPay or aliPay. Both payment paths report
 * back through the single callBack field, which shows the outcome to the user.
 */
package com.callenia.component_user.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.common_base.fastpay.FastPay;
import com.callenia.common_base.fastpay.FastPayCallBack.FastPayCallBack;
import com.callenia.common_base.fastpay.alipay.AliPay;
import com.callenia.common_base.fastpay.alipay.AliPayInfoImpli;
import com.callenia.common_base.fastpay.wxpay.WXPay;
import com.callenia.common_base.fastpay.wxpay.WXPayInfoImpli;
import com.callenia.common_base.model.usermodel.OpenVIPBean;
import com.callenia.common_base.model.usermodel.WeChatPayInfo;
import com.callenia.common_base.widget.dialog.GeneralChoiceDialog1;
import com.callenia.component_user.R;
import com.callenia.component_user.adapter.OpenVIPAdapter;
import com.callenia.component_user.contract.IOpenVIPContract;
import com.callenia.component_user.presenter.OpenVIPPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppToastMgr;
import com.jingewenku.abrahamcaijin.commonutil.klog.KLog;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class OpenVIPActivity extends BaseMvpActivity<IOpenVIPContract.View, IOpenVIPContract.Presenter> implements IOpenVIPContract.View {


    private ImageView ivBack;
    private RecyclerView rvServiceList;
    private RelativeLayout rlWeChat;
    private ImageView ivWeChat;
    private RelativeLayout rlPayTreasure;
    private ImageView ivPayTreasure;
    private TextView tvPayTheAmount;

    /**
     * Payment method chosen by the two selectable rows; only "wxpay" and "alipay" are ever
     * assigned, and payCallBack switches on the same two values.
     */
    private String payType = "wxpay";

    @Override
    protected void refreshData() {
        // The loading view is shown before the request; loadFinish and showNetError below are the
        // contract methods that switch to the content or error view.
        showLoading();
        mPresenter.getSetMealList();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets payType and swaps both check icons, so after any tap the icons
                // match the field.
                payType = "wxpay";
                ivWeChat.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
                ivPayTreasure.setImageDrawable(getResources().getDrawable(R.mipmap.no_checked));
            }
        });

        rlPayTreasure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "alipay";
                ivWeChat.setImageDrawable(getResources().getDrawable(R.mipmap.no_checked));
                ivPayTreasure.setImageDrawable(getResources().getDrawable(R.mipmap.checked));
            }
        });

        tvPayTheAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // item is first set in setDataToUi, so it stays null until the plan list has
                // loaded; until then there is nothing to pay for.
                if (item == null) {
                    return;
                }
                // Only WeChat Pay is gated on the app being installed, while Alipay orders go
                // straight to the presenter; in both cases the plan id is turned into a string by
                // concatenation.
                if (payType.equals("wxpay")) {
                    if (!isWeixinAvilible(getContext())) {
                        AppToastMgr.Toast(OpenVIPActivity.this, "你还没有安装微信！！！");
                        return;
                    }
                    mPresenter.orderToWeChatPay(item.getId() + "", payType);
                } else if (payType.equals("alipay")) {
                    mPresenter.orderAliPay(item.getId() + "", payType);
                }
            }
        });


    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        // setNavigationBarColor exists only from Lollipop (API 21), so older devices keep their
        // default navigation bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        ivBack = findViewById(R.id.iv_back);
        rvServiceList = findViewById(R.id.rv_service_list);
        rlWeChat = findViewById(R.id.rl_we_chat);
        ivWeChat = findViewById(R.id.iv_we_chat);
        rlPayTreasure = findViewById(R.id.rl_pay_treasure);
        ivPayTreasure = findViewById(R.id.iv_pay_treasure);
        tvPayTheAmount = findViewById(R.id.tv_pay_the_amount);

        // Runs after the view lookups because the presenter is given rvServiceList to configure;
        // it also needs mPresenter to exist by the time initView is called.
        initRecyclerView();

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_v_i_p;
    }

    @Override
    public IOpenVIPContract.Presenter createPresenter() {
        return new OpenVIPPresenter(this);
    }

    @Override
    public IOpenVIPContract.View createView() {
        return this;
    }


    private OpenVIPAdapter adapter;
    private List<OpenVIPBean> data;


    private void initRecyclerView() {
        mPresenter.initRecycler(rvServiceList);
    }

    /**
     * Plan the pay button will buy: null until setDataToUi runs, then the first plan, then
     * whichever row was tapped last.
     */
    private OpenVIPBean item;

    /**
     * Index in data of the currently highlighted row, kept so its flag can be cleared when another
     * row is tapped.
     */
    private int lastPosition = 0;

    private void initAdapter() {
        // Only index 0 gets its flag set, and flags on the other entries are left as received; the
        // first plan is preselected to match the item chosen in setDataToUi.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0)
                data.get(i).setSelect(true);
        }
        lastPosition = 0;
        adapter = new OpenVIPAdapter(R.layout.item_open_vip, data);
        rvServiceList.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped plan replaces item, so the pay button buys what is highlighted, and
                // its price is written into the button label.
                item = (OpenVIPBean) adapter.getItem(position);
                tvPayTheAmount.setText("支付" + item.getPrice() + "元开通");
                // Example: with row 0 selected, tapping row 2 sets data[2] true and data[0] false,
                // then stores 2. Tapping row 2 again takes the else branch and only re-sets it.
                // notifyDataSetChanged then redraws every row, so the old highlight disappears.
                if (lastPosition != -1 && lastPosition != position) {
                    data.get(position).setSelect(true);
                    data.get(lastPosition).setSelect(false);
                } else {
                    data.get(position).setSelect(true);
                }
                lastPosition = position;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void loadFinish() {
        showContentView();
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
    public void payCallBack(WeChatPayInfo mWeChatPayInfo, String orderInfo, String payType) {
        // Only the WeChat fields are used for "wxpay" and only the order string for "alipay"; any
        // other payType value does nothing.
        switch (payType) {
            case "wxpay":
                wxPay(mWeChatPayInfo);
                break;
            case "alipay":
                aliPay(orderInfo);
                break;
        }
    }

    @Override
    public void setDataToUi(List<OpenVIPBean> data) {
        this.data = data;
        // The list must hold at least one plan, since the first entry is read without a size
        // check. It becomes the default purchase, and its price fills the pay button before the
        // adapter is built.
        item = data.get(0);
        tvPayTheAmount.setText("支付" + item.getPrice() + "元开通");
        this.initAdapter();
    }

    @Override
    public void onBackActivity() {
        finish();
    }

    /**
     * 判断是否安装微信
     */
    public static boolean isWeixinAvilible(Context context) {
        // Scans every installed package and returns true on the first exact match of the
        // hard-coded package name; a null list or no match gives false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }

        return false;
    }


    /**
     * 微信
     */
    private void wxPay(WeChatPayInfo mWeChatPayInfo) {
        //appid  换成你的appid
        WXPay instance = WXPay.getInstance(this, "YOUR_WECHAT_APP_ID");
        // Copies the order fields from the presenter's WeChatPayInfo into the request object,
        // converting the timestamp to a string by concatenation.
        WXPayInfoImpli wxPayInfoImpli = new WXPayInfoImpli();
        //appid  换成你的appid
        wxPayInfoImpli.setAppid("YOUR_WECHAT_APP_ID");
        wxPayInfoImpli.setNonceStr(mWeChatPayInfo.getNonceStr());
        wxPayInfoImpli.setPackageValue(mWeChatPayInfo.getPackageValue());
        wxPayInfoImpli.setPartnerid(mWeChatPayInfo.getPartnerId());
        wxPayInfoImpli.setPrepayId(mWeChatPayInfo.getPrepayId());
        wxPayInfoImpli.setSign(mWeChatPayInfo.getSign());

        wxPayInfoImpli.setTimestamp(mWeChatPayInfo.getTimestamp() + "");

        // The result comes back through the shared callBack, the same handler the Alipay path
        // uses.
        instance.fastPay(OpenVIPActivity.this, wxPayInfoImpli, callBack);
    }

    /**
     * 支付宝
     */
    private void aliPay(String mAliPayInfo) {
        AliPay aliPay = new AliPay();
        // Alipay needs only the order string; FastPay.pay hands it to AliPay together with the
        // shared callBack.
        AliPayInfoImpli aliPayInfoImpli = new AliPayInfoImpli();
        aliPayInfoImpli.setOrderInfo(mAliPayInfo);
        FastPay.pay(aliPay, OpenVIPActivity.this, aliPayInfoImpli, callBack);
    }

    /**
     * Single result handler for both payment methods: success and failure each show a dialog that
     * cannot be dismissed by tapping outside it, cancel shows a short toast, and loading does
     * nothing.
     */
    FastPayCallBack callBack = new FastPayCallBack() {
        @Override
        public void success() {

            new XPopup.Builder(OpenVIPActivity.this)
                    .dismissOnTouchOutside(false)
                    .asCustom(new GeneralChoiceDialog1(OpenVIPActivity.this, "恭喜您，支付成功！", new GeneralChoiceDialog1.onSaveClickListener() {
                        @Override
                        public void onSaveClickListener() {
                            // Confirming the success dialog closes this page.
                            finish();
                        }
                    }))
                    .show();
            KLog.e("支付成功");
        }

        @Override
        public void faild() {
            new XPopup.Builder(OpenVIPActivity.this)
                    .dismissOnTouchOutside(false)
                    .asCustom(new GeneralChoiceDialog1(OpenVIPActivity.this, "支付失败，请重新购买！", new GeneralChoiceDialog1.onSaveClickListener() {
                        // The listener does nothing, so the user stays on this page and can pay
                        // again.
                        @Override
                        public void onSaveClickListener() {

                        }
                    }))
                    .show();
            KLog.e("支付失败");
        }

        @Override
        public void cancel() {
            KLog.e("支付取消");
            Toast.makeText(getContext(), "支付取消", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void loading() {

        }

    };

}
