/*
 * Hosts three main screens as tabs switched by three radio buttons, keeping all three fragments
 * added to one container and only showing or hiding them. initView builds the fragment list, adds
 * the fragments or recovers them after a restore, and shows the first tab if its button starts
 * checked. After that, the click listeners and sendMessage switch tabs by calling
 * showFrgmAtPosition with an index from 0 to 2. fglist is the shared state: its order must match
 * the button indexes and the "tab" + i tags.
 */
package com.callenia.component_main.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.callenia.common_base.base.BaseMvpActivity;
import com.callenia.component_main.R;
import com.callenia.component_main.contract.IMainContract;
import com.callenia.component_main.presenter.MainPresenter;
import com.jingewenku.abrahamcaijin.commonutil.AppExit2Back;

import java.util.ArrayList;

/**
 * des: 主页面
 */
public class MainActivity extends BaseMvpActivity<IMainContract.View, IMainContract.Presenter> implements IMainContract.View, TheQueryFragment.SendMessageCommunitor {
    private FrameLayout fgContainer;//加载Fragment容器
    private RadioButton mainRbTheQuery;//查
    private RadioButton mainRbExperience;//悟
    private RadioButton mainRbUser;//名
    private FragmentManager fm;
    private FragmentTransaction ft;
    /**
     * Index i holds the fragment tagged "tab" + i, which button i shows; after a restore, its
     * entries are replaced by the instances the fragment manager kept.
     */
    private ArrayList<Fragment> fglist = new ArrayList<>();

    @RequiresApi(api = Build.VERSION_CODES.M)
    @SuppressLint("CheckResult")
    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)//状态栏字体深色
                .init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        }
        fgContainer = (FrameLayout) findViewById(R.id.fg_container);
        mainRbTheQuery = (RadioButton) findViewById(R.id.main_rb_the_query);
        mainRbExperience = (RadioButton) findViewById(R.id.main_rb_experience);
        mainRbUser = (RadioButton) findViewById(R.id.main_rb_user);
        fglist.add(new TheQueryFragment());
        fglist.add(new ExperienceFragment());
        fglist.add(new UserFragment());
        fm = getSupportFragmentManager();
        // All three fragments are added once in a single transaction, so switching tabs only shows
        // or hides them and each keeps its state. After a restore the fragment manager already
        // holds them under their tags, and those are used instead.
        ft = fm.beginTransaction();
        for (int i = 0; i < fglist.size(); i++) {
            Fragment restored = fm.findFragmentByTag("tab" + i);
            if (restored != null) {
                // Keeps the restored instance so that later show and hide calls act on fragments
                // the manager really holds, not on the new unattached ones created above.
                fglist.set(i, restored);
            } else {
                ft.add(R.id.fg_container, fglist.get(i), "tab" + i);
            }
        }
        // commit only schedules the transaction; the show and hide transactions below are queued
        // after it and run in order, so the fragments are added before they are shown or hidden.
        ft.commit();
        // If the first button does not start checked, no show or hide runs here until a button is
        // clicked.
        if (mainRbTheQuery.isChecked()) {
            showFrgmAtPosition(0);
        }
    }


    /**
     * 显示指定位置的Fragment，隐藏其余的Fragment
     *
     * @param position Fragment所在位置
     */
    public void showFrgmAtPosition(int position) {
        // Commits one transaction per fragment: for position 1 it hides 0, shows 1 and hides 2,
        // and a position outside 0 to 2 hides all three.
        for (int i = 0, j = fglist.size(); i < j; i++) {
            if (i == position) {
                getSupportFragmentManager().beginTransaction().show(fglist.get(i)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(fglist.get(i)).commit();
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void initListener() {
        // The buttons map to list indexes 0, 1 and 2, in the order the fragments were added.
        mainRbTheQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFrgmAtPosition(0);
            }
        });
        mainRbExperience.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFrgmAtPosition(1);
            }
        });
        mainRbUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFrgmAtPosition(2);
            }
        });
    }

    @Override
    public IMainContract.Presenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public IMainContract.View createView() {
        return this;
    }

    //切换到用户中心
    @Override
    public void sendMessage() {
        // Switching the tab in code does not move the radio selection, so the user button is
        // checked here by hand; setChecked does not fire its click listener, so the tab is not
        // shown a second time.
        showFrgmAtPosition(2);
        mainRbUser.setChecked(true);
    }

    //双击退出
    @Override
    public void onBackPressed() {
        // Back is handed to AppExit2Back.exitApp instead of closing the activity directly.
        AppExit2Back.exitApp(this);
    }

    @Override
    public void onBackActivity() {
        finish();
    }

}
