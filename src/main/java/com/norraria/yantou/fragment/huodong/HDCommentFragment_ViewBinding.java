/*
 * Wires an HDCommentFragment to its layout: each required view is looked up by id and stored in
 * the fragment, and the send view also gets a click listener that forwards to the fragment's
 * onClick. unbind clears the fields, removes that listener and forgets the target; calling it
 * twice throws.
 */
package com.norraria.yantou.fragment.huodong;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norraria.yantou.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HDCommentFragment_ViewBinding implements Unbinder {
    public HDCommentFragment target;

    /**
     * Kept apart from target.send so unbind can still detach the click listener after the
     * fragment's field is nulled.
     */
    public View sendButtonView;

    @UiThread
    public HDCommentFragment_ViewBinding(final HDCommentFragment target, View source) {
        this.target = target;

        target.chatRecyclerView = Utils.findRequiredViewAsType(source, R.id.chat_recyclerView, "field 'chatRecyclerView'", RecyclerView.class);
        target.messageEdit = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'messageEdit'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.send, "field 'send' and method 'onClick'");
        target.send = Utils.castView(view, R.id.send, "field 'send'", TextView.class);
        sendButtonView = view;
        // The debouncing listener drops further clicks until the main thread runs the re-enable
        // step it posts, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
        // Bound as a plain View, since the fragment only toggles its visibility.
        target.mBottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'mBottomView'");

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HDCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatRecyclerView = null;
        target.messageEdit = null;
        target.send = null;
        target.root = null;
        target.mBottomView = null;

        target.refreshLayout = null;

        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
    }
}
