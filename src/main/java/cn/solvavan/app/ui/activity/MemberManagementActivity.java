/*
 * Shows the signed-in user's member page, fills it from a member-info request sent on every
 * resume, and lets the user change the avatar or open the account, coupon, message, order,
 * invoice, verification, points, settings and help screens. Network models are built with this
 * activity and a request code, and loadNetData switches on that code: the layout id for member
 * info, 1212 for an image upload, 123 for saving the uploaded path as the avatar. The avatar path
 * runs showAvatarDialog, onActivityResult, uploadAvatar, then the 1212 and 123 cases, with
 * imagePath carried between the last two. Upload progress arrives in onLoading and reaches the
 * progress dialog through the handler. The memberInfo field, set by the member-info reply, gates
 * the account row and takes balance changes from onEvent.
 */
package cn.solvavan.app.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.DialogListAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.MemberUserInfoBean;
import cn.solvavan.app.bean.MoneyBean;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.UploaderImageBean;
import cn.solvavan.app.model.MemberManagermentModel;
import cn.solvavan.app.model.SavePhotoModel;
import cn.solvavan.app.model.UploadImageModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.TipDialog;
import cn.solvavan.app.widget.TipDialog.BuyMemberListener;

import com.bumptech.glide.Glide;
import com.zalleria.library.dialog.CommonDialog;
import com.zalleria.library.util.ImageUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import commonlibrary.request.ApiRequest;
import commonlibrary.response.DataLoadCallback;
import commonlibrary.util.StoragePaths;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public
class MemberManagementActivity extends BaseActivity implements View.OnClickListener, DataLoadCallback, Response.LoadingListener
{

	private CircleImageView          avatarView;
	private TextView                 nicknameView;
	private TextView                 invitationCodeView;
	private TextView                 mileageView;
	private TextView                 fuelView;
	private LinearLayout             accountLayout;
	private LinearLayout             couponLayout;
	private LinearLayout             websiteLetterLayout;
	private LinearLayout             orderLayout;
	private LinearLayout             invoiceLayout;
	private LinearLayout             userInfoTokenLayout;
	/**
	 * Member data from the last successful member-info reply; null until that reply arrives, so
	 * taps on the account row do nothing before then and onEvent skips its update.
	 */
	private MemberUserInfoBean.DataEntity memberInfo;
	private TextView                 couponCountView;
	private TextView                 moneyView;
	private TextView                 totalTimeView;
	private TextView                 emissionView;
	private TextView                 authStatusView;
	/**
	 * Rental hours, saved fuel and emissions are copied from memberInfo on each member-info reply
	 * and written to their views in the same pass.
	 */
	private String                   totalRentHours;
	private String                   fuel;
	private String                   emissions;
	/**
	 * Visible only when the reply's memberType is 1, hidden for any other value.
	 */
	@BindView(R.id.iv_vip) ImageView vipView;
	private String                   invitationCode;
	/**
	 * Created anew by each uploadAvatar call; the handler updates and dismisses whichever instance
	 * was created last.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Relative path from the upload reply (case 1212); case 123 reads it again to load the new
	 * avatar once the save succeeds.
	 */
	private String         imagePath;
	private TextView       unreadView;
	/**
	 * Shown for hours, fuel and emissions when the reply leaves them empty, and for fuel and
	 * emissions also when they do not parse as numbers.
	 */
	private String         placeholder = "--";
	/**
	 * Built in a field initializer, so it belongs to the thread that creates the activity and
	 * handleMessage runs there; the worker threads from onLoading reach the progress dialog only
	 * through its messages. Code 1233 carries a percent in obj, code 1515 closes the dialog.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public
		void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch(msg.what)
			{
				case 1233:
					// sendProgress boxes the percent into obj as an Integer, so this cast unboxes
					// it.
					int data = (int) msg.obj;
					progressDialog.setProgress(data);
					break;
				case 1515:
					progressDialog.dismiss();
					break;
			}
		}
	};
	@BindView(R.id.ll_member_management_account) LinearLayout llMemberManagementAccount;
	@BindView(R.id.ll_member_management_jifen) LinearLayout llMemberManagementJifen;
	@BindView(R.id.ll_member_management_websiteletter) LinearLayout llMemberManagementWebsiteletter;
	@BindView(R.id.ll_userinfo_token) LinearLayout llUserinfoToken;
	@BindView(R.id.ll_wz) LinearLayout llWz;
	@BindView(R.id.tv_member_management_invitationcode) TextView tvMemberManagementInvitationcode;
	@BindView(R.id.tv_member_management_mileage) TextView tvMemberManagementMileage;
	@BindView(R.id.tv_member_management_savefuel) TextView tvMemberManagementSavefuel;
	@BindView(R.id.tv_member_management_totaltime) TextView tvMemberManagementTotaltime;
	@BindView(R.id.tv_no_authentication) TextView tvNoAuthentication;
	@BindView(R.id.tv_reduce_emission) TextView tvReduceEmission;
	@BindView(R.id.tv_save_oil) TextView tvSaveOil;
	@Override
	protected
	void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_management);
		// Binding must come before initViews, which sets listeners on rlSetOne and
		// llMemberManagementJifen; both fields are filled only by this bind call.
		ButterKnife.bind(this);
		initViews();
	}

	/**
	 * Asks for the member info of the stored user id; code is the request code the reply is
	 * delivered under, and onResume passes the layout id, which is the case loadNetData handles
	 * for this reply.
	 */
	private
	void loadMemberInfo(int code)
	{
		RequestMap params = new RequestMap();
		params.put("id",UserPrefs.getUserIdFallback());
		// The signature is computed while params hold only the id, and the token is added
		// afterwards, so it is not part of what is signed.
		String token = RequestSigner.signRequest("bagechuxing/customer/findUser",params);
		params.put("token", token);
		new MemberManagermentModel(this, params, code);
	}

