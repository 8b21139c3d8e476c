/*
 * Connects a ChatAdapter.TopicViewHolder to a chat row that holds two parallel sets of views. One
 * set is for messages from other users: chatLayout, headIcon, name, userTag, layoutTag and
 * chatContent. The other is for the current user's messages: the fields ending in _me or Me.
 * kxLayout takes clicks, and unbind nulls every field.
 */
package com.norraria.yantou.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cbman.roundimageview.RoundImageView;
import com.norraria.yantou.R;

public class ChatAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  public ChatAdapter.TopicViewHolder target;

  @UiThread
  public ChatAdapter$TopicViewHolder_ViewBinding(ChatAdapter.TopicViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the field name if list_item_chat lacks the id, so the layout must
    // contain the views for both the other-user and own-message halves.
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", RelativeLayout.class);
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.userTag = Utils.findRequiredViewAsType(source, R.id.user_tag, "field 'userTag'", TextView.class);
    target.layoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layoutTag'", LinearLayout.class);
    target.chatContent = Utils.findRequiredViewAsType(source, R.id.chat_content, "field 'chatContent'", TextView.class);
    target.chatLayout_me = Utils.findRequiredViewAsType(source, R.id.chat_layout_me, "field 'chatLayout_me'", RelativeLayout.class);
    target.headIconMe = Utils.findRequiredViewAsType(source, R.id.head_icon_me, "field 'headIconMe'", RoundImageView.class);
    target.nameMe = Utils.findRequiredViewAsType(source, R.id.name_me, "field 'nameMe'", TextView.class);
    target.chatContentMe = Utils.findRequiredViewAsType(source, R.id.chat_content_me, "field 'chatContentMe'", TextView.class);
    // kxLayout is looked up under R.id.article_layout, not an id matching the field name, so
    // renaming either side means changing this line.
    target.kxLayout = Utils.findRequiredViewAsType(source, R.id.article_layout, "field 'kxLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.TopicViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLayout = null;
    target.headIcon = null;
    target.name = null;
    target.userTag = null;
    target.layoutTag = null;
    target.chatContent = null;
    target.chatLayout_me = null;
    target.headIconMe = null;
    target.nameMe = null;
    target.chatContentMe = null;
    target.kxLayout = null;
  }
}
