/*
 * Settings screen with a back button, an about-us link and a logout action behind a confirmation
 * dialog. Confirming writes empty strings over the stored message and token entries and asks
 * SWUserInfo to clear the user info; cancelling only closes the dialog.
 */
package com.pm.hsd.activity.My;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pm.hsd.R;
import com.pm.hsd.base.BaseActivity;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.utils.SPUtil;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

public class SeetingActivity extends BaseActivity {

    /**
     * Created in initView; the logout confirmation uses it, so initView must have run before the
     * exit button is tapped.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    @BindView(R.id.title_name_1)
    TextView title_name;
    /**
     * Holds the dialog built by the latest exit click; both button listeners dismiss it through
     * this field.
     */
    Dialog dialog;

    @Override
    public int getResId() {
        return R.layout.activity_seeting;
    }

    @Override
    public void initView() {
        title_name.setText("设置");
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "key");
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @OnClick({R.id.exitBtn})
    public void onExitUsert(View view) {
        // Each tap builds a fresh dialog from the DialogStyle theme and the shared confirm layout,
        // then fills in its message and button texts.
        dialog = new Dialog(this, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.dialog_confrim_layout, null);

        TextView pay_info = contentView.findViewById(R.id.pay_info);
        pay_info.setText("确认退出登录？");
        TextView no_button = contentView.findViewById(R.id.btn_no);
        no_button.setText("取消");
        no_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView ok_button = contentView.findViewById(R.id.btn_ok);
        ok_button.setText("确定");
        ok_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastView("退出成功");
                // Logout overwrites the entries with empty strings rather than removing them, in
                // two stores: SPUtil for the message entry and the "key" preferences helper for
                // the token.
                SPUtil.put("com.sw.msg", "");
                sharedPreferencesHelper.put("com.sw.token", "");
                SWUserInfo.getInstance().cleanUserInfo(SeetingActivity.this);
                dialog.dismiss();

            }
        });

        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // Without a window the dialog is never shown and the method just returns.
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();

    }

    @OnClick({R.id.aboutUs})
    public void onClickUs(View view) {
        startActivity(new Intent(this, AbouatUsActivity.class));
    }
}
