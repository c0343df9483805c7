/*
 * Stores nine views of a UserInfoActivity in its fields: the head image, four TextViews for
 * profile values and four RelativeLayout rows. The head image and the four rows are also collected
 * in clickViews, and each gets a debounced listener that forwards to onClick, which tells them
 * apart by view id. unbind nulls all nine fields, removes those five listeners and clears the
 * target.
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

/**
 * Binds the profile screen's views and routes the head and the four rows to onClick.
 */
public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the five clickable views apart from the activity fields, which unbind nulls before it
   * removes the listeners.
   */
  private View[] clickViews;

  @UiThread
  public UserInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view is not the named type. The text
    // names the field and method for that error message.
    target.ivUserInfoHead = Utils.findRequiredViewAsType(source, R.id.iv_user_info_head, "field 'ivUserInfoHead' and method 'onClick'", ImageView.class);
    target.tvUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_nick_name, "field 'tvUserInfoNickName'", TextView.class);
    target.tvUserInfoName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_name, "field 'tvUserInfoName'", TextView.class);
    target.tvUserInfoRealName = Utils.findRequiredViewAsType(source, R.id.tv_user_info_real_name, "field 'tvUserInfoRealName'", TextView.class);
    target.tvUserInfoTel = Utils.findRequiredViewAsType(source, R.id.tv_user_info_tel, "field 'tvUserInfoTel'", TextView.class);
    target.rlUserInfoNickName = Utils.findRequiredViewAsType(source, R.id.rl_user_info_nick_name, "field 'rlUserInfoNickName' and method 'onClick'", RelativeLayout.class);
    target.rlUserInfoName = Utils.findRequiredViewAsType(source, R.id.rl_user_info_name, "field 'rlUserInfoName' and method 'onClick'", RelativeLayout.class);
    target.rlUserInfoRealName = Utils.findRequiredViewAsType(source, R.id.rl_user_info_real_name, "field 'rlUserInfoRealName' and method 'onClick'", RelativeLayout.class);
    target.rlUserInfoTel = Utils.findRequiredViewAsType(source, R.id.rl_user_info_tel, "field 'rlUserInfoTel' and method 'onClick'", RelativeLayout.class);
    clickViews = new View[]{target.ivUserInfoHead, target.rlUserInfoNickName, target.rlUserInfoName,
        target.rlUserInfoRealName, target.rlUserInfoTel};
    // Each view gets its own DebouncingOnClickListener, which drops rapid repeat taps before
    // calling doClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivUserInfoHead = null;
    target.tvUserInfoNickName = null;
    target.tvUserInfoName = null;
    target.tvUserInfoRealName = null;
    target.tvUserInfoTel = null;
    target.rlUserInfoNickName = null;
    target.rlUserInfoName = null;
    target.rlUserInfoRealName = null;
    target.rlUserInfoTel = null;

    // Uses clickViews because the fields were just set to null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    this.target = null;
  }
}
