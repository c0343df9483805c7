/*
 * Connects a discount row holder's title, time and money TextViews to the views with matching ids
 * in the inflated row, and clears them on unbind. Every field is set in the constructor, which
 * must run before the adapter touches the holder. A missing id or a wrong view type makes
 * findRequiredViewAsType fail right away, naming the field in its message.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserDiscountAdapter$ItemViewHolder_ViewBinding<T extends UserDiscountAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UserDiscountAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDiscountItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_discount_item_title, "field 'tvDiscountItemTitle'", TextView.class);
    target.tvDiscountItemTime = Utils.findRequiredViewAsType(source, R.id.tv_discount_item_time, "field 'tvDiscountItemTime'", TextView.class);
    target.tvDiscountItemMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_item_money, "field 'tvDiscountItemMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscountItemTitle = null;
    target.tvDiscountItemTime = null;
    target.tvDiscountItemMoney = null;

    // Clearing the reference releases the holder and guards against a repeated unbind.
    this.target = null;
  }
}
