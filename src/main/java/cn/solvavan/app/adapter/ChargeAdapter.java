package cn.solvavan.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.ChargeBean;

import com.zalleria.library.adapter.BaseListAdapter;
import com.zalleria.library.holder.ViewHolder;

import java.util.List;

/**
 * List adapter of the pay channels: each row shows the channel's icon and name, and the selected
 * row a check mark. The first channel is selected at the start.
 */
public class ChargeAdapter extends BaseListAdapter<ChargeBean> {
    private int selectedPosition = 0;

    public ChargeAdapter(Context context) {
        super(context, null, R.layout.item_charge_way);
    }

    public void setData(List<ChargeBean> channels) {
        setItems(channels);
        notifyDataSetChanged();
    }

    public void setSelected(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, ChargeBean channel) {
    }

    @Override
    public void convertAt(ViewHolder holder, ChargeBean channel, int position) {
        ((ImageView) holder.findView(R.id.iv_charge_icon)).setImageResource(channel.getIcon());
        holder.setText(R.id.tv_charge_name, channel.getName());
        holder.findView(R.id.iv_charge_check)
                .setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
    }
}
