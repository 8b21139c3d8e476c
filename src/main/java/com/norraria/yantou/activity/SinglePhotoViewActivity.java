/*
 * Shows a zoomable photo; a long press opens a bottom sheet for saving the image to storage.
 * onCreate builds the sheet with DialogFactory, wires its save and cancel texts, and loads a
 * drawable resource into the PhotoView. Saving requests the storage permissions through
 * RxPermissions, closes the sheet and writes the shown bitmap with PictureUtil whether or not the
 * permissions were granted. requestAllFilesAccess and onActivityResult share
 * manageStorageRequestCode to send the user to the all-files-access settings page on Android 11
 * and later. requestStoragePermission only logs each permission's outcome.
 */
package com.norraria.yantou.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norraria.yantou.R;
import com.norraria.yantou.utils.DialogFactory;
import com.norraria.yantou.utils.PictureUtil;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import es.dmoral.toasty.Toasty;

import io.reactivex.functions.Consumer;

public class SinglePhotoViewActivity extends Activity {

    public PhotoView photoView;
    public TextView saveText;
    public TextView cancelText;
    public BottomSheetDialog bottomSheetDialog = null;
    public static final String TAG = SinglePhotoViewActivity.class.getSimpleName();
    /**
     * Ties the settings screen opened in requestAllFilesAccess to the check in onActivityResult.
     */
    public int manageStorageRequestCode = 3001;

    public final void requestAllFilesAccess() {
        // Below Build.VERSION_CODES.R the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 如果 SDK 版本是 Android 11 或更高，检查 MANAGE_EXTERNAL_STORAGE 权限
            if (!Environment.isExternalStorageManager()) {
                // 如果权限未授予，请求 MANAGE_EXTERNAL_STORAGE 权限
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package: URI opens the settings page for this app rather than the general
                // list.
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, manageStorageRequestCode);
            }
        }
    }

    public final void requestStoragePermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEach emits one Permission per name, so the consumer runs separately for the write
        // and read permissions.
        rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            // 用户同意了权限
                            Logger.t(TAG).d(permission.name + " is granted.");
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // 用户拒绝了权限，但允许再次请求
                            Logger.t(TAG).d(permission.name + " is denied. More info should be provided.");
                        } else {
                            // 用户拒绝了权限，并且选择了不再提示
                            Logger.t(TAG).d(permission.name + " is denied.");
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If access is still missing on return, the settings screen opens again, so the user keeps
        // being sent back until access is granted.
        if (requestCode == this.manageStorageRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    requestAllFilesAccess();
                }
            }
        }
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview1);
        // The sheet is created first because the save and cancel texts are looked up inside it.
        bottomSheetDialog = DialogFactory.createSavePicDialog(this);
        saveText = bottomSheetDialog.findViewById(R.id.text1);
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RxPermissions(SinglePhotoViewActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) {
                                // The sheet is dismissed before anything else, whatever the
                                // permission result.
                                bottomSheetDialog.dismiss();
                                if (!granted) {
                                    // Newer systems refuse this permission and let the app save
                                    // its own pictures without it.
                                    Logger.t(TAG).d("storage permission is denied.");
                                }
                                // The bitmap comes from casting the shown drawable to
                                // BitmapDrawable; onCreate set that drawable from a resource. A
                                // toast appears only when savePicture returns true, and a false
                                // result shows nothing.
                                BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
                                Bitmap bitmap = drawable.getBitmap();
                                if (PictureUtil.savePicture(SinglePhotoViewActivity.this, bitmap)) {
                                    Toasty.normal(SinglePhotoViewActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
        cancelText = bottomSheetDialog.findViewById(R.id.text2);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        photoView = (PhotoView) findViewById(R.id.photo_view);
        // Shows a fixed drawable resource; nothing in this class loads another image.
        photoView.setImageResource(R.drawable.wx);
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                System.out.println("2222222222222222222");
                bottomSheetDialog.show();
                // Returning false leaves the long press unconsumed, so other handlers may still
                // react to it.
                return false;
            }
        });
    }
}
