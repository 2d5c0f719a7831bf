/*
 * Lets a user view and submit identity verification. It loads the stored name, ID number and three
 * document images from the server, lets the user replace each image by camera or gallery, uploads
 * each new image at once, and at the end submits the name, ID number and uploaded image paths.
 * Every server reply comes back through loadNetData, routed by the integer given to each model:
 * the layout id for the first load, 1 to 3 for the three image uploads, and the submit button id
 * for the submission. The photoType field records which of the three slots the current pick
 * targets, and the result handler, the upload routing and the progress handler each read it at
 * their own time. The decoded bitmap waits in a field until upload progress reaches 100, when the
 * handler puts it on screen.
 */
package cn.solvavan.app.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bagechuxing.app.R;
import cn.solvavan.app.adapter.DialogListAdapter;
import cn.solvavan.app.base.BaseActivity;
import cn.solvavan.app.bean.StatusBean;
import cn.solvavan.app.bean.UploaderImageBean;
import cn.solvavan.app.bean.UserInfoTokenBean;
import cn.solvavan.app.model.UploadImageModel;
import cn.solvavan.app.model.UserInfoTokenModel;
import cn.solvavan.app.model.UserTokenInfoComitModel;
import cn.solvavan.app.user.UserPrefs;
import cn.solvavan.app.util.AppUtils;
import cn.solvavan.app.util.DateImageUtil;
import cn.solvavan.app.util.RequestSigner;
import cn.solvavan.app.widget.TipDialog;

import com.zalleria.library.util.ImageUtil;
import com.zalleria.library.view.ClearableEditText;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import commonlibrary.response.DataLoadCallback;
import commonlibrary.util.StoragePaths;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.Response;
import commonlibrary.volley.UpLoaderParam;

import java.io.File;

/**
 * Acts as DataLoadCallback for every server reply and as Response.LoadingListener for upload
 * progress.
 */
public class UserInfoTokenActivity extends BaseActivity implements DataLoadCallback, Response.LoadingListener {

    @BindView(R.id.et_user_name)
    ClearableEditText etUserName;
    @BindView(R.id.et_user_num)
    ClearableEditText etUserNum;

    @BindView(R.id.rl_up_user_img)
    RelativeLayout rl_up_user_img;
    @BindView(R.id.tv_up_user_img)
    TextView tv_up_user_img;
    @BindView(R.id.tv_bg_user_papers)
    TextView tv_bg_user_papers;
    @BindView(R.id.iv_user_papers)
    ImageView ivUserInfoCard;

    @BindView(R.id.iv_car_card)
    ImageView ivCarCard;
    @BindView(R.id.iv_user_card)
    ImageView ivUserCard;
    @BindView(R.id.rl_up_user_car_img)
    RelativeLayout rlUpUserCarImg;
    @BindView(R.id.tv_up_user_car_img)
    TextView tvUpUserCarImg;
    @BindView(R.id.tv_bg_drive_papers)
    TextView tv_bg_drive_papers;
    @BindView(R.id.rl_up_user_token_img)
    RelativeLayout rlUpUserTokenImg;
    @BindView(R.id.tv_up_user_token_img)
    TextView tvUpUserTokenImg;
    @BindView(R.id.tv_bg_user_and_papers)
    TextView tv_bg_user_and_papers;
    @BindView(R.id.tv_comit)
    TextView tvComit;


    /**
     * Filled from the two text fields by validateInput and then sent by submitIdentity.
     */
    private String userName;
    private String userIdNum;
    /**
     * Image address for the ID photo slot as loaded by fillUserInfo; validateInput accepts it in
     * place of a fresh upload.
     */
    private String identityCardUrl;
    /**
     * Relative path from the ID photo upload reply, sent as identityCardUrl on submit; it stays
     * null until such a reply arrives.
     */
    private String uploadedIdentityPath;
    private String idCardImg;

