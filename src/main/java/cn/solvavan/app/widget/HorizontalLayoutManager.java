package cn.solvavan.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager that lays a RecyclerView's items out in one horizontal row.
 */
public class HorizontalLayoutManager extends LinearLayoutManager {

    public HorizontalLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }
}
