/*
 * Finds a Register3Activity's name and ID-number EditTexts and stores them in its fields, then
 * gives the submit button a debounced listener that calls the activity's onClick. unbind undoes
 * these steps in the same order and then clears the target, so a second unbind throws.
 */
package com.norrolio.l4_clean.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

/**
 * Binds the name and ID number fields of a Register3Activity and routes the submit button to
 * target.onClick, as ButterKnife's processor would generate it.
 */
public class Register3Activity_ViewBinding<T extends Register3Activity> implements Unbinder {
  protected T target;

  /**
   * The submit button has no field on the activity, so this reference is the only way unbind can
   * reach it to remove its listener.
   */
  private View submitView;

  @UiThread
  public Register3Activity_ViewBinding(final T target, View source) {
    this.target = target;

    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRegisterIdcard = Utils.findRequiredViewAsType(source, R.id.et_register_idcard, "field 'etRegisterIdcard'", EditText.class);
    submitView = Utils.findRequiredView(source, R.id.btn_register_step3, "method 'onClick'");
    submitView.setOnClickListener(new DebouncingOnClickListener() {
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
    // A null target means unbind has already run. Failing here means the code never calls
    // setOnClickListener on a submitView that was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterName = null;
    target.etRegisterIdcard = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
