/*
 * Checks the feedback screen opened from the me tab. Text with one picture is submitted, which
 * closes the screen with a success toast. Empty text is stopped by a local prompt, while blank
 * text is sent and refused by the server, whose message is shown.
 */
package com.pm.hsd.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pm.hsd.R;
import com.pm.hsd.adapter.GridImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The me tab's userFeedBack opens the feedback screen; content and pictures are sent. */
public class FeedBackActivityTest extends MeTabTestCase {

    @Test
    public void feedbackWithAPictureIsSent() throws Exception {
        logIn("13700004006");
        FeedBackActivity screen = startFromMeTab(R.id.userFeedBack, FeedBackActivity.class);
        ((EditText) screen.findViewById(R.id.mEvaluateContent)).setText("希望增加更多顾问");
        RecyclerView grid = screen.findViewById(R.id.mRecyclerViewImage);
        // The grid's first cell starts a picker for a result, and the test answers it with a
        // temporary copy of a seed image.
        grid.getChildAt(0).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        File image = File.createTempFile("feedback", ".png");
        Files.copy(new File("stubs/server/res/seed/avatar1.png").toPath(), image.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // the picture is compressed and uploaded; its server path joins the feedback
        waitFor(() -> ((GridImageAdapter) grid.getAdapter()).getListImg().size() == 1);
        // With one picture held, the adapter reports two items, one more than the number of
        // pictures.
        assertEquals(2, grid.getAdapter().getItemCount());
        screen.findViewById(R.id.title_name_2).performClick();
        waitFor(screen::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyContentPromptsAndARefusalShowsTheServersMessage() throws Exception {
        logIn("13700004012");
        FeedBackActivity screen = startFromMeTab(R.id.userFeedBack, FeedBackActivity.class);
        screen.findViewById(R.id.title_name_2).performClick();
        // Empty text is checked locally, so the prompt is already there when performClick returns.
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.mEvaluateContent)).setText("   ");
        waitFor(() -> true);
        screen.findViewById(R.id.title_name_2).performClick();
        // Spaces pass the local check. This toast differs from the local one, so it is the
        // server's refusal, and the screen stays open.
        waitFor(() -> "请输入反馈内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
    }
}
