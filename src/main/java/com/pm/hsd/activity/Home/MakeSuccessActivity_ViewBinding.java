/*
 * Finds the back ImageView and the title TextView under a root view and writes them into the
 * activity's fields. unbind sets those fields back to null and drops the activity reference.
 */
package com.pm.hsd.activity.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

/**
 * Binds MakeSuccessActivity's back button and title. unbind() may run only once.
 */
public class MakeSuccessActivity_ViewBinding implements Unbinder {
  private MakeSuccessActivity target;

  @UiThread
  public MakeSuccessActivity_ViewBinding(MakeSuccessActivity target) {
    // Searches the whole decor view, so this must run after the activity has set its content view.
    // If either id is not found, the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeSuccessActivity_ViewBinding(MakeSuccessActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding stops holding the activity.
    this.target = null;

    target.back = null;
    target.titleName = null;
  }
}
