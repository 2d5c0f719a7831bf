/*
 * Shows one site message: start puts the list entry into the intent under "item", onCreate reads
 * it back and requests its detail, and loadNetData fills the title and body from the reply. A
 * WebsiteDelListModel sends the request and reports back through loadNetData. It passes the layout
 * id as the callback code, and that is the only code handled.
 */
package cn.solvavan.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.WebsiteLetterBean;
import cn.solvavan.app.bean.WebsiteLetterDetailBean;
import cn.solvavan.app.model.WebsiteDelListModel;
import cn.solvavan.app.util.RequestSigner;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.volley.RequestMap;

public class WebsiteLetterDetailActivity extends BaseActivity implements DataLoadCallback {
  private WebsiteLetterBean.DataEntity.ListEntity item;
  @BindView(R.id.tv_websiteletter_detail) TextView tvWebsiteletterDetail;
  @BindView(R.id.tv_title) TextView titleView;

  public static void start(Context context, WebsiteLetterBean.DataEntity.ListEntity item) {
    Intent intent = new Intent(context, WebsiteLetterDetailActivity.class);
    // The entry travels as an intent extra, so its type must be Serializable or Parcelable for
    // putExtra to accept it.
    intent.putExtra("item", item);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_websiteletter_detail);
    ButterKnife.bind(this);
    Bundle bundle = getIntent().getExtras();
    item =
        (WebsiteLetterBean.DataEntity.ListEntity) bundle.get("item");
    RequestMap requestMap = new RequestMap();
    requestMap.setShowNetDialog(this);
    requestMap.put("messageId", item.getId());
    requestMap.put("type", "0");
    // The token is computed from the map after messageId and type are added, so those entries must
    // be put before this line; a parameter added later would not be part of what signRequest
    // receives.
    requestMap.put("token", RequestSigner.signRequest("bagechuxing/message/detail", requestMap));
    // The layout id doubles as the callback code that loadNetData switches on.
    new WebsiteDelListModel(this, requestMap, R.layout.activity_websiteletter_detail);
  }

  @Override public void loadNetData(Object obj, int callBackCode) {
    switch (callBackCode) {
      case R.layout.activity_websiteletter_detail:
        WebsiteLetterDetailBean bean =
            (WebsiteLetterDetailBean) obj;
        // Only code "10000" counts as success; any other code shows the server's message as a
        // toast.
        if ("10000".equals(bean.getCode())) {
          String title = "";
          String content = "";
          // An empty list or missing data throws here and the catch leaves both views as laid out;
          // an empty title or content likewise leaves the matching view untouched.
          try {
            title = bean.getData().getList().get(0).getTitle();
            content = bean.getData().getList().get(0).getContent();
            if(!TextUtils.isEmpty(title)){
              titleView.setText(title);
            }
            if(!TextUtils.isEmpty(content)){
              tvWebsiteletterDetail.setText(content);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }


        } else {
          toast(bean.getMessage());
        }
        break;
    }
  }
}
