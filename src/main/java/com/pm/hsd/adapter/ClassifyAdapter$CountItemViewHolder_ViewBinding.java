/*
 * Looks up a classification item's ButtonTextView and its LinearLayout container by id and stores
 * them in ClassifyAdapter.CountItemViewHolder. unbind later nulls both fields.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.ButtonTextView;

public class ClassifyAdapter$CountItemViewHolder_ViewBinding implements Unbinder {
  private ClassifyAdapter.CountItemViewHolder target;

  @UiThread
  public ClassifyAdapter$CountItemViewHolder_ViewBinding(ClassifyAdapter.CountItemViewHolder target,
      View source) {
    this.target = target;

    target.mClassifyContent = Utils.findRequiredViewAsType(source, R.id.classifyContent, "field 'mClassifyContent'", ButtonTextView.class);
    // ClassifyAdapter sets the section index as this layout's tag, while the button itself carries
    // the child index.
    target.mclassifyItem = Utils.findRequiredViewAsType(source, R.id.classifyItem, "field 'mclassifyItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyAdapter.CountItemViewHolder target = this.target;
    // Repeated unbind calls throw because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClassifyContent = null;
    target.mclassifyItem = null;
  }
}
