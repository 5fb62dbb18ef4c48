/*
 * Connects CalculatorFragment to its layout. The constructor assigns each view field from the
 * source view by resource id and attaches click listeners that call summaryBtnClick and
 * resetContent. unbind reverses all of it, removing the listeners and setting the fields to null,
 * and it throws if called twice.
 */
package com.pm.hsd.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pm.hsd.R;

public class CalculatorFragment_ViewBinding implements Unbinder {
    private CalculatorFragment target;

    /**
     * Kept so unbind can detach the listener from the summaryBtn view.
     */
    private View view2131231234;
    /**
     * Kept so unbind can detach the listener from the resetBtnClick view.
     */
    private View view2131231143;

    @UiThread
    public CalculatorFragment_ViewBinding(final CalculatorFragment target, View source) {
        this.target = target;

        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name_1, "field 'titleName'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.mtiteLable = Utils.findRequiredViewAsType(source, R.id.titeLable, "field 'mtiteLable'", TextView.class);
        target.input_1 = Utils.findRequiredViewAsType(source, R.id.input_1, "field 'input_1'", EditText.class);
        target.input_2 = Utils.findRequiredViewAsType(source, R.id.input_2, "field 'input_2'", EditText.class);
        target.input_3 = Utils.findRequiredViewAsType(source, R.id.input_3, "field 'input_3'", EditText.class);
        target.input_4 = Utils.findRequiredViewAsType(source, R.id.input_4, "field 'input_4'", EditText.class);
        // findRequiredView fails when the layout lacks this id, and the quoted method name appears
        // in its error message.
        view2131231234 = Utils.findRequiredView(source, R.id.summaryBtn, "method 'summaryBtnClick'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // released on the main thread, so a quick double tap starts only one calculation.
        view2131231234.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.summaryBtnClick();
            }
        });
        view2131231143 = Utils.findRequiredView(source, R.id.resetBtnClick, "method 'resetContent'");
        view2131231143.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through because resetContent takes a View parameter.
                target.resetContent(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculatorFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.back = null;
        target.mtiteLable = null;
        target.input_1 = null;
        target.input_2 = null;
        target.input_3 = null;
        target.input_4 = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listeners, which capture target.
        view2131231234.setOnClickListener(null);
        view2131231234 = null;
        view2131231143.setOnClickListener(null);
        view2131231143 = null;
    }
}
