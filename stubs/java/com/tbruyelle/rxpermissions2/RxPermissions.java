// Stand-in for com.github.tbruyelle:rxpermissions 0.9.x (RxPermissions), which no registry here
// serves.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.FragmentManager;

import io.reactivex.Observable;

/**
 * Asks the system for runtime permissions through a headless fragment of the activity.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final RxPermissionsFragment fragment;

    public RxPermissions(Activity activity) {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            fm.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        fragment = found;
    }

    /**
     * On subscription asks for the permissions not yet granted, then emits one Permission per
     * name, in the order given, and completes.
     */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> fragment.request(permissions));
    }

    /** Emits true once every permission is granted, or false if any is refused, and completes. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }
}
