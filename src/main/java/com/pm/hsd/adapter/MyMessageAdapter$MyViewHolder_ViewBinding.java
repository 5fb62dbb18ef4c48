/*
 * Connects a MyMessageAdapter.MyViewHolder to its three text views and clears them again on
 * unbind. It is created by the ButterKnife.bind call in the holder's constructor.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class MyMessageAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MyMessageAdapter.MyViewHolder target;

  @UiThread
  public MyMessageAdapter$MyViewHolder_ViewBinding(MyMessageAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in source with a TextView type, or ButterKnife throws
    // IllegalStateException naming the quoted field.
    target.mtimeLable = Utils.findRequiredViewAsType(source, R.id.mtimeLable, "field 'mtimeLable'", TextView.class);
    target.titleContent = Utils.findRequiredViewAsType(source, R.id.titleContent, "field 'titleContent'", TextView.class);
    target.mcontent = Utils.findRequiredViewAsType(source, R.id.mcontent, "field 'mcontent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageAdapter.MyViewHolder target = this.target;
    // Calling unbind twice reaches this throw, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtimeLable = null;
    target.titleContent = null;
    target.mcontent = null;
  }
}
