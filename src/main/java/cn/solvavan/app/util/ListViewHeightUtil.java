/*
 * Sets a ListView's height to the total of its rows so it can show every row inside a ScrollView.
 * It measures each adapter row in turn and adds the dividers between them. A ListView without an
 * adapter is left as it is.
 */
package cn.solvavan.app.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Sets the height of a ListView inside a ScrollView to the height of all its rows.
 */
public class ListViewHeightUtil {

    public void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int height = 0;
        for (int i = 0; i < count; i++) {
            View row = adapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sizes, so each row reports its natural
            // height. Rows not laid out to the list's width may measure differently.
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows: three rows of 40 px with a 2 px divider give 120 + 2×2
        // = 124. No rows give 0.
        params.height = height + listView.getDividerHeight() * Math.max(0, count - 1);
        listView.setLayoutParams(params);
    }
}
