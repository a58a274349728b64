/*
 * Expression evaluator that adds square root, cube root and degree-based inverse sine, cosine and
 * tangent to the base operators, functions and constants. The static block builds one shared
 * FunctionTable before any instance exists. evaluateFunction handles the five added functions by
 * identity and passes all others to the base implementation.
 */
package app.auth;

import app.text.ExpressionEvaluator;
import app.text.FunctionTable;
import app.text.MathFunction;
import com.fathzer.soft.javaluator.BracketPair;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class TrigFunctionEvaluator extends ExpressionEvaluator {
    public static final MathFunction SQRT = new MathFunction("sqrt", 1, 1);
    public static final MathFunction CBRT = new MathFunction("cbrt", 1, 1);

    public static final MathFunction ASIND = new MathFunction("asind", 1, 1);
    public static final MathFunction ACOSD = new MathFunction("acosd", 1, 1);
    public static final MathFunction ATAND = new MathFunction("atand", 1, 1);

    public static final FunctionTable FUNCTIONS;

    static {
        // The mode is fixed to STANDARD here, so BASE_OPERATORS is the operator set and the
        // ALT_OPERATORS branch is not taken.
        Style mode = Style.STANDARD;
        FunctionTable table = new FunctionTable();
        List list;
        if (mode == Style.STANDARD) {
            list = Arrays.asList(BASE_OPERATORS);
        } else {
            list = Arrays.asList(ALT_OPERATORS);
        }

        table.operators.addAll(list);
        list = Arrays.asList(DEFAULT_FUNCTIONS);
        table.functions.addAll(list);
        list = Arrays.asList(DEFAULT_CONSTANTS);
        table.constants.addAll(list);
        // Parentheses serve both to group subexpressions and to wrap function arguments, as in
        // sqrt(2*(3+5)).
        table.functionBrackets.add(BracketPair.PARENTHESES);
        table.expressionBrackets.add(BracketPair.PARENTHESES);
        FUNCTIONS = table;

        FUNCTIONS.functions.add(SQRT);
        FUNCTIONS.functions.add(CBRT);
        FUNCTIONS.functions.add(ASIND);
        FUNCTIONS.functions.add(ACOSD);
        FUNCTIONS.functions.add(ATAND);
    }

    @Override
    public Object evaluateFunction(MathFunction mathFunction, Iterator iterator, Object object) {
        // Matching is by reference against the static constants, so only these exact instances
        // reach the custom branches.
        if (mathFunction == SQRT){
            return Math.sqrt((Double) iterator.next());
        }else if (mathFunction == CBRT){
            return Math.cbrt((Double) iterator.next());
        }else if (mathFunction == ASIND){
            // Each degree variant takes one Double argument and converts the radian result:
            // asind(1) gives asin 1 = pi/2, then 90, and atand(1) gives 45. Inputs outside -1 to 1
            // for asind or acosd give NaN.
            return Math.toDegrees(Math.asin((Double) iterator.next()));
        }else if (mathFunction == ACOSD){
            return Math.toDegrees(Math.acos((Double) iterator.next()));
        }else if (mathFunction == ATAND){
            return Math.toDegrees(Math.atan((Double) iterator.next()));
        }else {
            return super.evaluateBuiltin(mathFunction, iterator, object);
        }
    }

    public TrigFunctionEvaluator(){
        super(FUNCTIONS);
    }
}
