/*
 * Binds OtherQuestionAdapter's item holder: the constructor finds the question TextView and the
 * clickable RelativeLayout by id, and unbind nulls both fields and the target.
 */
package com.norrolio.l4_clean.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norrolio.l4_clean.R;

public class OtherQuestionAdapter$ItemViewHolder_ViewBinding<T extends OtherQuestionAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OtherQuestionAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.tvOtherQuestionItem = Utils.findRequiredViewAsType(source, R.id.tv_other_question_item, "field 'tvOtherQuestionItem'", TextView.class);
    target.rlHelpOther = Utils.findRequiredViewAsType(source, R.id.rl_help_other, "field 'rlHelpOther'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOtherQuestionItem = null;
    target.rlHelpOther = null;

    this.target = null;
  }
}
