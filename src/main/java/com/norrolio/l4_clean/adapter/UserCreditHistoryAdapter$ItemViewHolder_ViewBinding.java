/*
 * Connects a credit-history row holder's three TextView fields to the views with the matching ids
 * inside the inflated row, and clears them again on unbind. The constructor runs first and fills
 * every field. unbind can succeed only once, because it drops the stored holder.
 * findRequiredViewAsType fails at construction if an id is absent or the view has another type,
 * and the quoted field name appears in its message.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserCreditHistoryAdapter$ItemViewHolder_ViewBinding<T extends UserCreditHistoryAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserCreditHistoryAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCreditHistoryItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_credit_history_item_title, "field 'tvCreditHistoryItemTitle'", TextView.class);
    target.tvCreditHistoryItemTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_history_item_time, "field 'tvCreditHistoryItemTime'", TextView.class);
    target.tvCreditHistoryItemContent = Utils.findRequiredViewAsType(source, R.id.tv_credit_history_item_content, "field 'tvCreditHistoryItemContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCreditHistoryItemTitle = null;
    target.tvCreditHistoryItemTime = null;
    target.tvCreditHistoryItemContent = null;

    // Dropping the holder reference here is what arms the double-unbind check above.
    this.target = null;
  }
}
