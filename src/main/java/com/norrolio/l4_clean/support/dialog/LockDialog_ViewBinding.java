/*
 * Wires a LockDialog to its layout: the constructor looks up the message text and the two parking
 * buttons in source, stores them in the dialog's fields, and sends clicks on both buttons to the
 * dialog's single onClick, which receives the tapped view to tell them apart. unbind undoes this
 * once: it nulls the fields, detaches both listeners and clears target, so a second call throws.
 */
package com.norrolio.l4_clean.support.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class LockDialog_ViewBinding<T extends LockDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's button fields because unbind nulls those fields first and still
   * needs these views to detach their listeners.
   */
  private View sucView;

  private View tempView;

  @UiThread
  public LockDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvDialogParkMsg = Utils.findRequiredViewAsType(source, R.id.tv_dialog_parking_message, "field 'tvDialogParkMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_parking_suc, "field 'btnDialogParkSuc' and method 'onClick'");
    target.btnDialogParkSuc = Utils.castView(view, R.id.btn_dialog_parking_suc, "field 'btnDialogParkSuc'", Button.class);
    sucView = view;
    // The debouncing wrapper drops a click that arrives before the previous debounced click has
    // been handled, then forwards the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_parking_temp, "field 'btnDialogParkTemp' and method 'onClick'");
    target.btnDialogParkTemp = Utils.castView(view, R.id.btn_dialog_parking_temp, "field 'btnDialogParkTemp'", Button.class);
    tempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDialogParkMsg = null;
    target.btnDialogParkSuc = null;
    target.btnDialogParkTemp = null;

    sucView.setOnClickListener(null);
    sucView = null;
    tempView.setOnClickListener(null);
    tempView = null;

    this.target = null;
  }
}
