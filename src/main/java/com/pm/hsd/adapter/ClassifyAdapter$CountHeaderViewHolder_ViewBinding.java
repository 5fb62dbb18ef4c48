/*
 * Binds the classifytitle TextView of a section header into
 * ClassifyAdapter.CountHeaderViewHolder.titleName and releases it on unbind, following
 * ButterKnife's Unbinder contract.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class ClassifyAdapter$CountHeaderViewHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.CountHeaderViewHolder target;

  @UiThread
  public ClassifyAdapter$CountHeaderViewHolder_ViewBinding(ClassifyAdapter.CountHeaderViewHolder target,
      View source) {
    this.target = target;

    target.titleName = Utils.findRequiredViewAsType(source, R.id.classifytitle, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAdapter.CountHeaderViewHolder target = this.target;
    // A cleared target means unbind has already run, and throwing here limits the release to
    // exactly one call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
  }
}
