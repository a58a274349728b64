package app.text;

import com.fathzer.soft.javaluator.BracketPair;

/**
 * The round bracket pair "(" and ")".
 */
public class OperatorRule {
    public static final BracketPair INSTANCE = BracketPair.PARENTHESES;
}
