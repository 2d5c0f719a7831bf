package cn.solvavan.app.adapter;

import android.content.Context;

import cn.bagechuxing.app.R;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of a choice dialog (DialogPlus), one text each; by default the photo choice: 0 take a
 * photo, 1 pick from the gallery, 2 cancel.
 */
public class DialogListAdapter extends BaseListAdapter<String> {

    public DialogListAdapter(Context context) {
        this(context, Arrays.asList("拍照", "从相册选择", "取消"));
    }

    protected DialogListAdapter(Context context, List<String> rows) {
        super(context, rows, R.layout.item_dialog_list);
    }

    @Override
    public void convert(ViewHolder holder, String row) {
        holder.setText(R.id.tv_dialog_item, row);
    }
}
