/*
 * Logs a user in, opens the share screen from the me tab, and expects the invite link to appear
 * both as text and encoded in the QR image. After the copy button the same link must be on the
 * clipboard. After the save button it must be inside a newly written PNG. qrText decodes any
 * bitmap with ZXing, so the on-screen code and the saved file are both checked by what they encode
 * rather than by their pixels. Login, tab access, clicks and toast waits come from inherited
 * helpers.
 */
package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pm.hsd.R;
import com.pm.hsd.activity.My.ShareRegisterActivity;
import com.pm.hsd.model.SWUserInfo;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The me tab's mshare opens ShareRegisterActivity: the invite link as text and QR code, copy, save. */
public class InviteTest extends AccountTestCase {

    /**
     * Copies every pixel into an ARGB array with a row stride of w, wraps it as a luminance source
     * and binarizes it before QRCodeReader decodes. If no QR code is found, decode throws and the
     * test fails.
     */
    private static String qrText(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }

    @Test
    public void theServersInviteLinkIsShownAsTextAndQrCodeCopiedAndSaved() throws Exception {
        SWUserInfo user = logIn("13700003040");
        // Clearing the cached share URL means the user object holds no link before the share
        // screen opens.
        user.setShareUrl(null);
        View me = meTab();
        click(me, R.id.mshare);
        ShareRegisterActivity share = next(home.get(), ShareRegisterActivity.class);
        View screen = share.getWindow().getDecorView();
        String link = "https://hsd.example/invite";
        // The link text is filled in asynchronously, so the test polls until it matches before
        // reading the QR image.
        waitFor(() -> text(screen, R.id.shareUrlText).equals(link));
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.mIvQRcode)).getDrawable()).getBitmap();
        assertEquals(link, qrText(qr));

        click(screen, R.id.copBtnClick);
        waitForToast("复制成功!");
        assertEquals(link, ((ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // The names already in the hsd folder under external storage are recorded, so the save can
        // be judged by the single new name it adds. A missing folder counts as empty.
        File folder = new File(System.getenv("EXTERNAL_STORAGE"), "hsd");
        Set<String> before = new HashSet<>(Arrays.asList(folder.exists() ? folder.list() : new String[0]));
        click(screen, R.id.saveTophone);
        waitForToast("保存成功");
        Set<String> after = new HashSet<>(Arrays.asList(folder.list()));
        after.removeAll(before);
        assertEquals(1, after.size());
        String saved = after.iterator().next();
        assertTrue(saved.endsWith(".png"));
        // The saved file is decoded back and must carry the same link as the on-screen code.
        assertEquals(link, qrText(BitmapFactory.decodeFile(new File(folder, saved).getPath())));
    }
}
