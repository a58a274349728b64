package app.text;

import com.fathzer.soft.javaluator.BracketPair;
import com.fathzer.soft.javaluator.Constant;
import com.fathzer.soft.javaluator.Function;
import com.fathzer.soft.javaluator.Operator;
import com.fathzer.soft.javaluator.Parameters;

import java.util.Collection;

/**
 * The operators, functions, constants and brackets an ExpressionEvaluator knows, as javaluator
 * Parameters; each field is the live collection behind it, so adding to it adds to the table.
 */
public class FunctionTable extends Parameters {
    /**
     * Field initialisers run after the Parameters constructor, so these refer to collections that
     * already exist. Fill them before creating the evaluator.
     */
    public final Collection<Operator> operators = getOperators();
    public final Collection<Function> functions = getFunctions();
    public final Collection<Constant> constants = getConstants();
    /** Brackets around a function's arguments. */
    public final Collection<BracketPair> functionBrackets = getFunctionBrackets();
    /** Brackets around a sub-expression. */
    public final Collection<BracketPair> expressionBrackets = getExpressionBrackets();
}
