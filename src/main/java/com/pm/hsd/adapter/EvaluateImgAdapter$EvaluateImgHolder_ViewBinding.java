/*
 * Binds the holder's single image view by id from the given root view and lets unbind clear it
 * again; the constructor must run before unbind, and unbind can run only once.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class EvaluateImgAdapter$EvaluateImgHolder_ViewBinding implements Unbinder {
  private EvaluateImgAdapter.EvaluateImgHolder target;

  @UiThread
  public EvaluateImgAdapter$EvaluateImgHolder_ViewBinding(EvaluateImgAdapter.EvaluateImgHolder target,
      View source) {
    this.target = target;

    target.mReviewerImg = Utils.findRequiredViewAsType(source, R.id.mReviewerImg, "field 'mReviewerImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateImgAdapter.EvaluateImgHolder target = this.target;
    // A second unbind finds the target already nulled and throws, so releasing twice is reported,
    // not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReviewerImg = null;
  }
}
