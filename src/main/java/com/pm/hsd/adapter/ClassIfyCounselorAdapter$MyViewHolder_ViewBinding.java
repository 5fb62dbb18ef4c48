/*
 * Wires the counselor row's views into a ClassIfyCounselorAdapter.MyViewHolder and later releases
 * them, as a ButterKnife Unbinder. The constructor fills the holder's six view fields from the
 * item view, and unbind empties them again. The two must run in that order, and unbind may run
 * only once.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.CircleImageView;

public class ClassIfyCounselorAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ClassIfyCounselorAdapter.MyViewHolder target;

  @UiThread
  public ClassIfyCounselorAdapter$MyViewHolder_ViewBinding(ClassIfyCounselorAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name appears in the error if the view is absent or of another type.
    target.mUserImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'mUserImage'", CircleImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.nameView, "field 'nameView'", TextView.class);
    target.mPostionView = Utils.findRequiredViewAsType(source, R.id.postionView, "field 'mPostionView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.addressView, "field 'mAddressView'", TextView.class);
    target.mTagsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTagsRecyclerView, "field 'mTagsRecyclerView'", RecyclerView.class);
    target.mchoseUserBtn = Utils.findRequiredViewAsType(source, R.id.choseUserBtn, "field 'mchoseUserBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIfyCounselorAdapter.MyViewHolder target = this.target;
    // Clearing this.target before touching the fields means a second unbind call finds null and
    // throws instead of repeating the release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserImage = null;
    target.nameView = null;
    target.mPostionView = null;
    target.mAddressView = null;
    target.mTagsRecyclerView = null;
    target.mchoseUserBtn = null;
  }
}
