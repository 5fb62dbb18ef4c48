/*
 * A text view whose text is centred; the gravity is set after the XML attributes are applied, so
 * it overrides any gravity given in the layout.
 */
package com.pm.hsd.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 标签按钮: a tag's word, centred.
 */
public class ButtonTextView extends AppCompatTextView {

    public ButtonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
