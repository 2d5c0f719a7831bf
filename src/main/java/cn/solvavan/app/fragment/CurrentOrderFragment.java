package cn.solvavan.app.fragment;

public class CurrentOrderFragment extends OrderListFragment {

	/**
	 * The order list variant that reports "1" as its refresh marker.
	 */
	@Override
	public String notifyRefreshEnd() {
		return "1";
	}
}
