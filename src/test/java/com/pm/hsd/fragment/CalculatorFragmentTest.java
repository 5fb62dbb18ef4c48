/*
 * Fills the calculator tab's two fields, taps summaryBtn and follows the started
 * CalulatorResultActivity, whose text views show the server's figures with two decimals. A second
 * test covers the empty-field prompts and the reset button. openCalculatorTab keeps the activity
 * in a field because the started intent is read from it.
 */
package com.pm.hsd.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pm.hsd.AppTestCase;
import com.pm.hsd.R;
import com.pm.hsd.activity.HomeActivity;
import com.pm.hsd.activity.My.CalulatorResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The calculator tab sends salary and insurance in cents; the server's tax shows on the result screen. */
public class CalculatorFragmentTest extends AppTestCase {

    private HomeActivity home;

    private View openCalculatorTab() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioButton) home.findViewById(R.id.rd_calculator)).performClick();
        waitFor(() -> true);
        // The tab's fragment is found by its tag after the radio button is clicked and the looper
        // turned.
        return home.getSupportFragmentManager().findFragmentByTag("mCalculatorFragment").getView();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void calculateShowsTheServersResultInYuan() throws Exception {
        View page = openCalculatorTab();
        ((EditText) page.findViewById(R.id.input_2)).setText("20000");
        ((EditText) page.findViewById(R.id.input_3)).setText("3000");
        page.findViewById(R.id.summaryBtn).performClick();
        // The result screen opens only after the server answers, so the test waits for the started
        // intent instead of checking right after the click.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("计算成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(CalulatorResultActivity.class.getName(), next.getComponent().getClassName());

        CalulatorResultActivity result = Robolectric.buildActivity(CalulatorResultActivity.class, next).setup().get();
        assertEquals("20000.00", text(result, R.id.salaryText));
        assertEquals("3000.00", text(result, R.id.premiumText));
        // The figures agree: 20000 − 3000 = 17000, and the 12000 taxable is 5000 less; 12000 × 10%
        // = 1200, less the 210 deduction, gives the 990 tax; 20000 − 3000 − 990 = 16010.
        assertEquals("12000.00", text(result, R.id.taxableText));
        assertEquals("10%", text(result, R.id.rateText));
        assertEquals("210.00", text(result, R.id.deductionText));
        assertEquals("990.00", text(result, R.id.taxText));
        assertEquals("16010.00", text(result, R.id.incomeText));
    }

    @Test
    public void emptyFieldsPromptAndResetClearsBoth() throws Exception {
        View page = openCalculatorTab();
        EditText salary = page.findViewById(R.id.input_2);
        EditText insurance = page.findViewById(R.id.input_3);
        page.findViewById(R.id.summaryBtn).performClick();
        // Salary is checked first, so with both fields empty only its prompt shows.
        assertEquals("请输入税前工资", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        salary.setText("8000");
        page.findViewById(R.id.summaryBtn).performClick();
        assertEquals("请输入各项社会保险费", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Neither prompt lets the calculation start a screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        insurance.setText("1000");
        page.findViewById(R.id.resetBtnClick).performClick();
        waitFor(() -> true);
        // Reset empties both fields, including the one just typed.
        assertEquals("", salary.getText().toString());
        assertEquals("", insurance.getText().toString());
    }
}
