/*
 * Looks up the tag button view by id in the row and stores it on the holder; unbind clears it and
 * throws if called a second time.
 */
package com.pm.hsd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;
import com.pm.hsd.view.ButtonTextView;

public class ItemTagsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ItemTagsAdapter.MyViewHolder target;

  @UiThread
  public ItemTagsAdapter$MyViewHolder_ViewBinding(ItemTagsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or not a ButtonTextView, naming mTagContent in the message.
    target.mTagContent = Utils.findRequiredViewAsType(source, R.id.tagContent, "field 'mTagContent'", ButtonTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTagsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagContent = null;
  }
}
