package cn.solvavan.app.fragment;

public class CurrentOrderFragment extends OrderListFragment {

	/**
	 * The order list variant for current orders: it lists orders of status "1".
	 */
	@Override
	public String getOrderStatus() {
		return "1";
	}
}
