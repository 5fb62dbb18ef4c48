/*
 * Looks up the four member-card views by id in the row view and stores them on the holder; unbind
 * nulls all four and may run once per binding. Each lookup throws, naming the field, if the id is
 * missing or the view has another type.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class HorizontalAdapter$MembersHolder_ViewBinding implements Unbinder {
  private HorizontalAdapter.MembersHolder target;

  @UiThread
  public HorizontalAdapter$MembersHolder_ViewBinding(HorizontalAdapter.MembersHolder target,
      View source) {
    this.target = target;

    target.mDrenIcon = Utils.findRequiredViewAsType(source, R.id.mDrenIcon, "field 'mDrenIcon'", ImageView.class);
    target.mDrenName = Utils.findRequiredViewAsType(source, R.id.mDrenName, "field 'mDrenName'", TextView.class);
    target.mDrenPostion = Utils.findRequiredViewAsType(source, R.id.mDrenPostion, "field 'mDrenPostion'", TextView.class);
    target.mDrenDes = Utils.findRequiredViewAsType(source, R.id.mDrenDes, "field 'mDrenDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HorizontalAdapter.MembersHolder target = this.target;
    // Throws on a second call because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrenIcon = null;
    target.mDrenName = null;
    target.mDrenPostion = null;
    target.mDrenDes = null;
  }
}
