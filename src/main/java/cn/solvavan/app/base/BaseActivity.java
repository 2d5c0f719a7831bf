/*
 * Base activity that records screen metrics and registers itself with AppManager on creation. It
 * wraps layouts in a toolbar container and reports page start and end to MobclickAgent on resume
 * and pause. setContentView(int) creates the ToolbarContainer and its toolbar, which
 * setToolBarVisible, setToolBarBackground and setTitleBackGroundResource later act on, so those
 * helpers need that call first. Subclasses reshape the toolbar by overriding
 * onCreateCustomToolBar.
 */
package cn.solvavan.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.util.ToolbarContainer;

import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Activity
 */
public class BaseActivity extends SPIBaseActivity {
    protected Activity mContext;
    protected MyApplication application;
    private ProgressDialog netDialog;
    protected int width, height, densityDPI;
    /**
     * getClass() gives the runtime subclass, so each screen is reported under its own simple class
     * name rather than BaseActivity.
     */
    private final String mPageName = getClass().getSimpleName();
    private DisplayMetrics metrics;

    /**
     * toolbar
     */
    public Toolbar toolbar;
    private ToolbarContainer mToolBarHelper;
    private AppManager appManager;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        metrics = new DisplayMetrics();
        // Fills metrics from the default display; width, height and densityDPI are read once here
        // and are not refreshed later.
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        height = metrics.heightPixels;// 获取屏幕高度（像素）
        width = metrics.widthPixels; // 获取屏幕宽度（像素）
        densityDPI = metrics.densityDpi;

        application = (MyApplication) getApplication();


        pRes = getResources();
        // appManager is null on a fresh instance, so each created activity fetches
        // AppManager.getInstance() and adds itself.
        if (appManager == null) {
            appManager = AppManager.getInstance();
        }
        appManager.addActivity(this);
    }

    @Override
    public void setContentView(int layoutId) {
        // A new helper is built on each call from the layout id, and its root, not the bare
        // layout, becomes the content view. The toolbar may be null, so each toolbar step is
        // guarded.
        mToolBarHelper = new ToolbarContainer(this, layoutId);
        toolbar = mToolBarHelper.getToolbar();
        if (toolbar != null) {
            toolbar.setTitle("");
        }
        setContentView(mToolBarHelper.getRoot());
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Runs after setSupportActionBar, so an override sees the toolbar already installed as
            // the action bar.
            onCreateCustomToolBar(toolbar);
        }
        // getSupportActionBar can return null, so the back icon is set only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back);
        }
    }

    public void setToolBarVisible(int visible) {
        mToolBarHelper.setToolbarVisibility(visible);
    }

    /**
     * 设置无toolbar布局文件
     *
     * @param layoutResID
     * @param toolbar     true有toolbar false无toolbar
     */
    public void setContentView(int layoutResID, boolean toolbar) {
        if (toolbar) {
            setContentView(layoutResID);
        } else {
            // This branch skips ToolbarContainer, so mToolBarHelper and toolbar stay null on a
            // fresh activity, and the toolbar helpers below require the true branch.
            super.setContentView(layoutResID);
        }
    }

    public void setRightBtn(int img) {
    }

    public void setLeftToolBarImage(int img) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(img);
        }
    }

    public void setRightBtn(String text) {
    }

    public void setToolBarBackground(int id) {
        toolbar.setBackgroundResource(id);
    }

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists from API 21, so on older devices this method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }

    public void setTitleBackGroundResource(int id) {
        ImageView ivTitle = (ImageView) toolbar.findViewById(R.id.iv_title);
        ivTitle.setImageResource(id);
    }

    /**
     * 用作对toolbar进行定制的地方
     *
     * @param toolbar
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // The default zeroes the start and end content insets so toolbar content reaches the
        // edges; an override replaces this unless it calls super.
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the home/up button, so pressing it finishes this activity and
        // returns true to mark the event handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart pairs with onPageEnd in onPause under the same name, and the resume and
        // pause session calls bracket them the same way.
        MobclickAgent.onPageStart(mPageName);
        //MobclickAgent.onResume方法必须调用
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        //MobclickAgent.onPause方法必须调用
        MobclickAgent.onPause(mContext);

    }

}
