/*
 * Binds website-letter list entries to list rows. The constructor resolves three colors from
 * resources once. convert then fills one row from one entry: it sets the content and the formatted
 * send date, and passes the state to applyStateColor, which picks the text colors. The entry is
 * only read through its getters and never changed.
 */
package cn.solvavan.app.adapter;

import android.app.Activity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.util.DateImageUtil;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;

import java.util.List;

public class WebsiteLetterAdapter extends BaseListAdapter<WebsiteLetterBean.DataEntity.ListEntity> {
    private Activity activity;
    /**
     * Resolved once in the constructor, so binding a row reuses these int colors instead of
     * reading resources each time.
     */
    private final int blackColor;
    private final int transparentGrayColor;
    private final int mainColor;


    public WebsiteLetterAdapter(Activity activity, List<WebsiteLetterBean.DataEntity.ListEntity> listEntities, int layoutId) {
        super(activity, listEntities, layoutId);
        this.activity = activity;
        blackColor = this.activity.getResources()
                .getColor(R.color.black);
        transparentGrayColor = this.activity.getResources()
                .getColor(R.color.transparent_gray);
        mainColor = this.activity.getResources()
                .getColor(R.color.main_color);
    }

    /**
     * Finds the row's views by id in the layout given to the constructor, so that layout must hold
     * these ids, each on a view of the cast type, or the cast throws ClassCastException.
     */
    @Override
    public void convert(ViewHolder viewHolder, WebsiteLetterBean.DataEntity.ListEntity listBean) {
        TextView tvContent = (TextView) viewHolder.findView(R.id.tv_content);
        TextView tvDate = (TextView) viewHolder.findView(R.id.tv_date);
        TextView tvRead = (TextView) viewHolder.findView(R.id.tv_read);
        RelativeLayout rlItem = (RelativeLayout) viewHolder.findView(R.id.rl_item);

        String content = listBean.getContent();
        String sendDate = listBean.getSendDate();
        String state = listBean.getState();
        // Every field is set, empty ones too, so a recycled row keeps nothing of an earlier item.
        tvContent.setText(content);
        tvDate.setText(DateImageUtil.formatDateTime(sendDate));
        applyStateColor(tvContent, tvDate, tvRead, state);
    }

    /**
     * State "0" shows the content in black; any other value, an empty one too, greys it. The date
     * is grey in both cases.
     */
    private void applyStateColor(TextView tvContent, TextView tvDate, TextView tvRead, String state) {

        // The literal is the receiver, so a null state takes the grey branch instead of throwing.
        if ("0".equals(state)) {
            tvContent.setTextColor(blackColor);
            tvDate.setTextColor(transparentGrayColor);
        } else {
            tvContent.setTextColor(transparentGrayColor);
            tvDate.setTextColor(transparentGrayColor);

        }

    }


}
