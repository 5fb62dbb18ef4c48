/*
 * Shows a static about page with the layout from getResId. initView sets the title, and the back
 * arrow closes the screen.
 */
package com.pm.hsd.activity.My;

import android.view.View;
import android.widget.TextView;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;

/**
 * 关于我们
 */
public class AbouatUsActivity extends BaseActivity {

    @Override
    public int getResId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title_name_1)).setText("关于我们");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
