/*
 * Attaches the coupon row's three TextViews and two LinearLayout blocks to
 * CouponAdapter.MyViewHolder and detaches them in unbind, as a ButterKnife Unbinder.
 * CouponAdapter's binder paints the two blocks according to coupon status and fills the texts, so
 * all five lookups must succeed before binding.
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

public class CouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CouponAdapter.MyViewHolder target;

  @UiThread
  public CouponAdapter$MyViewHolder_ViewBinding(CouponAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mcouponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'mcouponName'", TextView.class);
    target.mcoupTime = Utils.findRequiredViewAsType(source, R.id.coupTime, "field 'mcoupTime'", TextView.class);
    target.mcouponPrice = Utils.findRequiredViewAsType(source, R.id.couponPrice, "field 'mcouponPrice'", TextView.class);
    // The left and right blocks receive status-dependent backgrounds in
    // CouponAdapter.onBindViewHolder.
    target.mleftblock = Utils.findRequiredViewAsType(source, R.id.leftblock, "field 'mleftblock'", LinearLayout.class);
    target.mrightblock = Utils.findRequiredViewAsType(source, R.id.rightblock, "field 'mrightblock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponAdapter.MyViewHolder target = this.target;
    // Because target is nulled on the first call, unbinding the same holder twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mcouponName = null;
    target.mcoupTime = null;
    target.mcouponPrice = null;
    target.mleftblock = null;
    target.mrightblock = null;
  }
}
