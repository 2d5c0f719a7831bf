package cn.solvavan.app.ui.activity;

import android.content.Context;
import android.content.Intent;

/**
 * Web page screen (help pages, advert links): the agreement screen's WebView page, under its own
 * name and binding.
 */
public class WebActivity extends AgreeMentActivity {

    public static void launch(Context context, String url) {
        Intent starter = new Intent(context, WebActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }
}
