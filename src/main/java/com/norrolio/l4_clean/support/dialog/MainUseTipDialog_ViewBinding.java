/*
 * Fills MainUseTipDialog's six view fields from the inflated layout and clears them again on
 * unbind. Unlike the other bindings here it attaches no click listener, because the dialog sets
 * its own button listeners.
 */
package com.norrolio.l4_clean.support.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class MainUseTipDialog_ViewBinding<T extends MainUseTipDialog> implements Unbinder {
  protected T target;

  @UiThread
  public MainUseTipDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. A layout missing any of
    // these six views therefore fails at bind time, not later as a null field.
    target.useTipLl = Utils.findRequiredViewAsType(source, R.id.dialog_main_usetip_ll, "field 'useTipLl'", LinearLayout.class);
    target.useTipIvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_main_usetip_ivTitle, "field 'useTipIvTitle'", ImageView.class);
    target.useTipTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_main_usetip_tvTitle, "field 'useTipTvTitle'", TextView.class);
    target.useTipTvMessage = Utils.findRequiredViewAsType(source, R.id.dialog_main_usetip_tvMessage, "field 'useTipTvMessage'", TextView.class);
    target.useTipBtnLeft = Utils.findRequiredViewAsType(source, R.id.dialog_main_usetip_btnLeft, "field 'useTipBtnLeft'", Button.class);
    target.useTipBtnRight = Utils.findRequiredViewAsType(source, R.id.dialog_main_usetip_btnRight, "field 'useTipBtnRight'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the binding cannot be reused once target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.useTipLl = null;
    target.useTipIvTitle = null;
    target.useTipTvTitle = null;
    target.useTipTvMessage = null;
    target.useTipBtnLeft = null;
    target.useTipBtnRight = null;

    this.target = null;
  }
}
