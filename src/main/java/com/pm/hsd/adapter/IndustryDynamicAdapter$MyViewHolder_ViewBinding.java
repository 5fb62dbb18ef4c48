/*
 * Fills the five views of an industry news row, including a FolderTextView title, by looking up
 * each id in the row view and assigning it to the holder. Each lookup throws, naming the field, if
 * the id is absent or the view is not of the expected type. unbind nulls all five fields and can
 * run only once.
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
import com.pm.hsd.view.FolderTextView;

public class IndustryDynamicAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private IndustryDynamicAdapter.MyViewHolder target;

  @UiThread
  public IndustryDynamicAdapter$MyViewHolder_ViewBinding(IndustryDynamicAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mIndustryImage = Utils.findRequiredViewAsType(source, R.id.industryImage, "field 'mIndustryImage'", ImageView.class);
    target.mIndustryTitle = Utils.findRequiredViewAsType(source, R.id.industryTitle, "field 'mIndustryTitle'", FolderTextView.class);
    target.mTimeReview = Utils.findRequiredViewAsType(source, R.id.timeReview, "field 'mTimeReview'", TextView.class);
    target.mReviewCount = Utils.findRequiredViewAsType(source, R.id.reviewCount, "field 'mReviewCount'", TextView.class);
    target.mFromPlate = Utils.findRequiredViewAsType(source, R.id.fromPlate, "field 'mFromPlate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryDynamicAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, when target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndustryImage = null;
    target.mIndustryTitle = null;
    target.mTimeReview = null;
    target.mReviewCount = null;
    target.mFromPlate = null;
  }
}