    /**
     * Slot targeted by the current pick. The initial 0 matches none of the three slot values, so a
     * photo returned before any slot was clicked is decoded but neither saved nor uploaded.
     */
    private int photoType = 0;
    /**
     * The slot values 1, 2 and 3 also serve as the viewId the upload model hands back to
     * loadNetData, and as the tag put on the matching ImageView once its upload succeeds.
     */
    private int carPhotoType = 1;
    private int idCardPhotoType = 2;
    private final int identityPhotoType = 3;

    /**
     * Files written by ImageUtil.saveBitmap for each slot; these are what uploadImage sends.
     */
    private File driverLicenseFile;
    private File idCardFile;
    private File identityPhotoFile;

    /**
     * Server image addresses from fillUserInfo, checked by validateInput when a slot has no fresh
     * upload.
     */
    private String driverLicenseImg;
    /**
     * Relative paths from the upload replies, sent by submitIdentity.
     */
    private String uploadedDriverLicensePath;
    private String uploadedIdCardPath;
    /**
     * Replaced on each upload; the handler dismisses and updates whichever dialog was created
     * last.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo_token);
        ButterKnife.bind(this);
        // Starts editable with the upload prompts shown; the load reply may then lock the screen.
        setFieldsEnabled(true);
        loadUserInfo();
    }

    /**
     * Switches the name and number fields and the rl_up_user_img slot between editable and locked.
     * When enabled, the three upload prompts show and the slot backgrounds are cleared. When
     * disabled, the prompts are hidden and each slot gets the bg_token_have_photo background.
     * Clickability of rlUpUserCarImg and rlUpUserTokenImg is not set here, so loadNetData sets it
     * beside each call.
     */
    private void setFieldsEnabled(boolean enabled) {
        etUserName.setFocusable(enabled);
        etUserNum.setFocusable(enabled);
        etUserNum.setClickable(enabled);
        etUserName.setClickable(enabled);
        etUserNum.setFocusableInTouchMode(enabled);
        etUserName.setFocusableInTouchMode(enabled);
        etUserName.setClickable(enabled);
        etUserNum.setClickable(enabled);
        rl_up_user_img.setClickable(enabled);
        if (enabled) {
            tvUpUserCarImg.setText(getString(R.string.userinfo_up_photo));
            tvUpUserTokenImg.setText(getString(R.string.userinfo_up_id));
            tv_up_user_img.setText(getString(R.string.userinfo_up_user_photo));

            rlUpUserCarImg.setBackgroundResource(0);
            tv_bg_drive_papers.setVisibility(View.VISIBLE);
            tvUpUserCarImg.setVisibility(View.VISIBLE);

            tv_bg_user_papers.setVisibility(View.VISIBLE);
            tv_up_user_img.setVisibility(View.VISIBLE);
            rl_up_user_img.setBackgroundResource(0);

            rlUpUserTokenImg.setBackgroundResource(0);
            tv_bg_user_and_papers.setVisibility(View.VISIBLE);
            tvUpUserTokenImg.setVisibility(View.VISIBLE);

        } else {
            tvUpUserCarImg.setVisibility(View.GONE);
            tv_bg_drive_papers.setVisibility(View.GONE);
            rlUpUserCarImg.setBackgroundResource(R.drawable.bg_token_have_photo);

            tv_bg_user_papers.setVisibility(View.GONE);
            tv_up_user_img.setVisibility(View.GONE);
            rl_up_user_img.setBackgroundResource(R.drawable.bg_token_have_photo);

            rlUpUserTokenImg.setBackgroundResource(R.drawable.bg_token_have_photo);
            tv_bg_user_and_papers.setVisibility(View.GONE);
            tvUpUserTokenImg.setVisibility(View.GONE);

        }
    }

    /**
     * Asks for the stored identity data of the current user. The reply reaches loadNetData under
     * the layout id.
     */
    private void loadUserInfo() {
        String id = UserPrefs.getUserIdFallback();
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("id", id);
        // The token is computed from the endpoint and the map once id is in it, so it is put last.
        params.put("token", RequestSigner.signRequest("sampleapp/customer/identityMessage", params));
        new UserInfoTokenModel(this, params, R.layout.activity_userinfo_token);
    }

