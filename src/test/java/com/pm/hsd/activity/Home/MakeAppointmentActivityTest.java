/*
 * Drives the appointment booking flow under Robolectric: the home button's gates, the form's
 * field-by-field validation toasts, the counselor picker and the success screen. The gates run in
 * order: logged out gives the login dialog, logged in without VIP gives an alert, and only a VIP
 * user reaches the form. The helpers work as a chain. open builds the form and waits for its tag
 * list, fill relies on pickDate, which finds the date picker through datePicker, and prompts taps
 * a button and reads the newest toast. User state lives in the SWUserInfo singleton, so each test
 * logs in and sets the VIP flag before it books.
 */
package com.pm.hsd.activity.Home;

import static com.pm.hsd.fragment.HomeFragmentTest.next;
import static com.pm.hsd.fragment.HomeFragmentTest.startHome;
import static com.pm.hsd.fragment.HomeFragmentTest.tap;
import static com.pm.hsd.fragment.HomeFragmentTest.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.view.LoginDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The booking form from home (then a counselor is picked) or from a counselor (saved at once). */
public class MakeAppointmentActivityTest extends AppTestCase {

    @Test
    public void homeBookingPromptsEachFieldThenPicksACounselorAndSaves() throws Exception {
        // Each tap of the booking button is checked against the user's state. Logged out, it
        // raises the login dialog. Logged in without VIP, it shows an alert and starts nothing.
        // Only after setVipStatus(true) does it start the form.
        HomeActivity home = startHome();
        tap(home.findViewById(R.id.makeAppointBtn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        logIn("13700001021");
        tap(home.findViewById(R.id.makeAppointBtn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertNull(shadowOf(home).getNextStartedActivity());
        SWUserInfo.getInstance().setVipStatus(true);
        tap(home.findViewById(R.id.makeAppointBtn));
        MakeAppointmentActivity make = open(next(home, MakeAppointmentActivity.class));
        // Opened from home, the direct submit button is hidden, and title_name_2 acts as the next
        // step that leads to the counselor picker.
        assertEquals(View.GONE, make.findViewById(R.id.nowsubmitQuestion).getVisibility());
        View nextButton = make.findViewById(R.id.title_name_2);

        // The toasts come in field order, so each prompt appears only once every field before it
        // is valid: time, phone, address, then tags. The phone is refused both when empty and with
        // ten digits; eleven digits pass.
        prompts(nextButton, "请选择预约时间");
        pickDate(make);
        assertEquals("2030-01-15", ((TextView) make.findViewById(R.id.timeVallable)).getText().toString());
        prompts(nextButton, "请输入正确的手机号码");
        ((EditText) make.findViewById(R.id.makePhone)).setText("1370000102");
        prompts(nextButton, "请输入正确的手机号码");
        ((EditText) make.findViewById(R.id.makePhone)).setText("13700001021");
        prompts(nextButton, "请输入预约地址");
        ((EditText) make.findViewById(R.id.makeaddress)).setText("北京市朝阳区建国路1号");
        prompts(nextButton, "请至少选择一个标签");
        // chosebtn opens the tag panel and close_tag_icon hides it again.
        tap(make.findViewById(R.id.chosebtn));
        assertEquals(View.VISIBLE, make.findViewById(R.id.bgchoseTags).getVisibility());
        RecyclerView tags = make.findViewById(R.id.mtagRecyclerView);
        // A second tap on a tag deselects it. These four taps therefore leave two tags, which
        // reach the next screen as ids 101 and 104 in the order they were tapped.
        for (String tag : new String[]{"增值税", "个人所得税", "印花税", "个人所得税"}) tap(withText(tags, tag));
        tap(make.findViewById(R.id.close_tag_icon));
        assertEquals(View.GONE, make.findViewById(R.id.bgchoseTags).getVisibility());
        RecyclerView chosen = make.findViewById(R.id.mTagsView);
        assertEquals(2, chosen.getAdapter().getItemCount());
        tap(nextButton);

        // The next button passes the form on as extras instead of saving it, and the picker screen
        // is built from that intent.
        Intent intent = next(make, MakeChoseActivity.class);
        assertEquals("2030-01-15", intent.getStringExtra("makeTime"));
        assertEquals("13700001021", intent.getStringExtra("phoneStr"));
        assertEquals("北京市朝阳区建国路1号", intent.getStringExtra("addressStr"));
        assertArrayEquals(new String[]{"101", "104"}, intent.getStringArrayExtra("tagsList"));
        MakeChoseActivity chose = Robolectric.buildActivity(MakeChoseActivity.class, intent).setup().get();
        RecyclerView counselors = chose.findViewById(R.id.mRecyclerView);
        // The counselor list arrives from the server, so its count is checked only once rows
        // exist.
        waitFor(() -> counselors.getChildCount() > 0);
        assertEquals(9, counselors.getAdapter().getItemCount());
        // Submitting before a counselor is chosen only prompts. Tapping row 1 fills in the chosen
        // name and shows that row's selection button.
        prompts(chose.findViewById(R.id.title_name_2), "请选择大咖");
        tap(counselors.getChildAt(1));
        assertEquals("张华", ((TextView) chose.findViewById(R.id.choseUserName)).getText().toString());
        assertEquals(View.VISIBLE, counselors.getChildAt(1).findViewById(R.id.choseUserBtn).getVisibility());
        tap(chose.findViewById(R.id.title_name_2));
        // The save is asynchronous, so the toast is read only once the success screen has been
        // started.
        waitFor(() -> shadowOf(chose).peekNextStartedActivity() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        MakeSuccessActivity success = Robolectric.buildActivity(MakeSuccessActivity.class,
                next(chose, MakeSuccessActivity.class)).setup().get();
        tap(success.findViewById(R.id.back));
        // Back from the success screen returns to home with exactly FLAG_ACTIVITY_CLEAR_TOP as its
        // flags, and finishes the success screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next(success, HomeActivity.class).getFlags());
        assertTrue(success.isFinishing());
    }

    @Test
    public void counselorBookingSavesAtOnceAndShowsTheServersRefusal() throws Exception {
        // Booking from a counselor's page passes through the same login and VIP gates. Here the
        // form hides the next button and saves at once through nowsubmitQuestion.
        CounselorDetailActivity detail = CounselorDetailActivityTest.openCentredCounselor();
        logIn("13700001022");
        tap(detail.findViewById(R.id.onlinemakebtn));
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        SWUserInfo.getInstance().setVipStatus(true);
        tap(detail.findViewById(R.id.onlinemakebtn));
        Intent intent = next(detail, MakeAppointmentActivity.class);

        MakeAppointmentActivity make = open(intent);
        assertEquals(View.GONE, make.findViewById(R.id.title_name_2).getVisibility());
        fill(make);
        tap(make.findViewById(R.id.nowsubmitQuestion));
        waitFor(() -> shadowOf(make).peekNextStartedActivity() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The success intent carries isback set to true, and the form finishes itself.
        assertTrue(next(make, MakeSuccessActivity.class).getBooleanExtra("isback", false));
        assertTrue(make.isFinishing());

        // the same form sent after the login has gone: the server refuses, its message shows
        MakeAppointmentActivity again = open(intent);
        fill(again);
        // The stored user is cleared after the form is filled, so the request goes out without a
        // login and only the server can refuse it. The form stays open and starts nothing.
        SWUserInfo.getInstance().cleanUserInfo(RuntimeEnvironment.getApplication());
        tap(again.findViewById(R.id.nowsubmitQuestion));
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCounselorListRefreshThatFailsByNetworkOrByANonZeroCodeCanBePulledAgain() throws Exception {
        // The picker is started directly with a single tag id and no other form fields, which is
        // enough for it to load counselors.
        MakeChoseActivity chose = Robolectric.buildActivity(MakeChoseActivity.class, new Intent()
                .putExtra("tagsList", new String[]{"101"})).setup().get();
        RecyclerView counselors = chose.findViewById(R.id.mRecyclerView);
        waitFor(() -> counselors.getAdapter().getItemCount() > 0);
        // The initial load's answers are awaited first. The failing refreshes are then driven on
        // the counselor list's API path, and after them the empty view shows.
        waitForAnswers();
        failedRefreshesEnd(chose.findViewById(R.id.mSmartRefreshLayout), "/api/counselor/info/getListByTaxTypeId");
        assertEquals(View.VISIBLE, chose.findViewById(R.id.mNoData).getVisibility());
    }

    /** The form, once its tags have come. */
    private static MakeAppointmentActivity open(Intent intent) throws Exception {
        // Waiting for the tag adapter to fill matters because the tag taps look tags up by their
        // text, which can only find rows once the server's tag list is bound.
        MakeAppointmentActivity make = Robolectric.buildActivity(MakeAppointmentActivity.class, intent).setup().get();
        RecyclerView tags = make.findViewById(R.id.mtagRecyclerView);
        waitFor(() -> tags.getAdapter().getItemCount() > 0);
        return make;
    }

    private static void fill(MakeAppointmentActivity make) throws Exception {
        // Fills every field the form checks, with one tag, so that a submit gets past all the
        // local prompts.
        pickDate(make);
        ((EditText) make.findViewById(R.id.makePhone)).setText("13700001022");
        ((EditText) make.findViewById(R.id.makeaddress)).setText("上海市浦东新区");
        tap(make.findViewById(R.id.chosebtn));
        tap(withText(make.findViewById(R.id.mtagRecyclerView), "企业所得税"));
    }

    /** The time picker: 2030-01-15, confirmed. */
    private static void pickDate(MakeAppointmentActivity make) throws Exception {
        // The time item opens a dialog, and its DatePicker is found by searching the dialog's view
        // tree. Month 0 is January because DatePicker counts months from zero, so the field later
        // shows month 01.
        tap(make.findViewById(R.id.mTimeItem));
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        datePicker(picker).updateDate(2030, 0, 15);
        tap(withText(picker, "确定"));
    }

    private static DatePicker datePicker(View view) {
        // Depth-first search that returns the first DatePicker it meets, or null when the tree has
        // none. A view that is not a group ends its branch, because the loop condition fails at
        // once.
        if (view instanceof DatePicker) return (DatePicker) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static void prompts(View button, String prompt) throws Exception {
        // The toast is read right after the tap, so this helper suits only the checks the activity
        // makes synchronously, before any request.
        tap(button);
        assertEquals(prompt, ShadowToast.getTextOfLatestToast());
    }
}
