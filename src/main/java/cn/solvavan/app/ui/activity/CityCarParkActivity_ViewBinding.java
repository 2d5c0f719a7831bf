/*
 * Binds the four views that CityCarParkActivity marks with @BindView by looking each one up by id
 * in the source view, and sets them back to null in unbind. findRequiredViewAsType fails when an
 * id is missing or has the wrong view type, and its message names the field. The activity's
 * onCreate can use the fields only after this constructor has run.
 */
package cn.solvavan.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bagechuxing.app.R;

import com.zalleria.library.view.widget.SearcheViewEditText;

public class CityCarParkActivity_ViewBinding<T extends CityCarParkActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CityCarParkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.searchLocation = Utils.findRequiredViewAsType(source, R.id.search_location, "field 'searchLocation'", SearcheViewEditText.class);
    target.lvCitySearch = Utils.findRequiredViewAsType(source, R.id.lv_city_search, "field 'lvCitySearch'", ListView.class);
    target.lvCityCarPark = Utils.findRequiredViewAsType(source, R.id.lv_city_car_park, "field 'lvCityCarPark'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws here instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNodata = null;
    target.searchLocation = null;
    target.lvCitySearch = null;
    target.lvCityCarPark = null;

    this.target = null;
  }
}
