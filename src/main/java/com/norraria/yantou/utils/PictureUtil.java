package com.norraria.yantou.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

/**
 * 图片文件工具
 */
public class PictureUtil {

    /**
     * 图片文件内容转为Base64（不换行），读取失败时为null
     */
    public static String imageToBase64(String path) {
        try (FileInputStream fis = new FileInputStream(path)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int len;
            while ((len = fis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 按文件扩展名得到MIME类型，例如"image/jpeg"
     */
    public static String getMimeType(String path) {
        return URLConnection.guessContentTypeFromName(path);
    }

    /**
     * 路径中最后一个"/"之后的文件名
     */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 路径中文件名之前的目录部分，含末尾的"/"
     */
    public static String getPathPrefix(String path) {
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    /**
     * 把图片以JPEG保存到相册目录（Pictures/yantou）并通知媒体库，保存成功时返回true
     */
    public static boolean savePicture(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "yantou");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
