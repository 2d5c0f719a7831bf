/*
 * Collects an invoice request and submits it to the server: amount, company name, contact, courier
 * address, postal code and phone. On creation it asks the server for the remaining amount that can
 * be invoiced, stores it in maxMoney and shows it in the amount hint. On submit, validateInput
 * copies every input into the string fields, the amount is checked against maxMoney, and a signed
 * request is sent. Both responses come back through loadNetData, which tells them apart by the
 * request code each model was given.
 */
package cn.solvavan.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.ApplayMoneyCountBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.model.ApplyInvoiceModel;
import cn.solvavan.app.model.ApplyMoneyCountModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.MaterialRippleLayout;

import com.zalleria.library.view.ClearableEditText;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.util.TextLimitWatcher;
import commonlibrary.volley.RequestMap;

public class ApplyInvoiceActivity extends BaseActivity implements DataLoadCallback {
	@BindView(R.id.et_invoice_money)
	ClearableEditText etInvoiceMoney;
	@BindView(R.id.et_invoice_name)
	ClearableEditText etInvoiceName;
	@BindView(R.id.et_findpwd_inputpwd)
	ClearableEditText etFindpwdInputpwd;
	@BindView(R.id.et_email_adress)
	ClearableEditText etEmailAdress;
	@BindView(R.id.et_zipcode)
	ClearableEditText etZipcode;
	@BindView(R.id.et_contact_man)
	ClearableEditText etContactMan;
	@BindView(R.id.et_mobile)
	ClearableEditText etMobile;
	@BindView(R.id.ripple_findpwd_confrim)
	MaterialRippleLayout rippleFindpwdConfrim;
	/**
	 * These are filled from the inputs by validateInput on each submit, then read when the request
	 * is built.
	 */
	private String invoiceMoney;
	private String invoiceName;
	private String contactMan;
	private String emailAddress;
	private String zipcode;
	private String mobile;
	/**
	 * Remaining amount that can be invoiced. It stays "0" until the surplus response arrives, so
	 * until then any positive amount is rejected.
	 */
	private String maxMoney = "0";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_invoice);
		ButterKnife.bind(this);
		// Each watcher gets its own limit argument: 50 for the company name, 100 for the address,
		// 10 for the contact.
		etInvoiceName.addTextChangedListener(new TextLimitWatcher(this, etInvoiceName, null, 50, null));
		etEmailAdress.addTextChangedListener(new TextLimitWatcher(this, etEmailAdress, null, 100, null));
		etContactMan.addTextChangedListener(new TextLimitWatcher(this, etContactMan, null, 10, null));
		RequestMap requestMap = new RequestMap();
		requestMap.setShowNetDialog(this);
		requestMap.put("customerId", UserPrefs.getUserIdFallback());
		// The token is computed last, from the surplus endpoint path and the map that already
		// holds customerId.
		requestMap.put("token", RequestSigner.signRequest("bagechuxing/customerInvoice/invoiceSurplus", requestMap));
		// The layout ID doubles as the request code, which loadNetData matches to recognise this
		// surplus response.
		new ApplyMoneyCountModel(this, requestMap, R.layout.activity_apply_invoice);
	}
	
	@OnClick(R.id.ripple_findpwd_confrim)
	public void applayVoice() {
		// Nothing is sent unless every field passes, and validateInput has already shown the
		// reason for any failure.
		if (validateInput()) {
			try {
				double money = Double.valueOf(invoiceMoney);
				double maxInvoiceMoney = Double.valueOf(maxMoney);
				// Example: with maxMoney "120.5", an input of "150" is rejected, "80" passes, and
				// "0" or "0.00" is rejected by the zero check.
				if (money > maxInvoiceMoney || money == 0) {
					toast("请输入正确的金额");
					return;
				}
			} catch (Exception e) {
				toast("请输入正确的金额");
				e.printStackTrace();
				return;
			}
			String userId = UserPrefs.getUserIdFallback();
			RequestMap requestMap = new RequestMap();
			requestMap.setShowNetDialog(this);
			requestMap.put("customerId", userId);
			requestMap.put("address", emailAddress);
			requestMap.put("contacts", contactMan);
			requestMap.put("inname", invoiceName);
			requestMap.put("mobile", mobile);
			requestMap.put("money", invoiceMoney);
			requestMap.put("postalCode", zipcode);
			// Signed only after all other parameters are in the map, using the add endpoint's
			// path.
			requestMap.put("token", RequestSigner.signRequest("bagechuxing/customerInvoice/invoiceAdd", requestMap));
			// The button's view ID is the request code that routes the reply to the second branch
			// of loadNetData.
			new ApplyInvoiceModel(this, requestMap, R.id.ripple_findpwd_confrim);
		}
	}
	
	/**
	 * First copies every input into its field, then checks the fields in screen order and toasts
	 * only the first problem found. Only the postal code and the phone get a format check beyond
	 * being non-empty.
	 */
	private boolean validateInput() {
		invoiceMoney = etInvoiceMoney.getText().toString();
		invoiceName = etInvoiceName.getText().toString();
		contactMan = etContactMan.getText().toString();
		emailAddress = etEmailAdress.getText().toString();
		zipcode = etZipcode.getText().toString();
		mobile = etMobile.getText().toString();
		if (!TextUtils.isEmpty(invoiceMoney)) {
			if (!TextUtils.isEmpty(invoiceName)) {
				if (!TextUtils.isEmpty(contactMan)) {
					if (!TextUtils.isEmpty(emailAddress)) {
						if (!TextUtils.isEmpty(zipcode)) {
							if (AppUtils.isPostalCode(zipcode)) {
								if (!TextUtils.isEmpty(mobile)) {
									if (AppUtils.isPhoneNumber(mobile)) {
										return true;
									} else {
										toast("请输入正确的电话");
									}
								} else {
									toast("请输入联系人电话");
								}
							} else {
								toast("请输入正确的邮编");
							}
						} else {
							toast("请输入邮编");
						}
					} else {
						toast("请输入快递地址");
					}
				} else {
					toast("请输入联系人");
				}
			} else {
				toast("请输入开票公司");
			}
		} else {
			toast("请输入发票金额");
		}
		return false;
	}
	
	@Override
	public void loadNetData(Object result, int requestCode) {
		switch (requestCode) {
			case R.layout.activity_apply_invoice:
				ApplayMoneyCountBean moneyCountBean = (ApplayMoneyCountBean) result;
				// Only code "10000" with data present updates the limit. Any other reply leaves
				// maxMoney at its previous value.
				if (moneyCountBean.getCode().equals("10000") && moneyCountBean.getData() != null) {
					maxMoney = moneyCountBean.getData().getSurplus();
					etInvoiceMoney.setHint("开票金额（可开金额¥" + maxMoney + ")");
				}
				break;
			case R.id.ripple_findpwd_confrim:
				StatusBean statusBean = (StatusBean) result;
				if (statusBean.getCode().equals("10000")) {
					toast("申请成功");
					// On success the form closes and the invoice list opens. On failure the
					// server's message is shown and the form stays open.
					finish();
					InvoiceActivity.start(this);
				} else {
					toast(statusBean.getMessage());
				}
				break;
		}
	}
}
