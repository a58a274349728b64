package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elrero.hive.speedup.R;

/**
 * The test screen's calculator: the typed expression is evaluated by TrigFunctionEvaluator when
 * "=" is pressed, and the result, or the evaluator's message for a bad expression, is shown below.
 */
public class CalculatorDialog extends Dialog {

    public EditText expressionField;
    public Button equalButton;
    public TextView resultView;
    public TrigFunctionEvaluator evaluator;

    public CalculatorDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calculator_dialog);

        expressionField = findViewById(R.id.calc_expression);
        equalButton = findViewById(R.id.calc_equal);
        resultView = findViewById(R.id.calc_result);
        // One evaluator serves every "=" press while the dialog lives.
        evaluator = new TrigFunctionEvaluator();

        equalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resultView.setText(calculate(expressionField.getText().toString()));
            }
        });
    }

    /**
     * Returns the value of the expression, without a fraction when it is a whole number (14, not
     * 14.0); a bad expression gives the evaluator's message, or "Invalid expression" when it has
     * none.
     */
    public String calculate(String expression) {
        try {
            double value = evaluator.evaluate(expression);
            // Below 1e15 a whole double converts to long exactly, so 14.0 prints "14" and 2.5
            // stays "2.5". 1e15 and above keep the double form ("1.0E15"). NaN fails the first
            // test and prints "NaN", and -0.0 prints "0".
            if (value == Math.rint(value) && Math.abs(value) < 1e15) {
                return String.valueOf((long) value);
            }
            return String.valueOf(value);
        } catch (IllegalArgumentException e) {
            return e.getMessage() != null ? e.getMessage() : "Invalid expression";
        }
    }
}
