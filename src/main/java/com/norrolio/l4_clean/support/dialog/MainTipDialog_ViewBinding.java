/*
 * Binds a MainTipDialog to the view tree it inflated, using the same ids as the help pager dialog.
 * The pager and circle indicator become fields, and the image view becomes both a field and the
 * trigger for the dialog's no-argument onClick.
 */
package com.norrolio.l4_clean.support.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;
import com.viewpagerindicator.CirclePageIndicator;

public class MainTipDialog_ViewBinding<T extends MainTipDialog> implements Unbinder {
  protected T target;

  /**
   * Keeps the clickable image after the dialog's field is cleared, so that unbind can detach its
   * listener.
   */
  private View ivDialogHelpViewPageView;

  @UiThread
  public MainTipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.vpHelp = Utils.findRequiredViewAsType(source, R.id.vp_help, "field 'vpHelp'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.pageIndicator, "field 'pageIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_help_view_page, "field 'ivDialogHelpViewPage' and method 'onClick'");
    target.ivDialogHelpViewPage = Utils.castView(view, R.id.iv_dialog_help_view_page, "field 'ivDialogHelpViewPage'", ImageView.class);
    ivDialogHelpViewPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vpHelp = null;
    target.pageIndicator = null;
    target.ivDialogHelpViewPage = null;

    // Removing the listener stops a late tap from calling onClick on a dialog whose view fields
    // are already null.
    ivDialogHelpViewPageView.setOnClickListener(null);
    ivDialogHelpViewPageView = null;

    this.target = null;
  }
}
