/*
 * Finds the text view of a VipRemarkAdapter.MyViewHolder in the item view by id and stores it on
 * the holder. unbind clears it again. The held reference also guards unbind: a second call throws.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class VipRemarkAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VipRemarkAdapter.MyViewHolder target;

  @UiThread
  public VipRemarkAdapter$MyViewHolder_ViewBinding(VipRemarkAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming mtextContent, if the layout lacks textContent or that view is not a TextView.
    target.mtextContent = Utils.findRequiredViewAsType(source, R.id.textContent, "field 'mtextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipRemarkAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mtextContent = null;
  }
}
