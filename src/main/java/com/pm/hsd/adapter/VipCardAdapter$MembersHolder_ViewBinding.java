/*
 * Finds each view that MembersHolder needs in the item view by its id, casts it to the field's
 * type and stores it on the holder. unbind later clears the same fields. The binding holds the
 * holder only until unbind, so calling unbind a second time throws.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class VipCardAdapter$MembersHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private VipCardAdapter.MembersHolder target;

  @UiThread
  public VipCardAdapter$MembersHolder_ViewBinding(VipCardAdapter.MembersHolder target, View source) {
    this.target = target;

    // If an id is absent from the inflated layout, or the view has another type, this throws with
    // the quoted field name in its message.
    target.mheaderTitle = Utils.findRequiredViewAsType(source, R.id.headerTitle, "field 'mheaderTitle'", TextView.class);
    target.mpriceRemark = Utils.findRequiredViewAsType(source, R.id.priceRemark, "field 'mpriceRemark'", TextView.class);
    target.priceVipContent = Utils.findRequiredViewAsType(source, R.id.priceVipContent, "field 'priceVipContent'", LinearLayout.class);
    target.mcopuCashTip = Utils.findRequiredViewAsType(source, R.id.copuCashTip, "field 'mcopuCashTip'", TextView.class);
    target.mactivityCash = Utils.findRequiredViewAsType(source, R.id.activityCash, "field 'mactivityCash'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCardAdapter.MembersHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call hits the null check
    // above instead of running again.
    this.target = null;

    target.mheaderTitle = null;
    target.mpriceRemark = null;
    target.priceVipContent = null;
    target.mcopuCashTip = null;
    target.mactivityCash = null;
  }
}
