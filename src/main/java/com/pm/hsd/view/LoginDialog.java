/*
 * Runs a two-step phone login in a dialog. The user enters an 11-character number and presses
 * next, which reveals the code field and requests an SMS code. The user then enters a 6-character
 * code and logs in. The step is kept as an integer tag on rootView: 101 number incomplete, 102
 * number complete, 103 code incomplete, 104 code complete. The text watchers set this tag and both
 * buttons read it. Both requests go through presenters that call back into this class.
 */
package com.pm.hsd.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pm.hsd.R;
import com.pm.hsd.bean.CaptcahBean;
import com.pm.hsd.bean.LoginBean;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.presenter.CaptachPresenter;
import com.pm.hsd.presenter.LoginInfoPresenter;
import com.pm.hsd.utils.ConstantUtils;
import com.pm.hsd.utils.Utils;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

import java.util.HashMap;

public class LoginDialog extends Dialog implements CaptachPresenter.ICaptachView, LoginInfoPresenter.ILoginInfoView {

    Activity activity;
    Context context;
    Resources resources;
    TextView mcancelBtn;
    EditText mUserCode;
    RelativeLayout mcaptcahcontent;
    TextView mSendCode;
    EditText phoneEditText;
    TextView nextBtn;
    LinearLayout rootView;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Dialog mShowLoading;
    /**
     * A 60-second countdown started after each code request finishes; it locks the resend button
     * while it runs.
     */
    private TimeCount time;
    /**
     * Filled only when the code request's response yields result 0. loginUser refuses to proceed
     * while it is null and sends its id as codeId.
     */
    CaptcahBean.DataBean captcahData;
    /**
     * The mobile number sent with both requests. The phone watcher refreshes it, and it is read
     * again when moving to the code step.
     */
    String phoneStr;
    String codeStr;
    CaptachPresenter captachPresenter;
    LoginInfoPresenter loginInfoPresenter;
    private Dialog dialog;

    public void setFouceUI() {
        Utils.showSoftInputFromWindow(activity, phoneEditText);
    }

