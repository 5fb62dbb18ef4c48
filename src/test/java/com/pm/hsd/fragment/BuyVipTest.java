/*
 * Walks the VIP purchase dialog from the me tab for a logged-in user: the card list and its
 * remarks, the buy button's price breakdown, and then both payment buttons. Both payments end
 * unpaid and leave the user non-VIP. Emptying the session token at the end makes the order request
 * refused.
 */
package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pm.hsd.R;
import com.pm.hsd.model.SWUserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** isvipbtn on the me tab opens VipUtils' dialog: cards, remarks, buy, Alipay or WeChat (unpaid). */
public class BuyVipTest extends AccountTestCase {

    @Test
    public void vipCardsWithRemarksAndBothPaymentsComeBackUnpaid() throws Exception {
        logIn("13700003050");
        View me = meTab();
        click(me, R.id.isvipbtn);
        Dialog vip = dialogWith(R.id.cardView);
        View window = vip.getWindow().getDecorView();
        RecyclerView cards = vip.findViewById(R.id.cardView);
        RecyclerView remarks = vip.findViewById(R.id.mVipCardRemark);
        // The dialog's lists fill after it is shown; the remarks follow the card in view, three
        // for the first card.
        waitFor(() -> cards.getAdapter() != null && remarks.getChildCount() == 3);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("1、查看全部顾问解答", text(remarks.getChildAt(0), R.id.textContent));
        cards.scrollToPosition(2);
        waitFor(() -> remarks.getChildCount() == 5);
        assertEquals("5、年度税务体检一次", text(remarks.getChildAt(4), R.id.textContent));

        click(window, R.id.now_buy_btn);
        assertEquals(View.GONE, vip.findViewById(R.id.tipContent).getVisibility());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.tipContent1).getVisibility());
        View annual = cards.findViewHolderForAdapterPosition(2).itemView;
        // The actual payment is the card's price less the 10.00 coupon, both shown with two
        // decimals.
        assertEquals("抵用券: -10.00¥", text(annual, R.id.copuCashTip));
        assertEquals("实际支付: 278.00¥", text(annual, R.id.activityCash));
        // the ways to pay stay on the screen below the grown cards
        assertTrue(vip.findViewById(R.id.aliplay_btn).getGlobalVisibleRect(new Rect()));

        click(window, R.id.aliplay_btn);
        waitForToast("支付取消");
        // Counted after the Alipay toast, so the test can show that the WeChat path adds no toast
        // of its own, only its paying dialog.
        int toasts = ShadowToast.shownToastCount();
        click(window, R.id.wxpayBtn);
        Dialog paying = ShadowDialog.getLatestDialog();
        waitFor(() -> !paying.isShowing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(vip.isShowing());
        // Neither cancelled payment changes the stored VIP flag or hides the me tab's VIP button.
        assertFalse(SWUserInfo.getInstance().isVipStatus());
        assertEquals(View.VISIBLE, me.findViewById(R.id.isvipbtn).getVisibility());

        // a refused order shows the server's message
        SWUserInfo.getInstance().setToken("");
        click(window, R.id.aliplay_btn);
        waitForToast("请先登录");
    }
}
