package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.pm.hsd.R;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.server.ApiServer;
import com.pm.hsd.utils.httputils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in through LoginDialog from the me tab's prompt. */
public class LoginJobTest extends AccountTestCase {

    /** The login dialog of the me tab's prompt. */
    private Dialog loginDialog(View me) throws Exception {
        click(me, R.id.tiploginContent);
        return dialogWith(R.id.rootView);
    }

    /** Phone typed and next pressed: the code step, once the server's answer is back. */
    private static void codeStep(Dialog login, String mobile) throws Exception {
        View root = login.findViewById(R.id.rootView);
        ((EditText) login.findViewById(R.id.mUserPhone)).setText(mobile);
        click(root, R.id.nextBtn);
        Dialog sending = ShadowDialog.getLatestDialog();
        waitFor(() -> !sending.isShowing());
    }

    @Test
    public void loggingInKeepsTheTokenAndTheMeTabShowsTheUser() throws Exception {
        View me = meTab();
        Dialog login = loginDialog(me);
        codeStep(login, "13700003001");
        ((EditText) login.findViewById(R.id.mUserCode)).setText(ApiServer.lastCode("13700003001"));
        click(login.findViewById(R.id.rootView), R.id.nextBtn);
        waitFor(() -> !login.isShowing());

        String token = SWUserInfo.getInstance().getToken();
        assertTrue(token.length() > 0);
        assertEquals(token, new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "key")
                .getSharedPreference("com.sw.token", ""));
        // the "com.sw.login" broadcast makes the me tab fetch and show the profile
        waitFor(() -> text(me, R.id.usernamelable).equals("用户3001"));
        assertEquals(View.GONE, me.findViewById(R.id.tiploginContent).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.isvipbtn).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.isvipbtnContent).getVisibility());
        assertEquals("0", text(me, R.id.mTotalAmount));
        assertEquals("0", text(me, R.id.mquestionCount));
        assertEquals("0", text(me, R.id.mscNumber));
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndNoCodeNoLogin() throws Exception {
        View me = meTab();
        Dialog login = loginDialog(me);
        View root = login.findViewById(R.id.rootView);
        EditText code = login.findViewById(R.id.mUserCode);
        // a phone number the server refuses gives no code id: login is not tried
        codeStep(login, "1370000-302");
        code.setText("123456");
        click(root, R.id.nextBtn);
        waitForToast("先获取验证码");

        click(root, R.id.cancelBtn);
        codeStep(login, "13700003002");
        code.setText(ApiServer.lastCode("13700003002").equals("000000") ? "111111" : "000000");
        click(root, R.id.nextBtn);
        waitForToast("验证码错误");
        assertTrue(login.isShowing());
        assertFalse(SWUserInfo.getInstance().isIslogin());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tiploginContent).getVisibility());
        // the wrong code is cleared for the next try; the resend link keeps its text
        assertEquals("", code.getText().toString());
        assertEquals(103, root.getTag());
        assertNotEquals("", text(root, R.id.mSendCode));
    }
}
