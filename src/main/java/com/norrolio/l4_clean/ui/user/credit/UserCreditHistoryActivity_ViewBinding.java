/*
 * Stores the shared common_recycler_view of a UserCreditHistoryActivity in its commonRecyclerView
 * field and clears it on unbind. There are no click handlers, so the target parameter does not
 * need to be final.
 */
package com.norrolio.l4_clean.ui.user.credit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UserCreditHistoryActivity_ViewBinding<T extends UserCreditHistoryActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserCreditHistoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commonRecyclerView = null;

    this.target = null;
  }
}
