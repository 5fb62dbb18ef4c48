/*
 * Connects NewsDetailsActivity's annotated fields to its views. The one-argument constructor
 * searches the activity window's decor view and looks up each id, casting the view to its field's
 * type. It puts a debounced click listener on the back view that forwards to onViewClicked. unbind
 * clears the fields and the listener, and a second call throws.
 */
package com.pm.hsd.activity.News;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class NewsDetailsActivity_ViewBinding implements Unbinder {
  private NewsDetailsActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view2131230769;

  @UiThread
  public NewsDetailsActivity_ViewBinding(NewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailsActivity_ViewBinding(final NewsDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and its
    // message names the field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230769 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.newTime = Utils.findRequiredViewAsType(source, R.id.newTime, "field 'newTime'", TextView.class);
    target.mviewCount = Utils.findRequiredViewAsType(source, R.id.viewCount, "field 'mviewCount'", TextView.class);
    target.mContentLable = Utils.findRequiredViewAsType(source, R.id.contentLable, "field 'mContentLable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsActivity target = this.target;
    // The target is cleared below, so calling unbind again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleName = null;
    target.back = null;
    target.newsTitle = null;
    target.newTime = null;
    target.mviewCount = null;
    target.mContentLable = null;

    view2131230769.setOnClickListener(null);
    view2131230769 = null;
  }
}
