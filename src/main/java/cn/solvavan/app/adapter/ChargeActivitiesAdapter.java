/*
 * Shows the recharge activities as cards, plus one trailing card for an amount the user types, and
 * reports each pick to one listener. setData replaces the list and clears the selection.
 * onBindViewHolder writes each card's text and colour from selectedPosition, and wires a click
 * that moves the selection, redraws every card and then calls the listener. Positions below the
 * list size are activities, and the position equal to the size is the own-amount card: with two
 * activities the cards are 0, 1 and 2, and card 2 is the own-amount one.
 */
package cn.solvavan.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bagechuxing.app.R;
import cn.solvavan.app.bean.ChargeActivitiesBean;
import cn.solvavan.app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal cards of the recharge activities (pay an amount, get a present), followed by one
 * card for an amount of the user's own; the selected card is drawn in the main colour.
 */
public class ChargeActivitiesAdapter extends RecyclerView.Adapter<ChargeActivitiesAdapter.CardHolder> {

    /**
     * Told of the card the user picks: an activity with isShowInputBox 0, or the own-amount card
     * with data null and isShowInputBox -1.
     */
    public interface OnActivityItemListener {
        void onItemSelect(ChargeActivitiesBean.DataBean data, int position, int isShowInputBox);
    }

    private final Context context;
    /**
     * The adapter's own list, which setData refills, so later changes to the caller's list do not
     * reach the cards.
     */
    private final List<ChargeActivitiesBean.DataBean> activities = new ArrayList<>();
    private OnActivityItemListener listener;
    /**
     * -1 matches no card, so every card starts black until one is clicked.
     */
    private int selectedPosition = -1;

    public ChargeActivitiesAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list counts as empty and still leaves the own-amount card. The old selection is
     * dropped because its position may now point at a different activity.
     */
    public void setData(List<ChargeActivitiesBean.DataBean> data) {
        activities.clear();
        if (data != null) {
            activities.addAll(data);
        }
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void setOnActivityItemListener(OnActivityItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The extra card is the own-amount one, so the count is never below 1.
        return activities.size() + 1;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(LayoutInflater.from(context).inflate(R.layout.item_charge_activity, parent, false));
    }

    @Override
    public void onBindViewHolder(final CardHolder holder, int position) {
        if (position < activities.size()) {
            ChargeActivitiesBean.DataBean item = activities.get(position);
            holder.payView.setText("充" + AppUtils.formatPrice(item.getPaymoney()) + "元");
            holder.presentView.setText("送" + AppUtils.formatPrice(item.getPresentmoney()) + "元");
        } else {
            holder.payView.setText("其他金额");
            holder.presentView.setText("自行输入");
        }
        // Both states are set on every bind, since a recycled holder may still carry the main
        // colour of the card it showed before.
        int color = context.getResources().getColor(position == selectedPosition ? R.color.main_color : R.color.black);
        holder.payView.setTextColor(color);
        holder.presentView.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, because
                // the holder may have moved since it was bound.
                int clicked = holder.getAdapterPosition();
                selectedPosition = clicked;
                // Redraws every card so the old selection turns black and the new one takes the
                // main colour.
                notifyDataSetChanged();
                if (listener == null) {
                    return;
                }
                if (clicked < activities.size()) {
                    listener.onItemSelect(activities.get(clicked), clicked, 0);
                } else {
                    listener.onItemSelect(null, clicked, -1);
                }
            }
        });
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView payView;
        final TextView presentView;

        CardHolder(View itemView) {
            super(itemView);
            payView = (TextView) itemView.findViewById(R.id.tv_activity_pay);
            presentView = (TextView) itemView.findViewById(R.id.tv_activity_present);
        }
    }
}
