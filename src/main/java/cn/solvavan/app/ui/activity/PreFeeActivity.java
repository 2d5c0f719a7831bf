/*
 * Starts a fee screen for one car list entry. launch stores the entry in the intent as the "item"
 * extra, so the receiving side must read it under that key. The activity is also the listener for
 * the date-selection dialog.
 */
package cn.solvavan.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.GetCanCarListBean;
import cn.solvavan.app.fragment.DateSelcetedDialogFragment;

public class PreFeeActivity extends BaseActivity implements DateSelcetedDialogFragment.OnDateSelectedListener{

    public static void launch(Context context, GetCanCarListBean.DataBean.ListBean listBean){
        Intent intent = new Intent(context, PreFeeActivity.class);
        intent.putExtra("item", listBean);
        context.startActivity(intent);
    }

    @Override
    public void onDateSelected(String date, int type) {

    }
}
