/*
 * Binds the two views that UserCreditFuActivity uses: the constructor looks them up by id in the
 * given root view and writes them into the activity's fields, and unbind sets those fields back to
 * null. After unbind the binding holds no target, so it can be used only once.
 */
package com.norrolio.l4_clean.ui.user.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserCreditFuActivity_ViewBinding<T extends UserCreditFuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserCreditFuActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.rlUserCreditFuNoData = Utils.findRequiredViewAsType(source, R.id.rl_user_credit_fu_no_data, "field 'rlUserCreditFuNoData'", RelativeLayout.class);
    target.rvUserCreditFu = Utils.findRequiredViewAsType(source, R.id.rv_user_credit_fu, "field 'rvUserCreditFu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlUserCreditFuNoData = null;
    target.rvUserCreditFu = null;

    this.target = null;
  }
}
