/*
 * Binds a Register1Activity: five view fields are filled by id, and three of those views plus
 * tv_register_pact get debounced listeners that forward to target.onClick. The tv_register_pact
 * view has no field and is held only in clickViews, which is why unbind walks that array to detach
 * listeners instead of using the fields. unbind clears fields, listeners and target, and may run
 * only once.
 */
package com.norrolio.l4_clean.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

/**
 * Binds the views of a Register1Activity and routes four clickable views to target.onClick, as
 * ButterKnife's processor would generate it.
 */
public class Register1Activity_ViewBinding<T extends Register1Activity> implements Unbinder {
  protected T target;

  private View[] clickViews;

  @UiThread
  public Register1Activity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, so a layout
    // mismatch shows up at bind time.
    target.etRegisterTel = Utils.findRequiredViewAsType(source, R.id.et_register_tel, "field 'etRegisterTel'", EditText.class);
    target.ivRegisterDeleteTel = Utils.findRequiredViewAsType(source, R.id.iv_register_delete_tel, "field 'ivRegisterDeleteTel' and method 'onClick'", ImageView.class);
    target.tvRegisterGetCode = Utils.findRequiredViewAsType(source, R.id.tv_register_get_code, "field 'tvRegisterGetCode' and method 'onClick'", TextView.class);
    target.etRegisterCode = Utils.findRequiredViewAsType(source, R.id.et_register_code, "field 'etRegisterCode'", EditText.class);
    target.btnRegisterStep1 = Utils.findRequiredViewAsType(source, R.id.btn_register_step1, "field 'btnRegisterStep1' and method 'onClick'", Button.class);
    // Three entries reuse the views already cast above, so no view is looked up twice; only
    // tv_register_pact is fetched here, and the array order has no effect on dispatch.
    clickViews = new View[]{target.ivRegisterDeleteTel, target.tvRegisterGetCode, target.btnRegisterStep1,
        Utils.findRequiredView(source, R.id.tv_register_pact, "method 'onClick'")};
    // Each entry gets its own debounced listener passing the tapped view, which is how onClick
    // tells the four apart.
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
    // A null target marks an earlier unbind; calling again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRegisterTel = null;
    target.ivRegisterDeleteTel = null;
    target.tvRegisterGetCode = null;
    target.etRegisterCode = null;
    target.btnRegisterStep1 = null;

    // Removing the listeners stops the views from holding the captured target.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
