/*
 * Finds the classifyContent TextView under a tag item view and stores it in
 * ClassIfyTagAdapter.MyViewHolder, then clears it on unbind as a ButterKnife Unbinder.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class ClassIfyTagAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClassIfyTagAdapter.MyViewHolder target;

  @UiThread
  public ClassIfyTagAdapter$MyViewHolder_ViewBinding(ClassIfyTagAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mClassifyContent = Utils.findRequiredViewAsType(source, R.id.classifyContent, "field 'mClassifyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIfyTagAdapter.MyViewHolder target = this.target;
    // Nulling target first makes any repeated unbind fail with IllegalStateException rather than
    // run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyContent = null;
  }
}
