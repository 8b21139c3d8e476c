/*
 * Connects MainActivity1's navigation bar field to the view with id navigation in the given root
 * and clears it on unbind; unbind works once, and a second call throws because target is already
 * null.
 */
package com.norraria.yantou.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainActivity1_ViewBinding implements Unbinder {
    public MainActivity1 target;

    @UiThread
    public MainActivity1_ViewBinding(MainActivity1 target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the view is missing or of another type.
        target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", BottomNavigationView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity1 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigation = null;
    }
}
