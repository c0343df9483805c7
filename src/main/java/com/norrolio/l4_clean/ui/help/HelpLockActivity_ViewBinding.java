/*
 * Binds HelpLockActivity's six views from the inflated layout into its fields and routes taps on
 * the scan row and the submit button to the activity's onClick. The two clickable views are kept
 * in private fields so unbind can detach their listeners. unbind clears every bound field and
 * throws if it is called a second time.
 */
package com.norrolio.l4_clean.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class HelpLockActivity_ViewBinding<T extends HelpLockActivity> implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that is how a repeat call is detected.
   */
  protected T target;

  private View view2131689969;

  private View view2131689670;

  @UiThread
  public HelpLockActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
    // Lookup throws, naming the field and method, if the id is missing from the layout. castView
    // then checks the type before assigning it.
    view = Utils.findRequiredView(source, R.id.ll_help_scan_QR, "field 'llHelpScanQR' and method 'onClick'");
    target.llHelpScanQR = Utils.castView(view, R.id.ll_help_scan_QR, "field 'llHelpScanQR'", LinearLayout.class);
    view2131689969 = view;
    // Both listeners forward to the same onClick, which switches on the view id. The debouncing
    // base class drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHelpAddQuestion = Utils.findRequiredViewAsType(source, R.id.et_help_add_question, "field 'etHelpAddQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    view2131689670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHelpLimit = Utils.findRequiredViewAsType(source, R.id.tv_help_limit, "field 'tvHelpLimit'", TextView.class);
    target.tvHelpImeiCode = Utils.findRequiredViewAsType(source, R.id.tv_help_imei_code, "field 'tvHelpImeiCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied locally before this.target is nulled, so a second unbind finds null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHelpTitle = null;
    target.llHelpScanQR = null;
    target.etHelpAddQuestion = null;
    target.btnHelp = null;
    target.tvHelpLimit = null;
    target.tvHelpImeiCode = null;

    // Detaching the listeners drops their reference to target along with the stored views.
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
    view2131689670.setOnClickListener(null);
    view2131689670 = null;
  }
}
