/*
 * Tests the member's messages against messages seeded on the test server. The first test reads one
 * message, deletes one through the delete button in its row and then clears all from the screen's
 * menu after a confirm dialog. After each step it checks both the screen's texts and the server's
 * message array. The second test checks paging of the screen's list and of the plain list fragment
 * in a bare host. rows counts data rows only, and row and find locate views by exact text.
 */
package cn.solvavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import cn.bagechuxing.app.R;
import cn.solvavan.app.fragment.WebsiteLetterFragment;
import cn.solvavan.app.ui.activity.WebsiteLetterActivity;
import cn.solvavan.app.ui.activity.WebsiteLetterDetailActivity;
import com.google.gson.JsonParser;
import com.zalleria.library.fragment.PageListFragment;
import com.zalleria.library.view.pulltorefresh.PullToRefreshListView;
import com.zalleria.library.view.pulltorefresh.internal.PullToRefreshSwipListView;
import commonlibrary.volley.RequestManager;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Messages: the list, one message read, one deleted by its swipe menu, all deleted. */
public class MessageTest extends LoggedInTest {

  private static final String WELCOME = "欢迎加入分时租车，新人优惠券已放入您的账户。";
  private static final String NOTICE = "您的订单已结束，欢迎再次使用。";

  @Test
  public void messagesAreReadAndDeleted() {
    // listed newest first: the notice, a message with no content nor date, the welcome
    server.data.getAsJsonArray("messages").add(JsonParser.parseString("{id: '3', customerId: '1',"
        + " title: '', content: '', sendDate: '', state: ''}"));
    // With the one seeded message, the server now holds three.
    server.data.getAsJsonArray("messages").add(JsonParser.parseString("{id: '2', customerId: '1',"
        + " title: '还车提醒', content: '" + NOTICE + "', sendDate: '2024-05-01 10:52:00', state: '0'}"));
    Activity letters = open(WebsiteLetterActivity.class);
    // Both texts shown means the first load has finished.
    waitFor(() -> texts(letters).contains(WELCOME) && texts(letters).contains(NOTICE));
    ListView list = ((PullToRefreshSwipListView) letters.findViewById(R.id.swip_list))
        .getRefreshableView();

    View welcome = row(list, WELCOME);
    // Clicks the row at its own list position, as a tap would.
    list.performItemClick(welcome, list.getPositionForView(welcome), 0);
    Activity detail = next(letters);
    assertEquals(WebsiteLetterDetailActivity.class, detail.getClass());
    waitFor(() -> texts(detail).contains("欢迎使用"));
    assertTrue(texts(detail).contains(WELCOME));

    // the empty message takes the notice's row, and shows neither its content nor its date
    find(row(list, NOTICE), "删除").performClick();
    waitFor(() -> !texts(letters).contains(NOTICE));
    assertFalse(texts(letters).contains("2024-05-01 10:52"));
    assertTrue(texts(letters).contains(WELCOME));
    // One of the three messages is gone on the server too.
    assertEquals(2, server.data.getAsJsonArray("messages").size());

    // Deleting all goes through the menu item and then the confirm dialog's right button.
    shadowOf(letters).clickMenuItem(R.id.action_web_site);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    waitFor(() -> letters.findViewById(R.id.ndv_website_nodata).getVisibility() == View.VISIBLE);
    assertFalse(texts(letters).contains(WELCOME));
    assertEquals(0, server.data.getAsJsonArray("messages").size());
  }

  @Test
  public void pagesFollowOnAndComingBackReloadsTheFirst() {
    // Adds ids 2 to 12, eleven messages, which with the seeded one make twelve: a first page of 10
    // rows and a second of 2.
    for (int i = 2; i <= 12; i++) {
      server.data.getAsJsonArray("messages").add(JsonParser.parseString("{id: '" + i
          + "', customerId: '1', title: '通知', content: '通知" + i + "', sendDate: '2024-05-01 10:00:00', state: '0'}"));
    }
    ActivityController<WebsiteLetterActivity> screen = start(WebsiteLetterActivity.class,
        new Intent(app(), WebsiteLetterActivity.class));
    // Calling onPullUpToRefresh directly below loads the next page as a pull-up would.
    waitFor(() -> rows(screen.get().findViewById(R.id.swip_list)) == 10);
    ((PageListFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_content))
        .onPullUpToRefresh(null);
    waitFor(() -> rows(screen.get().findViewById(R.id.swip_list)) == 12);
    // Coming back runs restart; the wait ends once the count leaves 12, and exactly 10 then means
    // the first page was loaded again in place of the two pages.
    screen.pause().stop().restart().start().resume();
    waitFor(() -> rows(screen.get().findViewById(R.id.swip_list)) != 12);
    assertEquals(10, rows(screen.get().findViewById(R.id.swip_list)));

    // the plain list, which no screen shows: pages follow on, and an empty last one keeps them
    FragmentActivity host = open(FragmentActivity.class);
    WebsiteLetterFragment letters = new WebsiteLetterFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, letters).commitNow();
    ListView list = ((PullToRefreshListView) host.findViewById(R.id.refresh_list)).getRefreshableView();
    waitFor(() -> rows(list) == 10);
    letters.onPullUpToRefresh(null);
    waitFor(() -> rows(list) == 12);
    // A one-element array, since the listener lambda cannot change a local int.
    int[] answered = {0};
    RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(r -> answered[0]++);
    letters.onPullUpToRefresh(null);
    // One finished request means the third page, which has no rows, has been answered; the click
    // after it shows the rows loaded before are still there and open their detail.
    waitFor(() -> answered[0] == 1);
    list.performItemClick(list.getChildAt(1), 1, 0);
    assertEquals(WebsiteLetterDetailActivity.class, next(host).getClass());
  }

  /**
   * Counts data rows only, without header and footer views, and 0 while no adapter is set yet.
   */
  private static int rows(View view) {
    ListView list = view instanceof ListView ? (ListView) view
        : ((PullToRefreshSwipListView) view).getRefreshableView();
    return list.getAdapter() == null ? 0
        : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
  }

  /** The list's row that shows the text. */
  private static View row(ListView list, String text) {
    for (int i = 0; i < list.getChildCount(); i++) {
      if (find(list.getChildAt(i), text) != null) {
        return list.getChildAt(i);
      }
    }
    throw new AssertionError("no row shows " + text);
  }

  /**
   * Depth-first search for a TextView whose whole text equals the given text.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), text);
      if (found != null) {
        return found;
      }
    }
    return null;
  }
}
