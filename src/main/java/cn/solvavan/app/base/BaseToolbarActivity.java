/*
 * Abstract base activity on LibraryBaseActivity that records screen metrics and registers itself
 * with AppManager. It routes every setContentView(int) through ToolbarContainer and reports page
 * start and end to MobclickAgent. Unlike BaseActivity, it installs the support action bar and
 * clears toolbar insets before the wrapped root becomes the content view.
 */
package cn.solvavan.app.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;

import cn.bagechuxing.app.R;
import cn.solvavan.app.MyApplication;
import cn.solvavan.app.util.ToolbarContainer;

import com.zalleria.library.Activity.LibraryBaseActivity;
import com.zalleria.library.manager.AppManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 基类Activity
 */
public abstract class BaseToolbarActivity extends LibraryBaseActivity {
    protected Activity activity;
    protected MyApplication application;
    protected int screenWidth, screenHeight, screenDensity;
    /**
     * Taken from the runtime subclass, so analytics names each screen by its own class.
     */
    private final String pageName = getClass().getSimpleName();
    private DisplayMetrics metrics;

    /**
     * toolbar
     */
    public Toolbar toolbar;
    private ToolbarContainer toolbarHelper;
    private AppManager appManager;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;// 获取屏幕高度（像素）
        screenWidth = metrics.widthPixels; // 获取屏幕宽度（像素）
        screenDensity = metrics.densityDpi;

        application = (MyApplication) getApplication();


        pRes = getResources();
        if (appManager == null) {
            appManager = AppManager.getInstance();
        }
        appManager.addActivity(this);
    }

    @Override
    public void setContentView(int layoutId) {
        toolbarHelper = new ToolbarContainer(this, layoutId);
        toolbar = toolbarHelper.getToolbar();
        if (toolbar != null) {
            toolbar.setTitle("");
            // Here the action bar and insets are set before the root is installed.
            // setToolbarContentInsets is public, so a subclass override changes the insets of
            // every toolbar this class sets up.
            setSupportActionBar(toolbar);
            setToolbarContentInsets(toolbar);
        }
        setContentView(toolbarHelper.getRoot());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.btn_back);
        }
    }

    public void setToolBarVisible(int visible) {
        // toolbarHelper exists only after setContentView(int), so call this afterwards.
        toolbarHelper.setToolbarVisibility(visible);
    }

    public void setToolbarContentInsets(Toolbar toolbar) {
        toolbar.setContentInsetsRelative(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home/up button closes the activity and the event is consumed.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and session resume here pair with page end and session pause in onPause.
        MobclickAgent.onPageStart(pageName);
        //MobclickAgent.onResume方法必须调用
        MobclickAgent.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        //MobclickAgent.onPause方法必须调用
        MobclickAgent.onPause(activity);

    }

}