    @OnClick(R.id.rl_up_user_car_img)
    public void setSelectPhoto() {
        // Each of the three slot clicks records its slot value before opening the picker, so the
        // later result, upload and display know which slot they serve.
        photoType = carPhotoType;
        showPhotoPicker();
    }

    @OnClick(R.id.rl_up_user_token_img)
    public void setUserSelectPhoto() {
        photoType = idCardPhotoType;
        showPhotoPicker();
    }

    @OnClick(R.id.rl_up_user_img)
    public void setUserInfoPhoto() {
        photoType = identityPhotoType;
        showPhotoPicker();
    }

    @OnClick(R.id.tv_comit)
    public void comitPhoto() {
        String buttonText = tvComit.getText().toString();
        // Submission goes on only when the label contains the userinfo_comit text or equals the
        // label set for status "2". The labels set for statuses "1" and "3" block it unless they
        // contain that text.
        boolean canSubmit = buttonText.contains(getResources().getString(R.string.userinfo_comit)) || TextUtils.equals("重新认证", buttonText);
        if (canSubmit) {
            if (validateInput()) {
                submitIdentity();
            }
        }
    }

    /**
     * Reads both fields into userName and userIdNum, then checks in order: the name, the ID
     * number's presence, its format, and each of the three images. It stops with a toast at the
     * first failure. An image passes when its ImageView carries its own slot value as tag, which
     * only a successful upload sets, or when the matching server address is non-empty.
     */
    private boolean validateInput() {

        userName = etUserName.getText().toString();
        userIdNum = etUserNum.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            toast("请输入真实姓名");
            return false;
        }
        if (TextUtils.isEmpty(userIdNum)) {
            toast("请输入身份证号码");
            return false;
        }
        boolean isIdCard = DateImageUtil.isIdCard(userIdNum);
        if (!isIdCard) {
            toast("请输入正确的身份证号码");
            return false;
        }


        // An image already stored on the server counts as chosen, and the check goes on
        if (ivCarCard.getTag() == null || (Integer) ivCarCard.getTag() != carPhotoType) {
            if (!isNotEmpty(driverLicenseImg)) {
                toast("请选择驾驶证图片");
                return false;
            }
        }

        // The null test comes first because the cast and comparison unbox the tag, which would
        // throw on null.
        if (ivUserCard.getTag() == null || (Integer) ivUserCard.getTag() != idCardPhotoType) {
            if (!isNotEmpty(idCardImg)) {
                toast("请选择手持身份证图片");
                return false;
            }
        }

