/*
 * Shows a web page in a WebView under a title, both taken from the launching intent's "url" and
 * "title" extras, and closes when the back button is pressed.
 */
package com.pm.hsd.activity.My;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.presenter.CommonPresenter;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

public class HelpActivity extends BaseActivity {
    @BindView(R.id.title_name_1)
    TextView title_name;

    private SharedPreferencesHelper sharedPreferencesHelper;

    @BindView(R.id.mWebView)
    WebView mWebView;

    Dialog dialog, mShowLoading;

    CommonPresenter commonPresenter;

    @Override
    public int getResId() {
        return R.layout.activity_help;
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // The caller is expected to supply the "url" extra, and it is loaded as given.
        mWebView.loadUrl(url);

    }

    @Override
    public void initView() {
        title_name.setText("帮助");
        String title = getIntent().getStringExtra("title");
        // A missing or empty title extra falls back to the default heading that is set just above.
        if (title != null && !"".equals(title)) {
            title_name.setText(title);
        } else {
            title_name.setText("帮助");
        }
        commonPresenter = new CommonPresenter();
    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;


        }
    }
}
