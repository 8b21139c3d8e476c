/*
 * Replaces the process's default uncaught-exception handler with a singleton. On a crash, it
 * records device details and stack traces into a log file on external storage, then shuts the app
 * down. init must run first, to set the context and remember the previous handler. handleException
 * collects version and Build fields into the shared deviceInfo map, saveCrashInfo formats them
 * with the traces, and writeCrashLog appends the text to a single file.
 */
package com.norraria.yantou.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 全局捕获异常，用此工具类捕获程序错误信息，以便开发者分析
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler{

    public static CrashHandler INSTANCE = new CrashHandler();

    /**系统默认的UncaughtException处理类*/
    public Thread.UncaughtExceptionHandler defaultHandler;
    /**程序上下文*/
    public Context context;
    /**用来存储设备信息*/
    public Map<String,String> deviceInfo = new HashMap<>();

    /**用于格式化崩溃时间*/
    public DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     * @param ctx Context
     */
    public void init(Context ctx) {
        this.context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // 未处理且存在默认处理器时，交给默认的UncaughtException处理
        if(!handleException(ex) && defaultHandler != null){
            defaultHandler.uncaughtException(thread, ex);
        }else{
            // 否则结束程序
            try{
                Thread.sleep(2000);
            }catch(InterruptedException e){
                Log.e("CrashHandler", e.getMessage());
            }
            AppManager.getAppManager().appExit();
        }
    }

    /**
     * 收集设备参数信息
     * @param context
     */
    public void collectDeviceInfo(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing versionName is stored as the text "null".
                String versionName = pi.versionName==null?"null":pi.versionName;
                String versionCode = pi.versionCode+"";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
                deviceInfo.put("crashTime", formatter.format(new Date()));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandler","an error occured when collect package info", e);
        }

        // Every field of Build is read statically by reflection. A field that fails is logged and
        // skipped, so it does not stop the rest. Entries overwrite earlier ones with the same
        // name, so the map holds the latest crash's values.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandler",field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandler","an error occured when collect crash info", e);
            }
        }
    }

    /**
     * 自定义错误捕获
     * @param ex Throwable
     * @return boolean true:如果处理了该异常信息; false 未处理
     */
    public final boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        ex.printStackTrace();
        collectDeviceInfo(context);

        saveCrashInfo(ex);

        return true;
    }


    /**
     * 保存错误信息到文件中
     * @param ex Throwable
     */
    public final void saveCrashInfo(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String val = entry.getValue();
            sb.append(key + "=" + val + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable temp = ex;
        // Each throwable in the cause chain is printed in turn, starting with ex itself. The
        // do-while needs ex to be non-null, which handleException checks first.
        do {
            temp.printStackTrace(printWriter);
            temp = temp.getCause();
        }while (temp != null);
        printWriter.close();
        String content = writer.toString();
        sb.append(content);

        // Without mounted external storage nothing is written and the report is dropped.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            String path = Environment.getExternalStorageDirectory().getPath() + "/yantou/crash/";
            writeCrashLog(sb.toString(), path);
        }
    }

    public final String writeCrashLog(String content, String crashFilePath) {
        new Date().toString().replace(" ", "");
        // The file name is fixed, so every crash appends to the same crash.log. The name is joined
        // to crashFilePath without a separator, which relies on the trailing slash that
        // saveCrashInfo passes.
        String fileName = crashFilePath + "crash" + ".log";
        File file = new File(fileName);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        try {
            Log.d("TAG", "写入到SD卡里面");
            file.createNewFile();
            // Opening in append mode keeps earlier reports, and createNewFile only creates the
            // file when it is missing. Returns the file name on success, or null after logging an
            // IOException.
            FileWriter fw = new FileWriter(file, true);
            BufferedWriter bw = new BufferedWriter(fw);
            try {
                bw.write(content);
                bw.newLine();
            } finally {
                try {
                    bw.close();
                } finally {
                    fw.close();
                }
            }
            return fileName;
        } catch (IOException e) {
            Log.e("CrashHandler","an error occured while writing file...", e);
            e.printStackTrace();
        }
        return null;
    }
}
