/*
 * Binds MoneyDetailsAdapter's item holder: the constructor finds the title, time and money
 * TextViews by the credit_fu ids, matching the layout that adapter inflates, and unbind nulls
 * those fields and the target.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class MoneyDetailsAdapter$ItemViewHolder_ViewBinding<T extends MoneyDetailsAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MoneyDetailsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // field name is used in that error message.
    target.tvCreditFuItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_credit_fu_item_title, "field 'tvCreditFuItemTitle'", TextView.class);
    target.tvCreditFuItemTime = Utils.findRequiredViewAsType(source, R.id.tv_credit_fu_item_time, "field 'tvCreditFuItemTime'", TextView.class);
    target.tvCreditFuItemMoney = Utils.findRequiredViewAsType(source, R.id.tv_credit_fu_item_money, "field 'tvCreditFuItemMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCreditFuItemTitle = null;
    target.tvCreditFuItemTime = null;
    target.tvCreditFuItemMoney = null;

    this.target = null;
  }
}
