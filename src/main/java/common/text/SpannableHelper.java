package common.text;

/**
 * Starts the builders that screens use to turn a label and a value into one plain text.
 */
public class SpannableHelper {

    /** Returns a new builder holding s, ready for the value to be appended. */
    public static StringBuilder newBuilder(String s) {
        // Each call returns a new builder, so nothing is shared between screens.
        return new StringBuilder(s);
    }
}
