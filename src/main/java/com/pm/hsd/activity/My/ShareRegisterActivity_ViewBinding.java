/*
 * Connects ShareRegisterActivity to its layout. The title, QR image and link text views are
 * assigned into the activity's fields. The back, save and copy views forward clicks through
 * debouncing listeners to onViewClicked, saveToPhone and copyUrl. Each clickable view is kept in a
 * field so unbind can later remove its listener.
 */
package com.pm.hsd.activity.My;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class ShareRegisterActivity_ViewBinding implements Unbinder {
  private ShareRegisterActivity target;

  private View view2131230769;

  private View view2131231168;

  private View view2131230842;

  @UiThread
  public ShareRegisterActivity_ViewBinding(ShareRegisterActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareRegisterActivity_ViewBinding(final ShareRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'title_name'", TextView.class);
    target.mIvQRcode = Utils.findRequiredViewAsType(source, R.id.mIvQRcode, "field 'mIvQRcode'", ImageView.class);
    target.shareUrlText = Utils.findRequiredViewAsType(source, R.id.shareUrlText, "field 'shareUrlText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveTophone, "method 'saveToPhone'");
    view2131231168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveToPhone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copBtnClick, "method 'copyUrl'");
    view2131230842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // copyUrl takes no arguments, so the clicked view is dropped here.
        target.copyUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRegisterActivity target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields means it no longer holds references to these views after
    // unbinding.
    target.title_name = null;
    target.mIvQRcode = null;
    target.shareUrlText = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
    view2131231168.setOnClickListener(null);
    view2131231168 = null;
    view2131230842.setOnClickListener(null);
    view2131230842 = null;
  }
}
