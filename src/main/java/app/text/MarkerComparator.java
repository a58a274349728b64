package app.text;

import java.util.Comparator;

/**
 * Sorts markers in reverse order, so that a longer marker comes before any marker it starts with
 * ("&&" before "&") and the pattern tries it first.
 */
public class MarkerComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        // Reversing the order puts a prefix after its extensions. Equal markers give 0, so a
        // sorted set keeps one copy.
        return b.compareTo(a);
    }
}
