package app.text;

import com.fathzer.soft.javaluator.Constant;
import com.fathzer.soft.javaluator.DoubleEvaluator;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Operator;

import java.util.Iterator;

/**
 * Evaluates an arithmetic expression to a Double through javaluator's DoubleEvaluator. A subclass
 * adds functions of its own as MathFunctions and computes them in evaluateFunction.
 */
public class ExpressionEvaluator extends DoubleEvaluator {

    /**
     * The operators of Style.STANDARD, where the unary minus binds less tightly than ^: - (unary),
     * -, +, *, /, ^ and %.
     */
    public static final Operator[] BASE_OPERATORS =
            getDefaultParameters(Style.STANDARD).getOperators().toArray(new Operator[0]);
    /** The operators of Style.EXCEL, where the unary minus binds more tightly than ^. */
    public static final Operator[] ALT_OPERATORS =
            getDefaultParameters(Style.EXCEL).getOperators().toArray(new Operator[0]);
    /**
     * The built-in functions: sin, cos, tan, asin, acos, atan (in radians), sinh, cosh, tanh, min,
     * max, sum, avg, ln, log, round, ceil, floor, abs and random.
     */
    public static final Function[] DEFAULT_FUNCTIONS =
            getDefaultParameters().getFunctions().toArray(new Function[0]);
    /** The built-in constants pi and e. */
    public static final Constant[] DEFAULT_CONSTANTS =
            getDefaultParameters().getConstants().toArray(new Constant[0]);

    /**
     * The evaluator reads the table here. Functions added to it later are not known to it.
     */
    public ExpressionEvaluator(FunctionTable table) {
        super(table);
    }

    /**
     * Sends the functions of this package to evaluateFunction and the library's own to the library.
     */
    @Override
    protected Double evaluate(Function function, Iterator<Double> arguments, Object evaluationContext) {
        // Dispatch is by type, so a plain javaluator Function with the same name still goes to the
        // library.
        if (function instanceof MathFunction) {
            // An override of evaluateFunction must return a Double, or this cast throws
            // ClassCastException.
            return (Double) evaluateFunction((MathFunction) function, arguments, evaluationContext);
        }
        return super.evaluate(function, arguments, evaluationContext);
    }

    /**
     * Computes a MathFunction; by default the library evaluates it, which fails for a name it does
     * not know.
     */
    public Object evaluateFunction(MathFunction function, Iterator<Double> arguments, Object evaluationContext) {
        // An override that cannot handle a function should fall back to this call.
        return evaluateBuiltin(function, arguments, evaluationContext);
    }

    /**
     * Evaluates the function as the library does, throwing IllegalArgumentException when the
     * result is not a number.
     */
    public Object evaluateBuiltin(MathFunction function, Iterator<Double> arguments, Object evaluationContext) {
        // This calls super directly, skipping the MathFunction dispatch above, so it cannot loop
        // back into evaluateFunction.
        return super.evaluate(function, arguments, evaluationContext);
    }
}
