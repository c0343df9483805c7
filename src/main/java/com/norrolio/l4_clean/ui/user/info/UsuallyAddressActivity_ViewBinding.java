/*
 * Connects the address screen's fields to the views of an inflated layout, and later releases
 * them. The constructor finds each required view by id, casts it to the field's type and assigns
 * it to the target. The two slot containers also get click listeners that forward to the target's
 * onClick, and they are kept in fields so that unbind can detach those listeners. unbind may run
 * only once: it clears target at the end, so a second call throws.
 */
package com.norrolio.l4_clean.ui.user.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class UsuallyAddressActivity_ViewBinding<T extends UsuallyAddressActivity> implements Unbinder {
  protected T target;

  private View view2131689879;

  private View view2131689883;

  @UiThread
  public UsuallyAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivUsuallyAddressStar1 = Utils.findRequiredViewAsType(source, R.id.iv_usually_address_star1, "field 'ivUsuallyAddressStar1'", ImageView.class);
    // The container is looked up once as a plain View, so the same object can be cast for the
    // field, stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_usually_address1, "field 'rlUsuallyAddress1' and method 'onClick'");
    target.rlUsuallyAddress1 = Utils.castView(view, R.id.rl_usually_address1, "field 'rlUsuallyAddress1'", RelativeLayout.class);
    view2131689879 = view;
    // The listener's doClick hands the clicked view to the target's onClick, whose switch on view
    // id picks the slot.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivUsuallyAddressStar2 = Utils.findRequiredViewAsType(source, R.id.iv_usually_address_star2, "field 'ivUsuallyAddressStar2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_usually_address2, "field 'rlUsuallyAddress2' and method 'onClick'");
    target.rlUsuallyAddress2 = Utils.castView(view, R.id.rl_usually_address2, "field 'rlUsuallyAddress2'", RelativeLayout.class);
    view2131689883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUsuallyAddressTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_title1, "field 'tvUsuallyAddressTitle1'", TextView.class);
    target.tvUsuallyAddressContent1 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_content1, "field 'tvUsuallyAddressContent1'", TextView.class);
    target.tvUsuallyAddressTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_title2, "field 'tvUsuallyAddressTitle2'", TextView.class);
    target.tvUsuallyAddressContent2 = Utils.findRequiredViewAsType(source, R.id.tv_usually_address_content2, "field 'tvUsuallyAddressContent2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUsuallyAddressStar1 = null;
    target.rlUsuallyAddress1 = null;
    target.ivUsuallyAddressStar2 = null;
    target.rlUsuallyAddress2 = null;
    target.tvUsuallyAddressTitle1 = null;
    target.tvUsuallyAddressContent1 = null;
    target.tvUsuallyAddressTitle2 = null;
    target.tvUsuallyAddressContent2 = null;

    // Removing the listeners means the views no longer hold the anonymous classes that reference
    // the target.
    view2131689879.setOnClickListener(null);
    view2131689879 = null;
    view2131689883.setOnClickListener(null);
    view2131689883 = null;

    this.target = null;
  }
}
