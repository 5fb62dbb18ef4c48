/*
 * Robolectric tests of asking a question. The first test starts from the home screen's ask entry,
 * gated by login and then VIP. The question form holds text, a tag panel and a picture grid.
 * Without a counselor the form leads to a counselor picker; with one it saves at once. Saved
 * questions are checked as the first entry of the server's list of the user's questions. The
 * helpers click and then wait so that work posted by a view can run. pick drives the grid's add
 * cell and the system picker with a freshly drawn 40x30 PNG. dialogWith scans every shown dialog,
 * because the update check may put its own dialog on top. The upload test swaps the static upload
 * URL and restores it in finally.
 */
package com.pm.hsd.activity.Question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.adapter.GridImageAdapter;
import com.pm.hsd.model.SWUserInfo;
import com.pm.hsd.utils.ConstantUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Ask a question: text, tags, a picture; with a counselor at once, else one picked on the next screen. */
public class QuestionActivityTest extends AppTestCase {

    /**
     * The wait on a condition that already holds gives work posted by the click a turn before the
     * test reads the screen.
     */
    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static void tapTag(RecyclerView tags, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the test
        // waits first. It clicks the tag's text view, not the whole row.
        waitFor(() -> tags.findViewHolderForAdapterPosition(position) != null);
        tags.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.classifyContent).performClick();
        waitFor(() -> true);
    }

    /** A shown dialog holding the view (the update check's dialog may come and go meanwhile). */
    private static boolean dialogWith(int id) {
        // Dismissed dialogs stay in the shown list, so isShowing filters them out. The first
        // showing dialog that contains the view answers true.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return true;
        }
        return false;
    }

    /** A picture picked through the grid's add cell and the system's picker, whose intent it returns. */
    private static Intent pick(QuestionActivity ask) throws Exception {
        RecyclerView grid = ask.findViewById(R.id.mRecyclerViewImage);
        // The add cell is the last position. With n pictures below the maximum there are n + 1
        // cells, so with none it is position 0.
        int add = grid.getAdapter().getItemCount() - 1;
        waitFor(() -> grid.findViewHolderForAdapterPosition(add) != null);
        grid.findViewHolderForAdapterPosition(add).itemView.performClick();
        Intent picker = shadowOf(ask).getNextStartedActivity();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "question.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 40x30 bitmap is written as PNG at quality 100 to the same cache file on each call,
            // so every pick supplies a fresh picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ask).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The picker intent is returned so a test can check its action.
        return picker;
    }

    private static JsonObject myNewestQuestion() throws Exception {
        // The first entry of page 1 is taken as the newest question.
        return api("/api/question/info/myList", "{\"page\":1}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void askFromHomeBehindTheGateWithAPictureThenPickACounselor() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Logged out, the ask entry opens the login dialog, which is recognised by its phone
        // field.
        click(home, R.id.answerClick);
        assertTrue(dialogWith(R.id.mUserPhone));
        logIn("13700002002");
        // Logged in without VIP, the purchase dialog opens and no screen starts.
        click(home, R.id.answerClick);
        waitFor(() -> dialogWith(R.id.now_buy_btn));
        assertNull(shadowOf(home).getNextStartedActivity());
        // VIP is set locally only. The third tap then opens the question form.
        SWUserInfo.getInstance().setVipStatus(true);
        click(home, R.id.answerClick);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), next.getComponent().getClassName());

        QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class, next).setup().get();
        // Without a counselorId the "submit now" button is hidden, so the title button is the path
        // to the counselor picker.
        assertEquals(View.GONE, ask.findViewById(R.id.nowsubmitQuestion).getVisibility());
        RecyclerView tags = ask.findViewById(R.id.mtagRecyclerView);
        // Nine tags load from the server before the form can be filled.
        waitFor(() -> tags.getAdapter().getItemCount() == 9);
        // Validation is checked in order: the description first, then at least one tag. Neither
        // failure starts a screen.
        click(ask, R.id.title_name_2);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.mEvaluateContent)).setText("个体户怎么交税？");
        click(ask, R.id.title_name_2);
        assertEquals("请至少选择一个标签", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ask).getNextStartedActivity());

        click(ask, R.id.chosebtn);
        assertEquals(View.VISIBLE, ask.findViewById(R.id.bgchoseTags).getVisibility());
        // Positions 0 and 2 are chosen. The closed panel then lists these two tags.
        tapTag(tags, 0);
        tapTag(tags, 2);
        click(ask, R.id.close_tag_icon);
        assertEquals(2, ((RecyclerView) ask.findViewById(R.id.mTagsView)).getAdapter().getItemCount());

        // a picture from the system's picker is compressed and uploaded
        RecyclerView grid = ask.findViewById(R.id.mRecyclerViewImage);
        assertEquals(Intent.ACTION_GET_CONTENT, pick(ask).getAction());
        // One picture plus the add cell makes 2 cells.
        assertEquals(2, grid.getAdapter().getItemCount());
        // The uploaded list grows only after compression and upload, and the progress dialog has
        // closed by then.
        waitFor(() -> ((GridImageAdapter) grid.getAdapter()).getListImg().size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(ask, R.id.title_name_2);
        Intent chose = shadowOf(ask).getNextStartedActivity();
        assertEquals(QuestionChoseActivity.class.getName(), chose.getComponent().getClassName());
        // Tags travel as ids: positions 0 and 2 become "101" and "103".
        assertEquals("[101, 103]", Arrays.toString(chose.getStringArrayExtra("tagsList")));
        assertEquals(1, chose.getStringArrayExtra("imageList").length);

        QuestionChoseActivity choose = Robolectric.buildActivity(QuestionChoseActivity.class, chose).setup().get();
        RecyclerView counselors = choose.findViewById(R.id.mRecyclerView);
        waitFor(() -> counselors.getAdapter().getItemCount() > 0);
        click(choose, R.id.title_name_2);
        // Submitting with no counselor chosen shows a toast and goes nowhere.
        assertEquals("请选择大咖", ShadowToast.getTextOfLatestToast());
        // Row 4 may be off screen, so it is scrolled into view and laid out before the tap.
        counselors.scrollToPosition(4);
        waitFor(() -> counselors.findViewHolderForAdapterPosition(4) != null);
        counselors.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("冯雪", ((TextView) choose.findViewById(R.id.choseUserName)).getText().toString());
        click(choose, R.id.title_name_2);
        // The save is asynchronous, so the test waits until it starts the next screen.
        waitFor(() -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Intent back = shadowOf(choose).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP returns to the existing home screen and closes the screens above it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        JsonObject saved = myNewestQuestion();
        assertEquals("个体户怎么交税？", saved.get("content").getAsString());
        // The fifth row's counselor is stored as id 9.
        assertEquals(9, saved.get("counselorId").getAsLong());
        // The server stores the tag ids "101" and "103" as their names.
        assertEquals("[\"增值税\",\"个人所得税\"]", saved.get("taxTypeList").toString());
        assertEquals(1, saved.getAsJsonArray("picture").size());
        assertTrue(saved.getAsJsonArray("picture").get(0).getAsString().startsWith("upload/"));
        assertEquals("unsolved", saved.get("bizStatus").getAsString());
    }

    @Test
    public void askingACounselorSavesAtOnceOrShowsTheServersMessage() throws Exception {
        logIn("13700002004");
        SWUserInfo.getInstance().setVipStatus(true);
        QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("counselorId", 10L)).setup().get();
        assertEquals(View.GONE, ask.findViewById(R.id.title_name_2).getVisibility());
        RecyclerView tags = ask.findViewById(R.id.mtagRecyclerView);
        waitFor(() -> tags.getAdapter().getItemCount() == 9);
        click(ask, R.id.chosebtn);
        // Tapping tag 0 twice turns it back off. With tag 1 added, one tag remains.
        tapTag(tags, 0);
        tapTag(tags, 0);
        tapTag(tags, 1);
        click(ask, R.id.close_tag_icon);
        assertEquals(1, ((RecyclerView) ask.findViewById(R.id.mTagsView)).getAdapter().getItemCount());
        ((EditText) ask.findViewById(R.id.mEvaluateContent)).setText("研发费用怎么加计扣除？");
        click(ask, R.id.nowsubmitQuestion);
        // A successful direct save finishes the form.
        waitFor(ask::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = myNewestQuestion();
        assertEquals("研发费用怎么加计扣除？", saved.get("content").getAsString());
        assertEquals(10, saved.get("counselorId").getAsLong());
        assertEquals("[\"企业所得税\"]", saved.get("taxTypeList").toString());
        assertEquals(0, saved.getAsJsonArray("picture").size());

        // a counselor the server does not know: its message, and the screen stays
        QuestionActivity unknown = Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("counselorId", 999L)).setup().get();
        RecyclerView tags2 = unknown.findViewById(R.id.mtagRecyclerView);
        waitFor(() -> tags2.getAdapter().getItemCount() == 9);
        click(unknown, R.id.chosebtn);
        tapTag(tags2, 0);
        ((EditText) unknown.findViewById(R.id.mEvaluateContent)).setText("?");
        click(unknown, R.id.nowsubmitQuestion);
        waitFor(() -> "请选择顾问".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(unknown.isFinishing());
    }

    @Test
    public void aPictureWhoseUploadFailsByNetworkOrByTheServersAnswerIsNotSent() throws Exception {
        QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class,
                new Intent().putExtra("counselorId", 10L)).setup().get();
        List<String> uploaded = ((GridImageAdapter) ((RecyclerView) ask.findViewById(R.id.mRecyclerViewImage))
                .getAdapter()).getListImg();
        // The upload URL is a static field, saved here for the finally block.
        String server = ConstantUtils.API_UPLOAD_FILE_TO_SERVER;
        // nothing listening; an error page that is not JSON; the server's refusal (no login, it has gone)
        try {
            // Three failures: nothing listening on port 1, server + "s" returning an error page
            // that is not JSON, and the real endpoint refusing because no one is logged in.
            for (String url : new String[]{"http://127.0.0.1:1/api/upload/file", server + "s", server}) {
                ConstantUtils.API_UPLOAD_FILE_TO_SERVER = url;
                ShadowToast.reset();
                pick(ask);
                // Each failure must end with the same toast and with the progress dialog closed.
                waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            ConstantUtils.API_UPLOAD_FILE_TO_SERVER = server;
        }
        // No failed upload added a path to the grid's list.
        assertTrue(uploaded.isEmpty());
    }

    @Test
    public void aCounselorListRefreshThatFailsByNetworkOrByANonZeroCodeCanBePulledAgain() throws Exception {
        QuestionChoseActivity choose = Robolectric.buildActivity(QuestionChoseActivity.class, new Intent()
                .putExtra("content", "?").putExtra("tagsList", new String[]{"101"})).setup().get();
        RecyclerView counselors = choose.findViewById(R.id.mRecyclerView);
        // The first load has to fill the list and settle before the failing refreshes are driven
        // on the counselor endpoint.
        waitFor(() -> counselors.getAdapter().getItemCount() > 0);
        waitForAnswers();
        failedRefreshesEnd(choose.findViewById(R.id.mSmartRefreshLayout), "/api/counselor/info/getListByTaxTypeId");
        // After the failed refreshes the no-data view is shown.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.mNoData).getVisibility());
    }
}
