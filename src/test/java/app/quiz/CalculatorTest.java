/*
 * Opens the calculator from a running test through the QuizTestCase helpers. For a test that
 * allows it, it enters expressions and reads back results or messages; for one that does not, it
 * checks the "Not Available" dialog and that the calculator stays closed.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import app.auth.CalculatorDialog;
import com.elrero.hive.speedup.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The test screen's calculator, where the test allows it. */
public class CalculatorTest extends QuizTestCase {

    /** Operators by precedence, the power's right associativity, functions, and a bad expression's message. */
    @Test
    public void testThatAllowsItEvaluatesExpressions() {
        startAsAsha();
        startMyTest(0);
        click(R.id.calculator);
        // Precedence: 3*4 is taken first, so 2 + 12 gives 14.
        assertEquals("14", calculate("2+3*4"));
        assertEquals("64", calculate("2^3^2"));
        // Leading minus and true division: -7/2 shows as -3.5 rather than a truncated integer.
        assertEquals("-3.5", calculate("-7/2"));
        assertEquals("4", calculate("sqrt(16)"));
        // asind works in degrees: the arcsine of 1 is 90.
        assertEquals("90", calculate("asind(1)"));
        // An unknown function name is reported by name rather than as an invalid expression.
        assertEquals("foo is not a number", calculate("foo(2)"));
        // Two operators in a row give the generic "Invalid expression" message.
        assertEquals("Invalid expression", calculate("2+*3"));
    }

    @Test
    public void testThatForbidsItSaysNotAvailable() {
        startAsAsha();
        // This path opens the first math quiz, whose test does not allow the calculator.
        click(R.id.daily_quiz);
        click(R.id.math_quiz);
        clickRow(R.id.quiz_list, 0);
        awaitTest();
        click(R.id.calculator);
        assertShows(String.join("|", dialogTexts()), "Not Available", "This test is not allowed to use calculator");
        // Pressing the negative button must leave the fragment's calculatorDialog not showing.
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(false, ((AttemptMcqFragment) shown()).calculatorDialog.isShowing());
    }

    /**
     * Uses the latest dialog as the calculator, types the expression, presses equals and returns
     * the result text.
     */
    private static String calculate(String expression) {
        CalculatorDialog dialog = (CalculatorDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.calc_expression)).setText(expression);
        dialog.findViewById(R.id.calc_equal).performClick();
        return ((TextView) dialog.findViewById(R.id.calc_result)).getText().toString();
    }
}
