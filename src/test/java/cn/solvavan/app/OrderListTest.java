/*
 * Exercises the order list screen under Robolectric against the stub backend. One test books a car
 * and checks that a current order's row opens the trip screen, while a finished order's row on the
 * second tab opens the order detail screen. The other seeds eleven finished orders and checks
 * paging with pull-up and the reset with pull-down. The helpers read rows straight from the
 * fragment's list adapter rather than from laid-out views.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.fragment.OrderListFragment;
import cn.solvavan.app.ui.activity.OrderDetailActivity;
import cn.solvavan.app.ui.activity.OrderLineDetailActivity;
import cn.solvavan.app.ui.activity.OrderListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The order list: current and past orders in two tabs, paged. */
public class OrderListTest extends OrderTestBase {

  @Test
  public void tabsShowCurrentAndPastOrdersAndOpenThem() throws Exception {
    book();
    Activity list = open(OrderListActivity.class);
    // The list loads asynchronously, so rows are polled until the booked order is in the adapter.
    waitFor(() -> rows(list) == 1);
    assertEquals("待取", text(list, 0, R.id.tv_car_start_status));
    assertEquals("北汽EU5/京A·D1001", text(list, 0, R.id.tv_car_type));
    tapRow(list, 0);
    assertEquals(OrderLineDetailActivity.class, next(list).getClass());

    tap(list, R.id.rbtn_already_order);
    // The status check tells the past-orders row apart from the current row that the list held
    // before the tab switch.
    waitFor(() -> rows(list) == 1 && "完成".equals(text(list, 0, R.id.tv_car_start_status)));
    tapRow(list, 0);
    assertEquals(OrderDetailActivity.class, next(list).getClass());
  }

  @Test
  public void pastOrdersComeTenAPageAndRefreshFromTheFirst() {
    JsonArray orders = server.data.getAsJsonArray("orders");
    // Ten copies of the first stored order, with ids 2 to 11, give the past tab eleven orders: a
    // first page of ten and a second page of one.
    for (int i = 2; i <= 11; i++) {
      // deepCopy gives each copy its own JSON object, so setting its id leaves the original order
      // unchanged.
      JsonObject past = orders.get(0).getAsJsonObject().deepCopy();
      past.addProperty("id", String.valueOf(i));
      orders.add(past);
    }
    Activity list = open(OrderListActivity.class);
    tap(list, R.id.rbtn_already_order);
    waitFor(() -> rows(list) == 10);
    OrderListFragment history = fragment(list);
    PullToRefreshListView view = list.findViewById(R.id.refresh_order_list);
    // Pull-up asks for the next page, and its one order brings the list to 11 rows.
    history.onPullUpToRefresh(view);
    waitFor(() -> rows(list) == 11);
    history.onPullUpToRefresh(view);
    waitFor(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
    // Pull-down reloads from the first page, so the list drops back to the ten rows of page one.
    history.onPullDownToRefresh(view);
    waitFor(() -> rows(list) == 10);
  }

  /**
   * The cast fails if the fl_content container holds a fragment of another type.
   */
  private static OrderListFragment fragment(Activity list) {
    return (OrderListFragment) ((OrderListActivity) list).getSupportFragmentManager()
        .findFragmentById(R.id.fl_content);
  }

  private static ListView listView(Activity list) {
    View view = fragment(list).getView();
    // Returns null until the fragment's view exists, which lets rows report zero while the screen
    // is still building.
    return view == null ? null : ((PullToRefreshListView) view.findViewById(R.id.refresh_order_list)).getRefreshableView();
  }

  private static int rows(Activity list) {
    ListView view = listView(list);
    ListAdapter adapter = view == null ? null : view.getAdapter();
    // The ListView's adapter counts header and footer views as items, so they are subtracted to
    // leave only orders; for example, 12 items with one header and one footer are 10 orders.
    return adapter == null ? 0 : adapter.getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
  }

  private static View row(Activity list, int position) {
    ListView view = listView(list);
    // The row is built fresh from the adapter, offset past the header views, so position 0 is the
    // first order; no view is passed in for reuse.
    return view.getAdapter().getView(position + view.getHeaderViewsCount(), null, view);
  }

  private static String text(Activity list, int position, int id) {
    return ((TextView) row(list, position).findViewById(id)).getText().toString();
  }

  private static void tapRow(Activity list, int position) {
    // Taps the row's rl_item view directly instead of performing a ListView item click.
    tap(row(list, position).findViewById(R.id.rl_item));
  }
}
