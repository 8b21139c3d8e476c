/*
 * Shows the signed-in user's profile and lets the user edit single fields, replace the avatar or
 * log out. Each resume reloads the profile through MyInfoService into the text views and keeps the
 * response in userInfo. openUpdateUserInfo passes userInfo to the edit screen, and
 * handlePickedImage reuses it for the avatar upload. An avatar change runs through a permission
 * request, a bottom-sheet choice of camera or gallery, the ImagePicker crop screen and
 * compression, then uploadUserInfo. Results come back through onActivityResult, which tells them
 * apart by resultCode and never by requestCode.
 */
package com.norraria.yantou.activity.myinfo;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.BaseApplication;
import com.norraria.yantou.R;
import com.norraria.yantou.activity.BaseActivity;
import com.norraria.yantou.activity.LoginActivity;
import com.norraria.yantou.api.MyInfoService;
import com.norraria.yantou.glide.GlideImageLoader;
import com.norraria.yantou.model.UserInfoBean;
import com.norraria.yantou.utils.BaseObserverY;
import com.norraria.yantou.utils.Constant;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.HttpClient;
import com.norraria.yantou.utils.PictureUtil;
import com.norraria.yantou.utils.SharedPreferencesUtil;
import com.norraria.yantou.utils.StringUtils;
import com.norraria.yantou.utils.Util;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.isseiaoki.simplecropview.FreeCropImageView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;
import me.shouheng.compress.strategy.compress.Compressor;

