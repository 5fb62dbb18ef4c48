/*
 * Binds AnswerFragment's view fields. The constructor looks up each view by its resource id in the
 * source view and assigns it, failing when a required view is missing or has another type. unbind
 * sets the fields to null again. One instance serves one bind and unbind cycle.
 */
package com.pm.hsd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class AnswerFragment_ViewBinding implements Unbinder {
    private AnswerFragment target;

    @UiThread
    public AnswerFragment_ViewBinding(AnswerFragment target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when this lookup fails.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.mtablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mtablayout'", TabLayout
                .class);
        target.mviewPager = Utils.findRequiredViewAsType(source, R.id.tab_viewpager, "field 'mviewPager'", ViewPager
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerFragment target = this.target;
        // A second unbind throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.back = null;
        target.mtablayout = null;
        target.mviewPager = null;
    }
}
