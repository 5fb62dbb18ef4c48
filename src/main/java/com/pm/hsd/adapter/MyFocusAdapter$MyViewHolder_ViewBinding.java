/*
 * Connects a MyFocusAdapter.MyViewHolder to the four views of its row layout and lets them be
 * released again. ButterKnife.bind in the holder's constructor creates it, passing the inflated
 * row as source.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;

public class MyFocusAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyFocusAdapter.MyViewHolder target;

  @UiThread
  public MyFocusAdapter$MyViewHolder_ViewBinding(MyFocusAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view. ButterKnife throws
    // IllegalStateException naming the quoted field if the id is absent or the view has another
    // type, so a layout that drops one of these ids fails when the holder is created.
    target.mDrenIcon = Utils.findRequiredViewAsType(source, R.id.mDrenIcon, "field 'mDrenIcon'", CircleImageView.class);
    target.musernamelable = Utils.findRequiredViewAsType(source, R.id.usernamelable, "field 'musernamelable'", TextView.class);
    target.mlevelLable = Utils.findRequiredViewAsType(source, R.id.levelLable, "field 'mlevelLable'", TextView.class);
    target.mfocusButton = Utils.findRequiredViewAsType(source, R.id.focusButton, "field 'mfocusButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the instance field before clearing the holder means a second unbind finds null and
    // throws instead of clearing twice.
    MyFocusAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrenIcon = null;
    target.musernamelable = null;
    target.mlevelLable = null;
    target.mfocusButton = null;
  }
}