public class UserInfoActivity extends BaseActivity {
    private final static String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.imageIcon)
    RoundImageView imageIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.offer)
    TextView offer;
    @BindView(R.id.layout_logout)
    LinearLayout logout;

    private BottomSheetDialog photoDialog;
    private TextView takePhotoText;
    private TextView selectPhotoText;
    private TextView cancelText;

    /**
     * Request code for the gallery path; the camera path passes the literal 100. onActivityResult
     * reads neither of them, because it branches only on resultCode.
     */
    private int SELECT_REQUEST_CODE = 1002;
    /**
     * Last profile returned by loadUserInfo; it stays null until the first successful response.
     * While it is null, the upload after compression is skipped and the edit screen receives a
     * null "userinfo" extra.
     */
    private UserInfoBean userInfo;

    /**
     * Built in the compression callback from the compressed file's path prefix plus its file name,
     * then copied into userInfo's head_img.
     */
    private String headImgPath = "";

    private SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * Read once in initData and sent as user_id by loadUserInfo; an empty value hides the logout
     * row.
     */
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void initView() {
        // The dialog has to exist before the three findViewById calls below, which look up its
        // option views inside the dialog.
        photoDialog = DialogFactory.createUpdateIconDialog(UserInfoActivity.this);

        // Configures the shared ImagePicker singleton; the click handlers below only change
        // multi-mode and free crop on that same instance before each launch.
        setupImagePicker();

        takePhotoText = photoDialog.findViewById(R.id.text_takephoto);
        selectPhotoText = photoDialog.findViewById(R.id.text_select);
        cancelText = photoDialog.findViewById(R.id.text_cancel);

        // Camera option: dismisses the sheet, turns multi-select off and free crop on in the
        // shared picker, then opens the picker straight into the camera with request code 100.
        takePhotoText.setOnClickListener(v -> {
            photoDialog.dismiss();

            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setFreeCrop(true, FreeCropImageView.CropMode.FREE);

            Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
            intent.putExtra("TAKE", true);  // 是否是直接打开相机
            startActivityForResult(intent, 100);
        });
        // Gallery option: it does not set free crop itself, so it uses whatever the shared picker
        // holds, and both setupImagePicker and the camera option set FREE.
        selectPhotoText.setOnClickListener(v -> {
            photoDialog.dismiss();
            ImagePicker.getInstance().setMultiMode(false);
            Intent intent = new Intent(UserInfoActivity.this, ImageGridActivity.class);
            startActivityForResult(intent, SELECT_REQUEST_CODE);
        });
        cancelText.setOnClickListener(v -> photoDialog.dismiss());


    }

    @Override
    public void initData() {
        sharedPreferencesUtil = BaseApplication.getInstance().getSharedPreferencesUtil();

        // The logout row is shown only when the application holds a non-empty login user id.
        userId = BaseApplication.getInstance().getLoginUserId();
        if (StringUtils.isEmpty(userId)) {
            logout.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004 carries the picker's chosen images and 201 carries an edited profile from
        // UpdateUserInfoActivity; any other result code, including a cancel, is ignored.
        if (resultCode == 1004) {
            handlePickedImage(data);
        } else if (resultCode == 201) {
            // The edited fields are shown at once. head_img is then blanked, so this upload sends
            // an empty avatar path along with the edited fields.
            UserInfoBean userInfoBean = (UserInfoBean) data.getSerializableExtra("userinfo");
            if (userInfoBean != null) {
                name.setText(userInfoBean.getUser_name());
                tel.setText(userInfoBean.getMtel());
                email.setText(userInfoBean.getEmail());
                company.setText(userInfoBean.getUnit_name());
                offer.setText(userInfoBean.getJob());
                userInfoBean.setHead_img("");
                uploadUserInfo(userInfoBean);
            }
        }
    }

    @OnClick({R.id.btn_back,
            R.id.icon_layout,
            R.id.username_layout,
            R.id.phone_layout,
            R.id.email_layout,
            R.id.company_layout,
            R.id.offer_layout,
            R.id.layout_logout,
    })
    public void onClick(View view) {
        // The number passed to openUpdateUserInfo tells the edit screen which field to edit: 1 for
        // user name, 3 for email, 4 for company, 5 for job.
        switch (view.getId()) {


            case R.id.btn_back: {
                finish();
                break;
            }
            case R.id.username_layout: {
                openUpdateUserInfo(1);
                break;
            }
            case R.id.email_layout: {
                openUpdateUserInfo(3);
                break;
            }
            case R.id.icon_layout: {
                requestPermissionsAndPickImage();
                break;
            }

            case R.id.company_layout:
                openUpdateUserInfo(4);
                break;
            case R.id.offer_layout:
                openUpdateUserInfo(5);
                break;
            // Logout clears the static concern tags, the login info, the cached icon key and the
            // saved "user_obj", then opens LoginActivity and closes this screen.
            case R.id.layout_logout: {
                BaseApplication.concernTags = null;
                BaseApplication.getInstance().setLoginInfo(null);
                sharedPreferencesUtil.putString(Constant.USER_ICON_KEY, "");
                Util.saveObject("user_obj", null, sharedPreferencesUtil.getSharedPreferences());
                Util.loadObject("user_obj", sharedPreferencesUtil.getSharedPreferences());
                Util.startActivityWithBundle(UserInfoActivity.this, LoginActivity.class, null);
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Util.loadUserAvatar fills the icon first; the request in loadUserInfo then overwrites it
        // with the server's head_img when the response arrives.
        Util.loadUserAvatar(this, imageIcon);

        loadUserInfo();
    }

    //配置
    private void setupImagePicker() {
        // Single selection with cropping: the crop frame is 300 by 300 pixels, and the saved image
        // is a 100 by 100 pixel rectangle.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setFreeCrop(true, FreeCropImageView.CropMode.FREE);
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(1);                //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(300);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(300);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(100);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(100);                         //保存文件的高度。单位像素
    }

    /**
     * Sends the whole bean to modifyUserInfo. On success it shows the returned avatar (the static
     * base path plus head_img), caches head_img under USER_ICON_KEY, shows a toast and refreshes
     * every text field except the phone number.
     */
    private void uploadUserInfo(UserInfoBean userInfoBean) {
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).modifyUserInfo(userInfoBean), new BaseObserverY<UserInfoBean>(UserInfoActivity.this, true) {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                Glide.with(UserInfoActivity.this).load("http://files.example:8002/static" + userInfoBean.getHead_img())
                        .error(R.drawable.ic_launcher).into(imageIcon);
                sharedPreferencesUtil.putString(Constant.USER_ICON_KEY, userInfoBean.getHead_img());


                Toasty.normal(UserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();

                name.setText(userInfoBean.getUser_name());
                email.setText(userInfoBean.getEmail());
                company.setText(userInfoBean.getUnit_name());
                offer.setText(userInfoBean.getJob());
            }
        });
    }

    /**
     * Does nothing when logged out. Otherwise it requests the profile with a bean that carries
     * only user_id, and on a non-null reply stores it in userInfo and caches the icon path and
     * nickname in preferences.
     */
    private void loadUserInfo() {
        if (!Util.isLoggedIn()) {
            return;
        }

        UserInfoBean user = new UserInfoBean();
        user.setUser_id(userId);
        HttpClient.subscribe(HttpClient.createService(MyInfoService.class).getUserInfo(user), new BaseObserverY<UserInfoBean>(UserInfoActivity.this, false) {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean != null) {
                    userInfo = userInfoBean;

                    Glide.with(UserInfoActivity.this).load("http://files.example:8002/static" + userInfoBean.getHead_img())
                            .error(R.drawable.yonghu1).into(imageIcon);
                    sharedPreferencesUtil.putString(Constant.USER_ICON_KEY, userInfoBean.getHead_img());

                    name.setText(userInfoBean.getUser_name());
                    sharedPreferencesUtil.putString(Constant.USER_NICKNAME_KEY, userInfoBean.getUser_name());
                    tel.setText(userInfoBean.getMtel());
                    email.setText(userInfoBean.getEmail());
                    company.setText(userInfoBean.getUnit_name());
                    offer.setText(userInfoBean.getJob());
                }
            }
        });
    }

    /**
     * requestEach emits once for each of the three permissions, so each granted permission calls
     * photoDialog.show(). A denial, with or without "never ask again", is only logged.
     */
    private void requestPermissionsAndPickImage() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEach(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(permission -> {

                    if (permission.granted) {
                        Logger.t(TAG).d(permission.name + " is granted.");
                        photoDialog.show();
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        Logger.t(TAG).d(permission.name + " is denied. More info should be provided.");
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        Logger.t(TAG).d(permission.name + " is denied.");
                    }
                });
    }

    private void handlePickedImage(Intent data) {
        // The picker returns a list under "extra_result_items"; only the first item is used, in
        // line with the select limit of 1 set in setupImagePicker.
        ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

        // The local file is shown at once, before compression and upload finish, so the icon
        // updates even if the upload later fails.
        Glide.with(UserInfoActivity.this).load(result.get(0).path).error(R.drawable.yonghu1).into(imageIcon);

        File file = new File(result.get(0).path);
        Compress compress = Compress.with(this, file);
        // Quality 20 on the compressor's scale keeps the uploaded avatar small; the listener below
        // gets the compressed file.
        compress.setQuality(20);
        Compressor compressor = Strategies.compressor();
        compress.strategy(compressor);
        compressor.setCompressListener(new CompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null) {
                            String fileName = PictureUtil.getFileName(file.getPath());
                            String compressedImagePath = PictureUtil.getPathPrefix(file.getPath());
                            // For example, a prefix "/a/b/" and a name "x.jpg" give headImgPath
                            // "/a/b/x.jpg", assuming getPathPrefix keeps its trailing separator.
                            headImgPath = compressedImagePath + fileName;
                            if (userInfo != null) {
                                userInfo.setHead_img(headImgPath);
                                uploadUserInfo(userInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        // Compression starts only here, after the strategy and listener are attached, so the
        // listener sees the result.
        compressor.launch();
    }

    /**
     * Opens the edit screen with request code 200; its reply comes back with result code 201 and
     * is handled in onActivityResult.
     */
    private void openUpdateUserInfo(int type) {
        Intent intent = new Intent(this, UpdateUserInfoActivity.class);
        intent.putExtra(Constant.DATA_KEY, type);
        intent.putExtra("userinfo", userInfo);
        startActivityForResult(intent, 200);
    }
}
