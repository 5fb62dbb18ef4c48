/*
 * Drives a LoginDialog through its phone and code steps on a Robolectric activity. After each edit
 * or click it checks the tag on the dialog's root view, whether the code step is shown, the two
 * button labels and whether the phone field is enabled. The dialog is reached by calling
 * Utils.checkLogin with no one logged in. That call must answer false and leave the LoginDialog as
 * the latest dialog shown.
 */
package com.pm.hsd.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.My.AbouatUsActivity;
import com.pm.hsd.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** LoginDialog's steps: rootView's tag 101 → 102 as the phone is typed, 103 → 104 as the code is. */
public class LoginDialogTest extends AppTestCase {

    @Test
    public void theTagFollowsThePhoneAndCodeStepsAndBack() throws Exception {
        Activity activity = Robolectric.buildActivity(AbouatUsActivity.class).setup().get();
        assertFalse(Utils.checkLogin(activity, activity, activity.getResources()));
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        View root = dialog.findViewById(R.id.rootView);
        EditText phone = dialog.findViewById(R.id.mUserPhone);
        EditText code = dialog.findViewById(R.id.mUserCode);
        TextView next = dialog.findViewById(R.id.nextBtn);
        TextView cancel = dialog.findViewById(R.id.cancelBtn);
        View codeStep = dialog.findViewById(R.id.captcahcontent);
        TextView sendCode = dialog.findViewById(R.id.mSendCode);

        assertEquals(101, root.getTag());
        // Ten digits keep the tag at 101, and a click on next leaves the code step hidden; the
        // eleventh digit lifts the tag to 102.
        phone.setText("1370000301");
        next.performClick();
        assertEquals(101, root.getTag());
        assertEquals(View.GONE, codeStep.getVisibility());
        phone.append("1");
        assertEquals(102, root.getTag());
        // delete(10, 11) removes the eleventh character, so the tag must drop back as soon as the
        // text gets short again, not only on the next click.
        phone.getText().delete(10, 11);
        assertEquals(101, root.getTag());
        phone.append("1");
        assertEquals(102, root.getTag());

        next.performClick();
        assertEquals(103, root.getTag());
        assertEquals(View.VISIBLE, codeStep.getVisibility());
        assertFalse(phone.isEnabled());
        assertEquals("登录", next.getText().toString());
        assertEquals("返回", cancel.getText().toString());
        // The click at 102 shows another dialog, taken here as the one that sends the code; once
        // it closes, the send button must show a countdown ending in "s)".
        Dialog sending = ShadowDialog.getLatestDialog();
        waitFor(() -> !sending.isShowing());
        assertTrue(sendCode.getText().toString().contains("s)"));
        // Five digits keep the tag at 103, and the sixth makes it 104.
        code.setText("12345");
        assertEquals(103, root.getTag());
        code.append("6");
        assertEquals(104, root.getTag());

        // Cancel goes back to tag 102, not 101, because the phone field still holds all eleven
        // digits.
        cancel.performClick();
        assertEquals(102, root.getTag());
        assertEquals(View.GONE, codeStep.getVisibility());
        assertTrue(phone.isEnabled());
        assertEquals("下一步", next.getText().toString());
        assertEquals("取消", cancel.getText().toString());
        // back at the code step, the code still typed counts at once
        next.performClick();
        assertEquals(104, root.getTag());
        Dialog resending = ShadowDialog.getLatestDialog();
        waitFor(() -> !resending.isShowing());
        // The first cancel leaves the code step, and the second, at the phone step, must close the
        // dialog.
        cancel.performClick();
        cancel.performClick();
        assertFalse(dialog.isShowing());
    }
}
