/*
 * Gives fragments a common lifecycle. onCreate saves the arguments bundle, and onCreateView
 * inflates the layout named by getLayoutId and binds annotated views with ButterKnife.
 * onViewCreated then calls initView followed by initData. Subclasses supply the layout and the
 * view setup, and onDestroyView releases the bindings held in unbinder.
 */
package com.norraria.yantou.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norraria.yantou.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class BaseFragment extends Fragment {
    /**
     * Paging state for subclasses to use: page starts at 1, offset at 0, and pageSize at 10.
     */
    public int pageSize = 10;
    public android.os.Bundle arguments;
    public boolean isLoading = false;
    public int page = 1;
    public int offset = 0;

    public Unbinder unbinder;

    public BaseFragment() {
        new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
        BaseApplication.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable android.os.Bundle savedInstanceState) {
        // initView runs before initData, so data loaders find their adapters and views already set
        // up.
        initView(view);
        initData();
    }

    public void initData() {
    }

    public abstract void initView(View v);

    public abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released here because the view is destroyed while the fragment object may
        // live on. unbinder is only assigned in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
