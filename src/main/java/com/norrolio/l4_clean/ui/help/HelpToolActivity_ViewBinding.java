/*
 * Generated ButterKnife binder for HelpToolActivity. The constructor looks up each annotated view
 * in source, assigns it to the activity's field and routes clicks on the three clickable views to
 * onClick. unbind reverses this by clearing those fields and listeners. The activity's fields hold
 * views only between these two calls.
 */
package com.norrolio.l4_clean.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class HelpToolActivity_ViewBinding<T extends HelpToolActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept here as well as in the target's field, so unbind can remove its
   * listener after the target's fields have been cleared.
   */
  private View ivHelpUploadView;

  private View btnHelpView;

  private View llHelpScanQRView;

  @UiThread
  public HelpToolActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type, and the quoted text names the field in that error.
    target.tvHelpTitle = Utils.findRequiredViewAsType(source, R.id.tv_help_title, "field 'tvHelpTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_help_upload, "field 'ivHelpUpload' and method 'onClick'");
    target.ivHelpUpload = Utils.castView(view, R.id.iv_help_upload, "field 'ivHelpUpload'", ImageView.class);
    ivHelpUploadView = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap on
    // submit does not send two reports.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etHelpAddQuestion = Utils.findRequiredViewAsType(source, R.id.et_help_add_question, "field 'etHelpAddQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = Utils.castView(view, R.id.btn_help, "field 'btnHelp'", Button.class);
    btnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help_scan_QR, "field 'llHelpScanQR' and method 'onClick'");
    target.llHelpScanQR = Utils.castView(view, R.id.ll_help_scan_QR, "field 'llHelpScanQR'", LinearLayout.class);
    llHelpScanQRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHelpLimit = Utils.findRequiredViewAsType(source, R.id.tv_help_limit, "field 'tvHelpLimit'", TextView.class);
    target.tvHelpImeiCode = Utils.findRequiredViewAsType(source, R.id.tv_help_imei_code, "field 'tvHelpImeiCode'", TextView.class);
    target.cbHelpTool1 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_1, "field 'cbHelpTool1'", CheckBox.class);
    target.cbHelpTool2 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_2, "field 'cbHelpTool2'", CheckBox.class);
    target.cbHelpTool3 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_3, "field 'cbHelpTool3'", CheckBox.class);
    target.cbHelpTool4 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_4, "field 'cbHelpTool4'", CheckBox.class);
    target.cbHelpTool5 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_5, "field 'cbHelpTool5'", CheckBox.class);
    target.cbHelpTool6 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_6, "field 'cbHelpTool6'", CheckBox.class);
    target.cbHelpTool7 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_7, "field 'cbHelpTool7'", CheckBox.class);
    target.cbHelpTool8 = Utils.findRequiredViewAsType(source, R.id.cb_help_tool_8, "field 'cbHelpTool8'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, or one made after the target was cleared, fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHelpTitle = null;
    target.ivHelpUpload = null;
    target.etHelpAddQuestion = null;
    target.btnHelp = null;
    target.llHelpScanQR = null;
    target.tvHelpLimit = null;
    target.tvHelpImeiCode = null;
    target.cbHelpTool1 = null;
    target.cbHelpTool2 = null;
    target.cbHelpTool3 = null;
    target.cbHelpTool4 = null;
    target.cbHelpTool5 = null;
    target.cbHelpTool6 = null;
    target.cbHelpTool7 = null;
    target.cbHelpTool8 = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity.
    ivHelpUploadView.setOnClickListener(null);
    ivHelpUploadView = null;
    btnHelpView.setOnClickListener(null);
    btnHelpView = null;
    llHelpScanQRView.setOnClickListener(null);
    llHelpScanQRView = null;

    // Clearing the target makes any later unbind call hit the check above.
    this.target = null;
  }
}
