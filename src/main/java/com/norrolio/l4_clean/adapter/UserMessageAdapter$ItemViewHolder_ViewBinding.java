/*
 * Connects a message row holder's time, title and content TextViews, plus the RelativeLayout that
 * acts as the row's tap target, to the views with matching ids, and clears all four on unbind. The
 * adapter registers the click listener on the RelativeLayout only after this constructor has set
 * it. unbind works once; after that the target is null and another call throws.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserMessageAdapter$ItemViewHolder_ViewBinding<T extends UserMessageAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserMessageAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvUserMessageItemTime = Utils.findRequiredViewAsType(source, R.id.tv_user_message_item_time, "field 'tvUserMessageItemTime'", TextView.class);
    target.tvUserMessageItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_user_message_item_title, "field 'tvUserMessageItemTitle'", TextView.class);
    target.tvUserMessageItemContent = Utils.findRequiredViewAsType(source, R.id.tv_user_message_item_content, "field 'tvUserMessageItemContent'", TextView.class);
    // This container is bound as well, because the holder's constructor uses it as the click
    // target right after binding.
    target.rlUserMessageItem = Utils.findRequiredViewAsType(source, R.id.rl_user_message_item, "field 'rlUserMessageItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call hits this check, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserMessageItemTime = null;
    target.tvUserMessageItemTitle = null;
    target.tvUserMessageItemContent = null;
    target.rlUserMessageItem = null;

    // Nulling the target releases the holder and makes any later unbind fail fast.
    this.target = null;
  }
}