	/**
	 * Looks up the views by id and registers this activity as click listener for the portrait and
	 * the navigation rows, so those taps all end in onClick.
	 */
	private
	void initViews()
	{
		avatarView = (CircleImageView) findViewById(R.id.iv_member_management_portrait);
		avatarView.setOnClickListener(this);
		nicknameView = (TextView) findViewById(R.id.tv_member_management_nickname);
		invitationCodeView = (TextView) findViewById(R.id.tv_member_management_invitationcode);
		mileageView = (TextView) findViewById(R.id.tv_member_management_mileage);
		fuelView = (TextView) findViewById(R.id.tv_member_management_savefuel);
		unreadView = (TextView) findViewById(R.id.tv_no_read);
		totalTimeView = (TextView) findViewById(R.id.tv_member_management_totaltime);
		emissionView = (TextView) findViewById(R.id.tv_reduce_emission);
		accountLayout = (LinearLayout) findViewById(R.id.ll_member_management_account);
		accountLayout.setOnClickListener(this);
		couponLayout = (LinearLayout) findViewById(R.id.ll_member_management_coupon);
		couponLayout.setOnClickListener(this);
		websiteLetterLayout = (LinearLayout) findViewById(R.id.ll_member_management_websiteletter);
		websiteLetterLayout.setOnClickListener(this);
		authStatusView = (TextView) findViewById(R.id.tv_no_authentication);
		orderLayout = (LinearLayout) findViewById(R.id.ll_order);
		orderLayout.setOnClickListener(this);
		invoiceLayout = (LinearLayout) findViewById(R.id.ll_fp);
		invoiceLayout.setOnClickListener(this);
		userInfoTokenLayout = (LinearLayout) findViewById(R.id.ll_userinfo_token);
		userInfoTokenLayout.setOnClickListener(this);
		couponCountView = (TextView) findViewById(R.id.tv_coupon_size);
		moneyView = (TextView) findViewById(R.id.tv_member_money);
		rlSetOne.setOnClickListener(this);
		llMemberManagementJifen.setOnClickListener(this);
	}

