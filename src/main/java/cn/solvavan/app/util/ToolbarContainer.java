/*
 * Builds a full-size FrameLayout that holds an inflated content layout with a toolbar layered
 * above it. The content gets a top margin of the theme's action bar height, or 0 when the theme
 * sets windowActionBarOverlay. setToolbarVisibility later changes that margin. The constructor
 * order matters: root first, then content, then toolbar.
 */
package cn.solvavan.app.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.bagechuxing.app.R;

public class ToolbarContainer {
    /**
     * Indices 0 and 1 read from the TypedArray below refer to these two attrs in this order.
     */
    private static int[] attrs = {R.attr.windowActionBarOverlay, R.attr.actionBarSize};
    private Context context;
    private FrameLayout root;
    private View content;
    private Toolbar toolbar;
    private LayoutInflater inflater;

    public ToolbarContainer(Context context, int contentLayout) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);

        initRoot();
        // The content is added before the toolbar, so the FrameLayout draws the toolbar on top of
        // it.
        addContent(contentLayout);
        initToolbar();
    }

    //初始化parent
    private void initRoot() {
        root = new FrameLayout(context);
        ViewGroup.LayoutParams parentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(parentParams);
    }

    //添加Content视图
    private void addContent(int contentLayout) {
        // Inflated without a parent, so the layout params of the XML root are dropped;
        // buildContentParams supplies them.
        content = inflater.inflate(contentLayout, null);
        content.setFitsSystemWindows(true);

        FrameLayout.LayoutParams contentParams = buildContentParams();
        root.addView(content, contentParams);
    }

    @NonNull
    private FrameLayout.LayoutParams buildContentParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        boolean overlay = ta.getBoolean(0, false);
        // getDimension returns pixels, so 56dp at density 2 gives a top margin of 112. The default
        // height is used when the theme lacks actionBarSize.
        int actionBarSize = (int) ta.getDimension(1, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
        ta.recycle();
        params.topMargin = overlay ? 0 : actionBarSize;

        return params;
    }

    private void initToolbar() {
        // Inflating with root attaches the toolbar layout and returns root, so findViewById
        // searches the whole tree.
        View view = inflater.inflate(R.layout.layout_toolbar, root);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * GONE gives the toolbar's space back to the content. INVISIBLE hides the toolbar but keeps
     * the gap. Any other value restores the margin to the action bar height, or to 0 in overlay
     * mode.
     */
    public void setToolbarVisibility(int v) {

        if (v == View.GONE) {
            // The cast holds because addContent added the content with FrameLayout.LayoutParams.
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();
            contentParams.topMargin = 0;
            content.setLayoutParams(contentParams);
            if (toolbar != null) {
                toolbar.setVisibility(v);
            }
        } else if (v == View.INVISIBLE) {

            if (toolbar != null) {
                toolbar.setVisibility(v);
            }
        } else {
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) content.getLayoutParams();

            // The same theme lookup as buildContentParams, so a restored margin matches the first
            // layout.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
            boolean overlay = ta.getBoolean(0, false);
            int actionBarSize = (int) ta.getDimension(1, (int) context.getResources().getDimension(R.dimen.abc_action_bar_default_height_material));
            ta.recycle();
            // As when built: in overlay mode the content starts at the top, under the toolbar.
            contentParams.topMargin = overlay ? 0 : actionBarSize;
            content.setLayoutParams(contentParams);

            toolbar.setVisibility(v);
        }
    }
}
