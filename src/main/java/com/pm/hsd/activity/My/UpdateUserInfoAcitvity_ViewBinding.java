/*
 * Connects the activity's views and clicks. The constructor looks up each view in the given root,
 * checks it against its field type and assigns it. It attaches debounced listeners so that a tap
 * on the avatar calls onViewClicked() and the back button calls onViewClicked(View). unbind clears
 * the fields and listeners again and throws on a second call.
 */
package com.pm.hsd.activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;

public class UpdateUserInfoAcitvity_ViewBinding implements Unbinder {
  private UpdateUserInfoAcitvity target;

  /**
   * Views kept so unbind can remove their listeners.
   */
  private View view2131230769;

  private View view2131231023;

  /**
   * Uses the window's decor view as root, so the content view must already be set.
   */
  @UiThread
  public UpdateUserInfoAcitvity_ViewBinding(UpdateUserInfoAcitvity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserInfoAcitvity_ViewBinding(final UpdateUserInfoAcitvity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is missing or the view has the
    // wrong type.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'title_name'", TextView.class);
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.title_name_2, "field 'rightBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mUserIcon, "field 'mUserIcon' and method 'onViewClicked'");
    target.mUserIcon = Utils.castView(view, R.id.mUserIcon, "field 'mUserIcon'", CircleImageView.class);
    view2131231023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.mUserName, "field 'mUserName'", EditText.class);
    target.mServiceName = Utils.findRequiredViewAsType(source, R.id.mServiceName, "field 'mServiceName'", EditText.class);
    target.mServiceNo = Utils.findRequiredViewAsType(source, R.id.mServiceNo, "field 'mServiceNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoAcitvity target = this.target;
    // The target is nulled first, so any later call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_name = null;
    target.rightBtn = null;
    target.mUserIcon = null;
    target.mUserName = null;
    target.mServiceName = null;
    target.mServiceNo = null;

    view2131231023.setOnClickListener(null);
    view2131231023 = null;
    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
