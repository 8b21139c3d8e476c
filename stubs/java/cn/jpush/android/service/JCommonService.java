// Stand-in for cn.jiguang.sdk:jpush (JCommonService), which no registry here serves.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the app extends to host the push SDK. It binds to nothing: the stand-in SDK
 * delivers no pushes.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
