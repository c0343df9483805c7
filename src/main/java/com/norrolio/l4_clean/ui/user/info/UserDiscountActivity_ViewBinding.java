/*
 * Binds UserDiscountActivity's annotated fields to views found under a given root and routes the
 * button's clicks to its onClick; unbind reverses all of it. Every lookup requires its view to
 * exist, so the layout must already be set when the constructor runs.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserDiscountActivity_ViewBinding<T extends UserDiscountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can still remove the click listener after the target's button field has
   * been nulled.
   */
  private View btnUserDiscountView;

  @UiThread
  public UserDiscountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUserDiscount = Utils.findRequiredViewAsType(source, R.id.et_user_discount, "field 'etUserDiscount'", EditText.class);
    // A single lookup serves both the field and the click method, so the same View is cast, stored
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_user_discount, "field 'btnUserDiscount' and method 'onClick'");
    target.btnUserDiscount = Utils.castView(view, R.id.btn_user_discount, "field 'btnUserDiscount'", Button.class);
    btnUserDiscountView = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a quick double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlUserDiscountNoData = Utils.findRequiredViewAsType(source, R.id.rl_user_discount_no_data, "field 'rlUserDiscountNoData'", RelativeLayout.class);
    target.rvUserDiscount = Utils.findRequiredViewAsType(source, R.id.rv_user_discount, "field 'rvUserDiscount'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etUserDiscount = null;
    target.btnUserDiscount = null;
    target.rlUserDiscountNoData = null;
    target.rvUserDiscount = null;

    btnUserDiscountView.setOnClickListener(null);
    btnUserDiscountView = null;

    this.target = null;
  }
}
