/*
 * Displays one invoice record passed in by start as the invoice_item extra. onCreate binds the
 * views, reads the record back and calls fillData. fillData copies each non-empty field into its
 * input; a null or empty field leaves that input as the layout defines it.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.InvoiceListBean;

import com.zalleria.library.view.ClearableEditText;

public class InvoiceDetailActivity extends BaseActivity {

  public static void start(Activity activity, InvoiceListBean.DataEntity.ListEntity item) {
    Intent i = new Intent(activity, InvoiceDetailActivity.class);
    // The key must match the one read back in onCreate.
    i.putExtra("invoice_item", item);
    activity.startActivity(i);
  }

  private InvoiceListBean.DataEntity.ListEntity invoice;

  @BindView(R.id.et_invoice_detail_money) ClearableEditText etInvoiceDetailMoney;
  @BindView(R.id.et_invoice_detail_name) ClearableEditText etInvoiceDetailName;
  @BindView(R.id.et_invoice_detail_email_adress) ClearableEditText etInvoiceDetailEmailAdress;
  @BindView(R.id.et_invoice_detail_zipcode) ClearableEditText etInvoiceDetailZipcode;
  @BindView(R.id.et_invoice_detail_contact_man) ClearableEditText etInvoiceDetailContactMan;
  @BindView(R.id.et_invoice_detail_mobile) ClearableEditText etInvoiceDetailMobile;
  @BindView(R.id.et_invoice_detail_status) ClearableEditText etInvoiceDetailStatus;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invoice_detail);
    ButterKnife.bind(this);
    // Reads the same invoice_item key written by start and casts it back; fillData depends on this
    // value.
    invoice = (InvoiceListBean.DataEntity.ListEntity) getIntent().getExtras().get("invoice_item");
    fillData();
  }

  private void fillData() {
    String money = invoice.getMoney();
    String address = invoice.getAddress();
    String isopen = invoice.getIsopen();
    String inname = invoice.getInname();
    String mobile = invoice.getMobile();
    String postalCode = invoice.getPostalCode();
    String contacts = invoice.getContacts();

    if (!TextUtils.isEmpty(address)) {
      // The address value is shown in the email-address input.
      etInvoiceDetailEmailAdress.setText(address);
    }

    if (!TextUtils.isEmpty(money)) {
      // Prefixed with the yuan sign, so "12.50" displays as "¥12.50".
      etInvoiceDetailMoney.setText("¥" + money);
    }

    if (!TextUtils.isEmpty(isopen)) {
      // "0" shows the in-application status; any other non-empty value, such as "1", shows the
      // invoiced status.
      if (isopen.equals("0")) {
        etInvoiceDetailStatus.setText("申请中");
      } else {
        etInvoiceDetailStatus.setText("已开发票");
      }
    }

    if (!TextUtils.isEmpty(inname)) {
      etInvoiceDetailName.setText(inname);
    }

    if (!TextUtils.isEmpty(mobile)) {
      etInvoiceDetailMobile.setText(mobile);
    }

    if (!TextUtils.isEmpty(postalCode)) {
      etInvoiceDetailZipcode.setText(postalCode);
    }

    if (!TextUtils.isEmpty(contacts)) {
      etInvoiceDetailContactMan.setText(contacts);
    }
  }
}