	/**
	 * Dispatches on the tapped view id: the portrait opens the avatar chooser, the service row
	 * opens the call dialog, and the other rows open their screens.
	 */
	@Override
	public
	void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.iv_member_management_portrait:
				showAvatarDialog();
				break;
			case R.id.ll_member_management_jifen:
				gotoActivity(JfActivity.class);
				break;
			case R.id.ll_member_management_account:
				/*初始的时候loadNetData方法没有走，保存不了memberBean。所以该处做非空判断*/
				if(memberInfo != null)
				{
					// The account screen needs identity approval "1" plus a company account or
					// memberType 1 or 2; for example an approved user with isCompany 0 and
					// memberType 0 gets the purchase prompt, and an unapproved user gets the
					// verification prompt whatever the member type.
					if(TextUtils.equals("1",memberInfo.getIdentityApprove()))
					{
						int isCompany = memberInfo.getIsCompany();
						int memberType = memberInfo.getMemberType();
						if(isCompany == 1 || memberType == 1 || memberType == 2)
						{
							EvAccountActivity.launch(this,memberInfo);
						} else
						{
							showPurchaseTip(getString(R.string.recharge_member_message));
						}
					} else
					{
						showAuthTip("您还未通过征信认证，请先认证");
					}
				}
				break;
			case R.id.ll_member_management_coupon:
				gotoActivity(CouponActivity.class);
				break;
			case R.id.ll_member_management_websiteletter:
				gotoActivity(WebsiteLetterActivity.class);
				break;
			case R.id.ll_order:
				gotoActivity(OrderListActivity.class);
				break;
			case R.id.ll_userinfo_token:
				gotoActivity(UserInfoTokenActivity.class);
				break;
			case R.id.ll_fp:
				gotoActivity(InvoiceActivity.class);
				break;
			case R.id.rl_set_one:
				showServiceCallDialog();
				break;
		}
	}

	/**
	 * Confirming opens UserInfoTokenActivity; no listener is set for the cancel button here.
	 */
	private
	void showAuthTip(String content)
	{
		TipDialog dialog = new TipDialog(this);
		dialog.setIcon(false, true, R.drawable.ic_return_area_tip);
		dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));
		dialog.setCancelTextColor(getResources().getColor(R.color.main_color));
		dialog.setConfirmText("去认证");
		dialog.setCancelText("知道了");
		dialog.setOnConfirmListener(new BuyMemberListener()
		{
			@Override
			public
			void onConfirm()
			{
				MemberManagementActivity.this.gotoActivity(UserInfoTokenActivity.class);
			}
		});
		dialog.setMessage(content);
		dialog.show();
	}

	/**
	 * List positions map to actions: 0 starts the camera, 1 the gallery, and 2 only closes.
	 * Results come back in onActivityResult, which treats request code 1 as a picked image and 2
	 * as a camera shot.
	 */
	private
	void showAvatarDialog()
	{
		DialogPlus dialog = DialogPlus.newDialog(this).setAdapter(new DialogListAdapter(this)).setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public
			void onItemClick(DialogPlus dialog, Object item, View view, int position)
			{
				switch(position)
				{
					case 0:
						AppUtils.captureImage(MemberManagementActivity.this);
						dialog.dismiss();
						break;
					case 1:
						AppUtils.pickImage(MemberManagementActivity.this);
						dialog.dismiss();
						break;
					case 2:
						dialog.dismiss();
						break;
				}
			}
		}).setExpanded(false).create();
		dialog.show();
	}

	@Override
	protected
	void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results other than RESULT_OK are ignored entirely, so backing out of the camera or
		// gallery shows no message.
		if(resultCode == Activity.RESULT_OK)
		{
			if(requestCode == 1) /*  选择图片  */
			{
				Uri uri = data.getData();
				if(uri != null)
				{
					// On API 21 and 22 a picked file URI's own path is used directly; other URIs and
					// versions look up the DATA column and fall back to the URI path when the query
					// returns no cursor.
					int sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
					String path;
					if((sdkVersion == android.os.Build.VERSION_CODES.LOLLIPOP || sdkVersion == android.os.Build.VERSION_CODES.LOLLIPOP_MR1) && "file".equals(uri.getScheme()))
					{
						path = uri.getPath();
					} else
					{
						String[] projection = new String[]{
								MediaStore.Images.Media.DATA
						};
						Cursor cursor = managedQuery(uri, projection, null, null, null);
						if(cursor == null)
						{
							path = uri.getPath();
						} else
						{
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							// An empty cursor gives no path, which is reported below.
							path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
						}
					}
					// When isNotEmpty rejects the path from either lookup, the user gets a retry
					// message and nothing is decoded or uploaded.
					if(!isNotEmpty(path))
					{
						toast("获取照片失败，请重新尝试");
						return;
					}
					Bitmap bitmap = ImageUtil.decodeBitmap(path);
					// A non-zero degree read from the source file is applied to the bitmap before
					// saving, so the saved copy carries the rotation in its pixels.
					int degree = ImageUtil.readDegree(path);
					if(degree != 0)
					{
						bitmap = ImageUtil.rotateBitmap(bitmap, degree);
					}
					if(bitmap == null)
					{
						toast("获取照片失败，请重新尝试");
					} else
					{
						// What gets uploaded is the file saveBitmap returns, not the picked
						// original path.
						File imageFile = ImageUtil.saveBitmap(bitmap);
						// Unlike the camera branch, this branch shows no message when the file is
						// missing.
						if(imageFile != null && imageFile.exists())
						{
							uploadAvatar(imageFile);
						}
						// Recycled after the save call whatever its outcome, so the bitmap must
						// not be used past this point.
						bitmap.recycle();
					}
				}
			} else if(requestCode == 2)/* 拍照 */
			{
				// This branch reads no URI from data; it decodes the file at the temporary photo
				// path given by StoragePaths.
				String fileName = StoragePaths.getTempPhotoPath(); /* 取得临时路径 */
				Bitmap bitmap = ImageUtil.decodeBitmap(fileName);
				int degree = ImageUtil.readDegree(fileName);
				if(bitmap != null)
				{
					if(degree != 0)
					{
						bitmap = ImageUtil.rotateBitmap(bitmap, degree);
					}
					File imageFile = ImageUtil.saveBitmap(bitmap);
					if(imageFile != null && imageFile.exists())
					{
						uploadAvatar(imageFile);
					} else
					{
						toast("获取照片失败，请重新尝试");
					}
					bitmap.recycle();
				} else
				{
					toast("获取照片失败，请重新尝试");
				}
			}
		}
	}

	/**
	 * Adds the settings action, which onOptionsItemSelected turns into a launch of
	 * SettingActivity.
	 */
	@Override
	public
	boolean onCreateOptionsMenu(Menu menu)
	{
		if(menu != null)
		{
			getMenuInflater().inflate(R.menu.set_member, menu);
		}
		return true;
	}

	/*上传头像*/
	private
	void uploadAvatar(File photo)
	{
		// A horizontal 0 to 100 progress dialog is shown before the request starts; percent
		// messages from sendProgress fill it and the 100 message closes it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setMessage("正在上传图片...");
		progressDialog.setProgress(0);
		progressDialog.setMax(100);
		progressDialog.setCancelable(true);
		progressDialog.show();
		UpLoaderParam params = new UpLoaderParam();
		// Registering this activity as loading listener routes byte counts to onLoading; the reply
		// itself comes to loadNetData under 1212.
		params.setLoadingListener(this);
		params.setIsAes(false);
		params.put("Filedata", photo);
		new UploadImageModel(this,params,1212);
	}

	@Override
	public
	boolean onOptionsItemSelected(MenuItem item)
	{
		if(item.getItemId() == R.id.action_set)
		{
			startActivity(new Intent(this, SettingActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * In every reply handled here a code of "10000" marks success; any other code shows the
	 * server's message as a toast.
	 */
	@Override
	public
	void loadNetData(Object result, int requestCode)
	{
		switch(requestCode)
		{
			case 1212: /*上传头像*/
				UploaderImageBean uploadBean = (UploaderImageBean) result;
				if(uploadBean.getCode().equals("10000"))
				{
					// Kept in a field because case 123 reads it there to load the new avatar after
					// the save succeeds.
					imagePath = uploadBean.getData().getRelativePath();
					if(isNotEmpty(imagePath))
					{
						showDialog(this, true, "保存头像...");
						RequestMap params = new RequestMap();
						params.put("id", UserPrefs.getUserIdFallback());
						params.put("Imgpath", imagePath);
						String token = RequestSigner.signRequest("bagechuxing/customer/saveHeadImg", params);
						params.put("token", token);
						// The save request is sent only when a path came back; the "保存头像..."
						// dialog shown above is dismissed by the 123 branch.
						new SavePhotoModel(this, params, 123);
					}
				} else
				{
					toast(uploadBean.getMessage());
				}
				break;
			case 123: /*保存头像结果*/
				// The "保存头像..." dialog closes before the result is checked, so it closes on
				// failure as well.
				dismissDialog();
				StatusBean statusBean = (StatusBean) result;
				if(statusBean.getCode().equals("10000"))
				{
					if(isNotEmpty(imagePath))
					{
						// The URL is ApiRequest.baseUrl followed by the relative path; the gray
						// drawable shows while loading and on error.
						Glide.with(this.getApplicationContext()).load(ApiRequest.baseUrl + imagePath).asBitmap().placeholder(R.drawable.icon_gray_car_ufo).error(R.drawable.icon_gray_car_ufo).centerCrop().into(avatarView);
					}
				} else
				{
					toast(statusBean.getMessage());
				}
				break;
			case R.layout.activity_member_management: /*获取用户信息*/
				MemberUserInfoBean memberBean = (MemberUserInfoBean) result;
				if(memberBean.getCode().equals("10000"))
				{
					memberInfo = memberBean.getData();
					String imgPath = memberInfo.getImgPath();
					String mobile = memberInfo.getMobile();
					String nickName = memberInfo.getNickName();
					invitationCode = memberInfo.getInvitationCode();
					String couponSize = memberInfo.getCouponsize();
					String messSize = memberInfo.getMesssize();
					String integrate = memberInfo.getIntegrate();
					if(isNotEmpty(integrate)){
						// Points arrive as a decimal string and are truncated toward zero by the
						// int cast, so "12.8" shows as 12.
						double v = Double.valueOf(integrate);
						int i = (int) v;
						tvJifen.setText(String.valueOf(i));
					}
					String identityApprove = memberInfo.getIdentityApprove();
					/*总计时长*/
					totalRentHours = memberInfo.getTotalRentHours();
					/*节省油量*/
					fuel = memberInfo.getFuel();
					/*减排二氧化碳*/
					emissions = memberInfo.getEmissions();
					if(isNotEmpty(messSize))
					{
						unreadView.setText(messSize);
					}
					if(isNotEmpty(totalRentHours))
					{
						// Hours are shown as sent with an h suffix, so "36" becomes "36h".
						totalTimeView.setText(totalRentHours + "h");
					} else
					{
						totalTimeView.setText(placeholder);
					}
					/*节省油量为空时显示占位符*/
					if(!isNotEmpty(fuel))
					{
						fuelView.setText(placeholder);
					} else
					{
						try
						{
							// Fuel is formatted by formatPriceFixed with an L suffix; a value that
							// fails to parse falls back to the placeholder instead of throwing.
							fuelView.setText(AppUtils.formatPriceFixed(Double.valueOf(fuel)) + "L");
						} catch(Exception e)
						{
							fuelView.setText(placeholder);
						}
					}
					if(isNotEmpty(identityApprove))
					{
						// The raw status is stored in UserPrefs first; 0, 1 and 2 get fixed
						// labels, any other non-empty value reads as in progress, and an empty
						// status leaves the label unchanged.
						UserPrefs.setIdentityApprove(identityApprove);
						if(identityApprove.equals("0"))
						{
							authStatusView.setText("未认证");
						} else if(identityApprove.equals("1"))
						{
							authStatusView.setText("已认证");
						} else if(identityApprove.equals("2"))
						{
							authStatusView.setText("未通过（请重新认证）");
						} else
						{
							authStatusView.setText("认证中");
						}
					}
					/*余额*/
					String remainMoney = memberInfo.getRemainMoney();
					String strViceRemainMoney = memberInfo.getStrViceRemainMoney();
					// The balance shown is the main balance plus the secondary one, which is
					// skipped when empty or the literal "null"; for example "100.5" and "20" give
					// 120.5. With an empty main balance neither the view nor the stored value
					// changes.
					double totalMoney = 0;
					if(!TextUtils.isEmpty(remainMoney))
					{
						totalMoney = Double.valueOf(remainMoney);
						if(!TextUtils.isEmpty(strViceRemainMoney) && !TextUtils.equals("null", strViceRemainMoney))
						{
							totalMoney += Double.valueOf(strViceRemainMoney);
						}
						moneyView.setText("¥" + AppUtils.formatPriceFixed(totalMoney));
						UserPrefs.setRemainMoneyValue(String.valueOf(AppUtils.formatPriceFixed(totalMoney)));
					}
					/*减排显示占位符*/
					if(!isNotEmpty(emissions))
					{
						mileageView.setText(placeholder);
					} else
					{
						try
						{
							// The emissions figure goes into the view looked up as
							// tv_member_management_mileage, with a kg suffix and the placeholder
							// for empty or unparsable input.
							mileageView.setText(AppUtils.formatPriceFixed(Double.valueOf(emissions)) + "kg");
						} catch(Exception e)
						{
							mileageView.setText(placeholder);
						}
					}
					// An empty coupon count stores "0" in UserPrefs but leaves the count view
					// showing its earlier text.
					if(!TextUtils.isEmpty(couponSize))
					{
						couponCountView.setText(couponSize);
						UserPrefs.setCouponSize(couponSize);
					} else
					{
						UserPrefs.setCouponSize("0");
					}
					// The avatar is reloaded on every member-info reply from imgPath as returned,
					// with the gray drawable on load failure.
					Glide.with(this.getApplicationContext()).load(ApiRequest.baseUrl + imgPath).asBitmap().placeholder(R.drawable.icon_gray_car_ufo).error(R.drawable.icon_gray_car_ufo).centerCrop().into(avatarView);
					/*设置用户信息*/
					if(!TextUtils.isEmpty(mobile))
					{
						int len = mobile.length();
						StringBuilder phoneNum = new StringBuilder();
						if(len > 4)
						{
							for(int i = 0 ; i < len ; i++)
							{
								String s = String.valueOf(mobile.charAt(i));
								if(i > 2 && i < len - 4)
								{
									phoneNum.append("*");
								} else
								{
									phoneNum.append(s);
								}
							}
						}
					}
					/*手机号不为空则显示手机号,否则显示本地保存的手机号*/
					if(isNotEmpty(mobile))
					{
						nicknameView.setText(mobile);
					} else
					{
						// Falls back to the mobile number saved in UserPrefs; when that is empty
						// too, the view keeps its earlier text.
						String userMobile = UserPrefs.getUserMobile();
						if(isNotEmpty(userMobile))
						{
							nicknameView.setText(userMobile);
						}
					}
					/*设置邀请码*/
					if(!TextUtils.isEmpty(invitationCode))
					{
						invitationCodeView.setText("邀请码：" + invitationCode);
					}
					int memberType = memberInfo.getMemberType();
					// Stored in UserPrefs and used for the VIP badge: only 1 shows it, while
					// onClick also lets type 2 into the account screen.
					UserPrefs.setMemberType(memberType);
					if(memberType == 1)
					{
						vipView.setVisibility(View.VISIBLE);
					} else
					{
						vipView.setVisibility(View.GONE);
					}
				} else
				{
					toast(memberBean.getMessage());
				}
				break;
		}
	}

	/**
	 * Each callback starts its own thread that waits one second and then reports the percent from
	 * the byte counts captured at call time; for example 512 of 2048 bytes gives 25. The multiply
	 * is done in long before the int cast.
	 */
	@Override
	public
	void onLoading(final long total, final long currentBytes)
	{
		new Thread()
		{
			@Override
			public
			void run()
			{
				super.run();
				try
				{
					sleep(1000l);
				} catch(InterruptedException e)
				{
					e.printStackTrace();
				}
				int percent = (int) ((currentBytes * 100) / total);
				sendProgress(percent, handler);
			}
		}.start();
	}

	/**
	 * Turns a percent into a handler message: exactly 100 sends 1515 to close the dialog, any
	 * other positive value sends 1233 with the value, and 0 or less sends nothing.
	 */
	public
	void sendProgress(int data, Handler handler)
	{
		if(data == 100)
		{
			Message message = Message.obtain();
			message.obj = data;
			message.what = 1515; // 结束进度条也在这里
			handler.sendMessage(message);
		} else
		{
			if(data > 0)
			{
				Message message = Message.obtain();
				message.obj = data;
				message.what = 1233;
				handler.sendMessage(message);
			}
		}
	}

	/**
	 * Runs on each return to the screen, so the page refreshes after the screens it opens; a
	 * stored user id of "-1" counts as signed out and opens login instead, leaving this screen
	 * beneath it.
	 */
	@Override
	protected
	void onResume()
	{
		super.onResume();
		if(!UserPrefs.getUserId().equals("-1"))
		{
			loadMemberInfo(R.layout.activity_member_management);
		} else
		{
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	/**
	 * Adds the event's amount to the cached main balance in memberInfo only; the balance view is
	 * not touched, a balance that fails to parse stays as it was, and the next member-info reply
	 * replaces memberInfo anyway.
	 */
	public
	void onEvent(MoneyBean event)
	{
		double countMoney = event.getCountMoney();
		if(memberInfo != null)
		{
			String remainMoney = memberInfo.getRemainMoney();
			if(isNotEmpty(remainMoney))
			{
				try
				{
					double newRemainMoney = Double.valueOf(remainMoney);
					newRemainMoney += countMoney;
					memberInfo.setRemainMoney(String.valueOf(newRemainMoney));
				} catch(Exception e)
				{
				}
			}
		}
	}

	/**
	 * Confirming opens the dialer with the number filled in rather than placing the call; any
	 * exception from startActivity becomes a toast asking the user to dial by hand.
	 */
	private
	void showServiceCallDialog()
	{
		CommonDialog dialog = new CommonDialog(this);
		dialog.setContent("拨打客服热线 : 400-000-0000");
		dialog.setLeftButton("取消", null);
		dialog.setRightButton("拨打", new CommonDialog.ButtonCallback()
		{
			@Override
			public
			void onButtonClick()
			{
				try
				{
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
					startActivity(intent);
				} catch(Exception e)
				{
					toast("请手动拨打客服电话！");
				}
			}
		});
		dialog.show();
	}

	/**
	 * 显示购买会员/充值会员弹框
	 */
	private
	void showPurchaseTip(String content)
	{
		// Confirming opens MemberPayActivity; onClick shows this to an approved user who is
		// neither a company account nor member type 1 or 2.
		TipDialog dialog = new TipDialog(this);
		dialog.setIcon(false, true, R.drawable.icon_user_token_tips);
		dialog.setConfirmTextColor(getResources().getColor(R.color.main_color));

		dialog.setCancelTextColor(getResources().getColor(R.color.main_color));
		dialog.setConfirmText("购买会员");
		dialog.setCancelText("我再想想");
		dialog.setOnConfirmListener(new BuyMemberListener()
		{
			@Override
			public
			void onConfirm()
			{
				MemberManagementActivity.this.gotoActivity(MemberPayActivity.class);
			}
		});
		dialog.setMessage(content);
		dialog.show();
	}

	/**
	 * Closes this screen when the password-change success string arrives; any other string is
	 * ignored.
	 */
	public
	void onEventMainThread(String result)
	{
		if(TextUtils.equals(result,"change_pwd_success_close_activity"))
		{
			finish();
		}
	}
	/**
	 * Used by initViews even though declared here, which works because ButterKnife.bind runs first
	 * in onCreate.
	 */
	@BindView(R.id.rl_set_one) LinearLayout rlSetOne;
	@BindView(R.id.tv_cumulative_time) TextView tvCumulativeTime;
	@OnClick(R.id.rl_banner_set)
	void helpOnClick(){
		WebActivity.launch(this,ApiRequest.baseUrl + "app/jsp/customer/helpView.jsp");
	}
	/**
	 * Receives the truncated points value from the member-info reply; left unchanged when the
	 * points string is empty.
	 */
	@BindView(R.id.tv_jifen) TextView tvJifen;
}
