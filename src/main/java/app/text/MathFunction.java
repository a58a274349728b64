package app.text;

import com.fathzer.soft.javaluator.Function;

/**
 * A named function taking from min to max arguments; the evaluator recognises it by identity.
 */
public class MathFunction extends Function {

    /**
     * javaluator rejects a negative min or a max below min.
     */
    public MathFunction(String name, int min, int max) {
        super(name, min, max);
    }
}
