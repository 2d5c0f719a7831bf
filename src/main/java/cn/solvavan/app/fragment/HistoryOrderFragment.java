/*
 * An order list whose getOrderStatus returns "2", the history status.
 */
package cn.solvavan.app.fragment;

/**
 * 历史订单
 */
 public class HistoryOrderFragment extends OrderListFragment {
    @Override
    public String getOrderStatus() {
        return "2";
    }


}