        // Being the last check, a non-empty server address for the ID photo returns true at once
        // instead of falling through.
        if (ivUserInfoCard.getTag() == null || (Integer) ivUserInfoCard.getTag() != identityPhotoType) {
            if (isNotEmpty(identityCardUrl)) {
                return true;
            }
            toast("请选择身份证图片");
            return false;
        }
        return true;
    }

    /**
     * Handles both picker results. Request code 1 reads a gallery or file Uri, and code 2 reads
     * the camera photo. Either way the image is decoded, turned upright, kept in bitmap for later
     * display, saved to the file of the slot in photoType, and uploaded. A result other than
     * RESULT_OK returns before data is touched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1: {
                // 从相册/文件管理回调
                Uri selectedPhotoUri = data.getData();
                // A null Uri ends this case with no toast.
                if (selectedPhotoUri != null) {
                    // On API 21 and 22 a file Uri's path is used as is. Other Uris and versions
                    // query the "_data" column first, and the Uri path is the fallback when no
                    // cursor is returned.
                    int sdkVersion = Integer.valueOf(Build.VERSION.SDK);
                    String photoPath;
                    if ((sdkVersion != 21 && sdkVersion != 22) || !"file".equals(selectedPhotoUri.getScheme())) {
                        Cursor cursor = managedQuery(selectedPhotoUri, new String[]{"_data"}, null, null, null);
                        if (cursor == null) {
                            photoPath = selectedPhotoUri.getPath();
                        } else {
                            int columnIndex = cursor.getColumnIndexOrThrow("_data");
                            // An empty cursor gives a null path, which the check below turns into
                            // the failure toast.
                            photoPath = cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
                        }
                    } else {
                        photoPath = selectedPhotoUri.getPath();
                    }
                    if (isNotEmpty(photoPath)) {
                        // If decoding fails, the method returns before saving, so the slot keeps
                        // its earlier file and upload.
                        bitmap = ImageUtil.decodeBitmap(photoPath);
                        if (bitmap == null) {
                            toast("获取照片失败，请重新尝试");
                            return;
                        }
                        // readDegree gives the stored rotation. For example, 90 rotates the bitmap
                        // by 90 degrees before saving, so the uploaded file and the later preview
                        // are upright.
                        int degree = ImageUtil.readDegree(photoPath);
                        if (degree != 0) {
                            bitmap = ImageUtil.rotateBitmap(bitmap, degree);
                        }
                        // 保存文件
                        if (photoType == carPhotoType) {
                            // The file is uploaded only if it was created and exists. Otherwise
                            // this slot gets no upload and no toast.
                            driverLicenseFile = ImageUtil.saveBitmap(bitmap);
                            if (driverLicenseFile != null && driverLicenseFile.exists()) {
                                uploadImage(driverLicenseFile);
                            }
                        } else if (photoType == idCardPhotoType) {
                            idCardFile = ImageUtil.saveBitmap(bitmap);
                            if (idCardFile != null && idCardFile.exists()) {
                                uploadImage(idCardFile);
                            }
                        } else if (photoType == identityPhotoType) {
                            identityPhotoFile = ImageUtil.saveBitmap(bitmap);
                            if (identityPhotoFile != null && identityPhotoFile.exists()) {
                                uploadImage(identityPhotoFile);
                            }
                        }
                    } else {
                        toast("获取照片失败，请重新尝试");
                    }
                }
                break;
            }

            case 2: {
                // 从照相机回调
                String photoPath = StoragePaths.getTempPhotoPath();
                // The camera photo is read from the temp path, not from the result Intent, so data
                // is not used in this case.
                bitmap = ImageUtil.decodeBitmap(photoPath);
                if (bitmap == null) {
                    toast("获取照片失败，请重新尝试");
                    return;
                }
                int degree = ImageUtil.readDegree(photoPath);
                if (degree != 0) {
                    bitmap = ImageUtil.rotateBitmap(bitmap, degree);
                }
                // 保存文件
                if (photoType == carPhotoType) {
                    driverLicenseFile = ImageUtil.saveBitmap(bitmap);
                    // Unlike the gallery branch, a null saved file here shows the failure toast.
                    if(driverLicenseFile == null) {
                        toast("获取照片失败，请重新尝试");
                        return;
                    }
                    if (driverLicenseFile.exists()) {
                        uploadImage(driverLicenseFile);
                    }
                } else if (photoType == idCardPhotoType) {
                    idCardFile = ImageUtil.saveBitmap(bitmap);
                    if(idCardFile == null) {
                        toast("获取照片失败，请重新尝试");
                        return;
                    }
                    if (idCardFile.exists()) {
                        uploadImage(idCardFile);
                    }
                } else if (photoType == identityPhotoType) {
                    identityPhotoFile = ImageUtil.saveBitmap(bitmap);
                    if(identityPhotoFile == null) {
                        toast("获取照片失败，请重新尝试");
                        return;
                    }
                    if (identityPhotoFile.exists()) {
                        uploadImage(identityPhotoFile);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the name, the ID number and the three uploaded relative paths. A slot not uploaded in
     * this session still holds null here. The token is signed after every field is put, and the
     * reply reaches loadNetData under R.id.tv_comit.
     */
    private void submitIdentity() {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(this);
        params.put("id", UserPrefs.getUserIdFallback());
        params.put("name", userName);
        params.put("idCardNo", userIdNum);
        params.put("driverLicenseImg", uploadedDriverLicensePath);
        params.put("idCardImg", uploadedIdCardPath);
        params.put("identityCardUrl", uploadedIdentityPath);

        params.put("token", RequestSigner.signRequest("sampleapp/customer/updateIdentityMessage", params));
        new UserTokenInfoComitModel(this, params, R.id.tv_comit);
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it runs on the
     * main thread's looper and may touch views. 1515 marks a finished upload and 1233 a progress
     * step.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1515:

                    // At completion the dialog closes, and the decoded bitmap goes into the slot's
                    // ImageView. That slot's prompts are hidden and its filled background is set.
                    progressDialog.dismiss();
                    if (photoType == carPhotoType) {
                        if (bitmap != null) {
                            ivCarCard.setImageBitmap(bitmap);
                            tvUpUserCarImg.setVisibility(View.GONE);
                            tv_bg_drive_papers.setVisibility(View.GONE);
                            rlUpUserCarImg.setBackgroundResource(R.drawable.bg_token_have_photo);
                            // Clearing the field leaves the bitmap only with the ImageView, so
                            // onDestroy does not recycle a bitmap still on screen. A second
                            // completion message for the same upload then finds null and changes
                            // nothing.
                            bitmap = null;
                        }
                    } else if (photoType == idCardPhotoType) {
                        if (bitmap != null) {
                            ivUserCard.setImageBitmap(bitmap);
                            tvUpUserTokenImg.setVisibility(View.GONE);
                            tv_bg_user_and_papers.setVisibility(View.GONE);
                            rlUpUserTokenImg.setBackgroundResource(R.drawable.bg_token_have_photo);
                            bitmap = null;
                        }
                    } else if (photoType == identityPhotoType) {
                        if (bitmap != null) {
                            ivUserInfoCard.setImageBitmap(bitmap);
                            tv_bg_user_papers.setVisibility(View.GONE);
                            tv_up_user_img.setVisibility(View.GONE);
                            rl_up_user_img.setBackgroundResource(R.drawable.bg_token_have_photo);
                            bitmap = null;
                        }
                    }
                    break;
                case 1233:

                    // sendProgressMessage puts the percent in obj as a boxed Integer.
                    Integer progress = (Integer) msg.obj;
                    progressDialog.setProgress(progress);
                    break;

            }
        }
    };

    /**
     * Opens a cancelable horizontal progress dialog running from 0 to 100. It then uploads the
     * file as field "Filedata" without AES, with this activity as loading listener so onLoading
     * gets progress. photoType is passed as the viewId, so the reply reaches loadNetData case 1, 2
     * or 3 for the slot being changed.
     */
    private void uploadImage(File photoFile) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在上传图片...");
        progressDialog.setProgress(0);
        progressDialog.setMax(100);
        progressDialog.setCancelable(true);
        progressDialog.show();

        UpLoaderParam params = new UpLoaderParam();
        params.setLoadingListener(this);
        params.setIsAes(false);
        params.put("Filedata", photoFile);
        new UploadImageModel(this, params, photoType);
    }

    private void showPhotoPicker() {
        // Position 0 starts camera capture, 1 starts the gallery pick, and 2 only closes; the
        // dialog is dismissed in each case.
        DialogPlus myDialog = DialogPlus.newDialog(this)
                .setAdapter(new DialogListAdapter(this))
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 0:
                                AppUtils.captureImage(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 1:
                                AppUtils.pickImage(UserInfoTokenActivity.this);
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                })
                .setExpanded(false)
                .create();
        myDialog.show();
    }

    /**
     * Routes every server reply by viewId. A code of "10000" is treated as success, and any other
     * code shows the reply message as a toast.
     */
    @Override
    public void loadNetData(Object object, int viewId) {
        switch (viewId) {
            case R.layout.activity_userinfo_token:
                UserInfoTokenBean userInfoTokenBean = (UserInfoTokenBean) object;
                if (userInfoTokenBean.getCode().equals("10000")) {
                    UserInfoTokenBean.DataEntity data = userInfoTokenBean.getData();
                    // With null data nothing on screen changes.
                    if (data != null) {
                        String name = data.getName();
                        data.getAuditStatus();
                        // The status is saved to UserPrefs and then drives the screen. "0" and "2"
                        // leave it editable, "1" and "3" lock it, and each sets its own button
                        // label.
                        String identityApprove = data.getIdentityApprove();
                        if (!TextUtils.isEmpty(identityApprove)) {
                            UserPrefs.setIdentityApprove(identityApprove);
                            if (identityApprove.equals("0")) {
                                //未认证,显示还能编辑的
                                setFieldsEnabled(true);
                                tvComit.setText("提交认证");
                                rlUpUserCarImg.setClickable(true);
                                rlUpUserTokenImg.setClickable(true);
                                // This break leaves the whole switch, so with status "0", and "2"
                                // below, fillUserInfo does not run and nothing is filled from the
                                // reply. Only "1", "3", another value or an empty status reach
                                // fillUserInfo.
                                break;

                            } else if (identityApprove.equals("1")) {

                                tvComit.setText("已认证");
                                setFieldsEnabled(false);
                                rlUpUserCarImg.setClickable(false);
                                rlUpUserTokenImg.setClickable(false);

                            } else if (identityApprove.equals("2")) {
                                setFieldsEnabled(true);
                                tvComit.setText("重新认证");
                                rlUpUserCarImg.setClickable(true);
                                rlUpUserTokenImg.setClickable(true);
                                break;

                            } else if (identityApprove.equals("3")) {
                                tvComit.setText("认证中");
                                setFieldsEnabled(false);
                                rlUpUserCarImg.setClickable(false);
                                rlUpUserTokenImg.setClickable(false);
                            }
                        }
                        fillUserInfo(data, name);
                    }
                } else {
                    toast(userInfoTokenBean.getMessage());
                }
                break;

            case 1:
                // Cases 1, 2 and 3 are the upload replies for the three slot values. Each stores
                // the returned relative path and tags the slot's ImageView with its slot value
                // only if the path is non-empty; validateInput checks for that tag.
                UploaderImageBean uploaderImageBean = (UploaderImageBean) object;
                if (uploaderImageBean.getCode().equals("10000")) {
                    uploadedDriverLicensePath = uploaderImageBean.getData().getRelativePath();

                    if (isNotEmpty(uploadedDriverLicensePath)) {
                        ivCarCard.setTag(carPhotoType);
                    }
                } else {
                    toast(uploaderImageBean.getMessage());
                }
                break;
            case 2:
                UploaderImageBean idCardUploadBean = (UploaderImageBean) object;
                if (idCardUploadBean.getCode().equals("10000")) {
                    uploadedIdCardPath = idCardUploadBean.getData().getRelativePath();
                    if (isNotEmpty(uploadedIdCardPath)) {
                        ivUserCard.setTag(idCardPhotoType);
                    }
                } else {
                    toast(idCardUploadBean.getMessage());
                }
                break;

            case 3:
                UploaderImageBean identityUploadBean = (UploaderImageBean) object;
                if (TextUtils.equals("10000", identityUploadBean.getCode())) {
                    uploadedIdentityPath = identityUploadBean.getData().getRelativePath();
                    if (!TextUtils.isEmpty(uploadedIdentityPath)) {
                        ivUserInfoCard.setTag(identityPhotoType);
                    }
                } else {
                    toast(identityUploadBean.getMessage());
                }
                break;
            case R.id.tv_comit:
                StatusBean statusBean = (StatusBean) object;
                if (statusBean.getCode().equals("10000")) {

                    // On success, a tip dialog with only the cancel button is shown. Its cancel
                    // listener finishes the activity.
                    TipDialog tipDialog = new TipDialog(UserInfoTokenActivity.this);
                    tipDialog.setIcon(false, true, R.drawable.icon_user_token_tips);
                    tipDialog.setMessageColor(getResources().getColor(R.color.black));
                    tipDialog.setCancelText("知道了");
                    tipDialog.setConfirmVisibility(View.GONE);
                    tipDialog.setCancelListener(new TipDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            finish();
                        }
                    });
                    tipDialog.setMessage("提交成功喽，\n一个小时内认证噢。");
                    tipDialog.show();

                } else {
                    toast(statusBean.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the name only when it is non-empty. It loads the three image addresses into their
     * ImageViews with a placeholder and keeps them in fields for validateInput. The ID number is
     * shown masked.
     */
    private void fillUserInfo(UserInfoTokenBean.DataEntity data, String name) {

        driverLicenseImg = data.getDriverLicenseImg();
        if (!TextUtils.isEmpty(name)) {
            etUserName.setText(name);
        }
        DateImageUtil.displayImage(driverLicenseImg, ivCarCard, DateImageUtil.PLACEHOLDER_OPTIONS);

        idCardImg = data.getIdCardImg();
        DateImageUtil.displayImage(idCardImg, ivUserCard, DateImageUtil.PLACEHOLDER_OPTIONS);

        identityCardUrl = data.getIdentityCardUrl();
        DateImageUtil.displayImage(identityCardUrl, ivUserInfoCard, DateImageUtil.PLACEHOLDER_OPTIONS);

        String idCardNo = data.getIdCardNo();
        if (!TextUtils.isEmpty(idCardNo)) {
            // Mask the middle digits, keeping the first 3 and last 4
            int length = idCardNo.length();
            // The ID number is masked only when length is 8 or more, so middleEnd is greater than 3. For
            // example, an 18-character number keeps characters 0-2 and 14-17 and shows 11 stars in
            // between. A 7-character number is shown unmasked.
            int middleEnd = length - 4;
            if (middleEnd > 3 && length > 4) {
                String masked = idCardNo.substring(3, middleEnd);
                int middleLength = masked.length();
                // Each pass replaces every occurrence of the j-th character with "*", and stars
                // already placed are replaced by stars. For example, "5505" becomes "**0*" after
                // the first pass and "****" after the third, so every character ends as a star and
                // the length is unchanged.
                for (int j = 0; j < middleLength; j++) {
                    masked = masked.replace(String.valueOf(masked.charAt(j)), "*");
                }
                String middle = idCardNo.substring(3, middleEnd);
                // The middle is swapped for stars of equal length, so the shown number keeps its
                // original length.
                idCardNo = idCardNo.replace(middle, masked);
            }
            etUserNum.setText(idCardNo);
        }
    }

    /**
     * Last decoded photo, set by onActivityResult and cleared by the handler once shown.
     */
    private Bitmap bitmap = null;

    /**
     * Each progress callback starts a thread that waits 1.5 seconds, then turns bytes into a
     * percent and passes it to sendProgressMessage. For example, current 512 of total 2048 gives
     * 25.
     */
    @Override
    public void onLoading(final long total, final long current) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // current * 100 is computed as a long before the cast, so large byte counts do not
                // overflow int before the division.
                int progress = (int) (current * 100 / total);
                sendProgressMessage(progress, handler);
            }
        }.start();
    }

    /**
     * A progress of exactly 100 sends the completion code. Any other positive value, even one
     * above 100, sends the progress code, and zero or less sends nothing. 0x05EB equals 1515 and
     * 0x04D1 equals 1233, the two cases handleMessage checks.
     */
    public void sendProgressMessage(int progress, Handler handler) {
        Message msg;
        if (progress == 100) {
            msg = Message.obtain();
            msg.obj = progress;
            msg.what = 0x05EB;
            handler.sendMessage(msg);
        } else if (progress > 0) {
            msg = Message.obtain();
            msg.obj = progress;
            msg.what = 0x04D1;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycles a photo that was decoded but never shown, since the handler clears the field
        // once it displays one.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
