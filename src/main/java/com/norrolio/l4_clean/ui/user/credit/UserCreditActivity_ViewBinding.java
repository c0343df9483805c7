/*
 * Stores six found views on the activity, including an ArcProgress. The three views that also take
 * clicks are collected in clickViews, because unbind nulls the activity's fields first and then
 * needs its own references to remove the listeners. A second unbind throws.
 */
package com.norrolio.l4_clean.ui.user.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.norrolio.l4_clean.R;

/**
 * Binds the credit screen's views and routes its three clickable views to onClick.
 */
public class UserCreditActivity_ViewBinding<T extends UserCreditActivity> implements Unbinder {
  protected T target;

  /**
   * These are the same three views as the activity fields. They are kept here so they stay
   * reachable after those fields are set to null.
   */
  private View[] clickViews;

  @UiThread
  public UserCreditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvUserCreditTime = Utils.findRequiredViewAsType(source, R.id.tv_user_credit_time, "field 'tvUserCreditTime'", TextView.class);
    target.tvUserCreditContent = Utils.findRequiredViewAsType(source, R.id.tv_user_credit_content, "field 'tvUserCreditContent'", TextView.class);
    target.ap_user_credit = Utils.findRequiredViewAsType(source, R.id.ap_user_credit, "field 'ap_user_credit'", ArcProgress.class);
    target.tvUserCreditHistroy = Utils.findRequiredViewAsType(source, R.id.tv_user_credit_histroy, "field 'tvUserCreditHistroy' and method 'onClick'", TextView.class);
    target.llUserCreditRule = Utils.findRequiredViewAsType(source, R.id.ll_user_credit_rule, "field 'llUserCreditRule' and method 'onClick'", LinearLayout.class);
    target.llUserCreditRecord = Utils.findRequiredViewAsType(source, R.id.ll_user_credit_record, "field 'llUserCreditRecord' and method 'onClick'", LinearLayout.class);
    // The array is built from the fields just assigned, so a missing view has already thrown in
    // findRequiredViewAsType before this line runs.
    clickViews = new View[]{target.tvUserCreditHistroy, target.llUserCreditRule, target.llUserCreditRecord};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target marks a finished unbind; this check makes a second call fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserCreditTime = null;
    target.tvUserCreditContent = null;
    target.ap_user_credit = null;
    target.tvUserCreditHistroy = null;
    target.llUserCreditRule = null;
    target.llUserCreditRecord = null;

    // This runs after the fields are set to null, which is why it loops over clickViews and not
    // the fields.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