    public LoginDialog(Activity activity, Context context, Resources resources) {
        super(context);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
        this.resources = resources;
        this.context = context;
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_login_layout);
        // initView must run before initData, because changeTextCount in initData writes rootView's
        // tag and nextBtn's colour. That first call also gives rootView the tag 101, which the
        // click handlers cast to int.
        initView();
        initData();
        setListener();
    }

    public void initView() {
        nextBtn = (TextView) findViewById(R.id.nextBtn);
        mUserCode = (EditText) findViewById(R.id.mUserCode);
        mcaptcahcontent = (RelativeLayout) findViewById(R.id.captcahcontent);
        phoneEditText = (EditText) findViewById(R.id.mUserPhone);
        mcancelBtn = (TextView) findViewById(R.id.cancelBtn);
        mSendCode = (TextView) findViewById(R.id.mSendCode);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        Utils.showSoftInputFromWindow(activity, phoneEditText);
        // Passing this makes the dialog the presenters' view, so their responses arrive at the
        // onCaptach and onLoginInfo methods below.
        captachPresenter = new CaptachPresenter(this);
        loginInfoPresenter = new LoginInfoPresenter(this);
    }

    public void initData() {
        changeTextCount(0);
        sharedPreferencesHelper = new SharedPreferencesHelper(context, "key");
        // 60000 ms in total, ticking every 1000 ms.
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
    }

    public void setListener() {

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Here count is the number of characters just inserted, not the field length.
                // afterTextChanged then runs with the full length, so its call decides the final
                // tag.
                changeTextCount(count);

            }

            @Override
            public void afterTextChanged(Editable s) {
                phoneStr = s.toString();
                changeTextCount(s.length());

            }
        });

        mcancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags 101 and 102 mean the number step, where cancel closes the dialog. In the
                // code step (103 or 104) cancel returns to the number step instead.
                int tag = (int) rootView.getTag();

                if (tag == 101 || tag == 102) {
                    dismiss();
                } else {
                    phoneEditText.setEnabled(true);
                    nextBtn.setText("下一步");
                    mcancelBtn.setText("取消");
                    // Set to 102 without rechecking the length, because the number had 11
                    // characters when the code step opened and the field has been disabled since.
                    rootView.setTag(102);
                    mcaptcahcontent.setVisibility(View.GONE);
                }


            }
        });

        mSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend is available in the code step; the countdown keeps the button unclickable
                // until it finishes.
                sendCaptcah();

            }
        });
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = (int) rootView.getTag();
                // Only a complete number (102) advances; in 101 and 103 the press does nothing.
                if (tag == 102) {
                    phoneEditText.setEnabled(false);
                    rootView.setTag(103);
                    mcaptcahcontent.setVisibility(View.VISIBLE);
                    setFocusEdit(mUserCode);
                    phoneStr = phoneEditText.getText().toString();
                    nextBtn.setText("登录");
                    mcancelBtn.setText("返回");
                    // The code is requested as soon as the step opens, using the number just read.
                    sendCaptcah();
                    codeStr = mUserCode.getText().toString();
                    // A code left in the field from an earlier visit is checked again here, so six
                    // characters already present go straight to 104.
                    changeCodeTextCount(codeStr.length());
                    Utils.showSoftInputFromWindow(activity, mUserCode);

                } else {
                    if ((int) rootView.getTag() == 104) {
                        codeStr = mUserCode.getText().toString();
                        // Login needs a full 6-character code (104); loginUser still checks that a
                        // code request succeeded.
                        loginUser();

                    }
                }

            }
        });

        mUserCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                changeCodeTextCount(count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeCodeTextCount(count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the phone field, this full-length call runs last and overrides the
                // counts passed by the two earlier callbacks.
                changeCodeTextCount(s.length());
            }
        });

    }

    /**
     * Switches between tags 103 and 104 and sets the next button's colour: a length of 6 gives 104
     * and color_666666, and any other length gives 103 and color_999999.
     */
    private void changeCodeTextCount(int count) {
        if (count == 6) {
            rootView.setTag(104);
            nextBtn.setTextColor(resources.getColor(R.color.color_666666));
        } else {
            rootView.setTag(103);
            nextBtn.setTextColor(resources.getColor(R.color.color_999999));
        }
    }

    private void setFocusEdit(EditText editText) {
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setFocusableInTouchMode(true);
        editText.requestFocusFromTouch();
    }

    /**
     * Same scheme for the number step: exactly 11 characters gives 102 and the darker colour,
     * anything else gives 101.
     */
    private void changeTextCount(int count) {
        if (count == 11) {
            rootView.setTag(102);
            nextBtn.setTextColor(resources.getColor(R.color.color_666666));
        } else {
            rootView.setTag(101);
            nextBtn.setTextColor(resources.getColor(R.color.color_999999));
        }
    }

    @Override
    public void onCaptachViewSuccess(String responseStr) {
        // The countdown starts whether or not the server accepted the request, so resend stays
        // locked for 60 seconds either way.
        time.start();//开始计时
        LoadingView.dismissLoading(mShowLoading);
        // Utils.optString reduces the response to a result code; only 0 is parsed into
        // captcahData.
        int codeResult = Utils.optString(activity, context, responseStr);
        LoadingView.dismissLoading(mShowLoading);
        if (codeResult == 0) {
            Gson gson = new Gson();
            CaptcahBean captcahBean = gson.fromJson(responseStr, CaptcahBean.class);
            captcahData = captcahBean.getData();

        }

    }

    @Override
    public void onCaptachViewError() {
        // The countdown also starts after a network error.
        time.start();
        LoadingView.dismissLoading(mShowLoading);

    }

    @Override
    public void onLoginInfoSuccess(String responseString) {
        LoadingView.dismissLoading(mShowLoading);
        int codeResult = Utils.optString(activity, context, responseString);
        LoadingView.dismissLoading(mShowLoading);
        Gson gson = new Gson();
        LoginBean loginBean = gson.fromJson(responseString, LoginBean.class);
        // On result 0 the login data goes through a JSON round trip into an SWUserInfo, which is
        // passed to setUserInfo. The token is then saved under com.sw.token and a com.sw.login
        // broadcast is sent before the dialog closes.
        if (codeResult == 0) {
            SWUserInfo userInfo = SWUserInfo.getInstance();
            userInfo = gson.fromJson(gson.toJson(loginBean.getData()), SWUserInfo.class);
            userInfo.setUserInfo(userInfo);
            sharedPreferencesHelper.put("com.sw.token", loginBean.getData().getToken());
            Intent intent = new Intent();
            intent.setAction("com.sw.login");
            activity.sendBroadcast(intent);
            dismiss();

        } else {
            // On a rejected login the code field is cleared and the tag reset to 103, so a new
            // code must be typed before next works again. The server's message is shown.
            mUserCode.setText("");
            codeStr = "";
            changeCodeTextCount(0);
            Toast.makeText(context, loginBean.getMessage(), Toast.LENGTH_SHORT).show();

        }


    }

    @Override
    public void onLoginInfowError() {
        LoadingView.dismissLoading(mShowLoading);
        // The dialog stays open with both fields kept, so the user can retry.
        Toast.makeText(context, "网络异常稍后再试", Toast.LENGTH_SHORT).show();

    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            mSendCode.setText("重新获取");
            // The button becomes clickable again only when the 60 seconds run out.
            mSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mSendCode.setClickable(false);
            // millisUntilFinished / 1000 is integer division, so 59400 ms shows as (59s).
            mSendCode.setText("(" + millisUntilFinished / 1000 + "s)" + "重新获取");
        }
    }

    private void sendCaptcah() {
        // The loading dialog is kept in mShowLoading so the presenter callbacks can close it.
        mShowLoading = LoadingView.showLoading(context, "发送中...");
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", phoneStr);
        captachPresenter.postJsonHttp(context, ConstantUtils.SEND_USER_MOBIL_CODE, Utils.getRequestBody(map));

    }

    private void loginUser() {
        // captcahData stays null until a code request has succeeded, so pressing login before then
        // only shows a toast.
        if (captcahData == null) {
            Toast.makeText(context, "先获取验证码", Toast.LENGTH_SHORT).show();
        } else {
            mShowLoading = LoadingView.showLoading(context, "登录中...");
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", phoneStr);
            map.put("code", codeStr);
            map.put("codeId", captcahData.getId());
            loginInfoPresenter.postJsonHttp(context, ConstantUtils.LOGIN_BY_PHONE, Utils.getRequestBody(map));
        }

    }

}
