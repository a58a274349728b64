package app.text;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Holds split markers either as a string of single-character delimiters
 * or as a pattern matching any of the markers.
 */
public class TextSplitter {

    public String literal;
    public Pattern pattern;

    /**
     * Whether or not to trim surrounding whitespace around matched tokens
     */
    public boolean trimming;

    /**
     * Create a splitter for each of the given markers.
     * @param markers A list of marker strings to split on; must be non-null
     */
    public TextSplitter(List<String> markers) {
        // Only when every marker is exactly one character are they joined into literal. Otherwise
        // a regex is built, so exactly one of literal and pattern is set.
        boolean fastpath = true;
        for (String m : markers) {
            if (m.length() != 1) {
                fastpath = false;
                break;
            }
        }
        if (fastpath) {
            StringBuilder sb = new StringBuilder();
            for (String m : markers) {
                sb.append(m);
            }
            literal = sb.toString();
        } else {
            // This sorts the caller's list in place. Order matters because the regex tries
            // alternatives left to right and takes the first that matches at a position.
            Collections.sort(markers, new MarkerComparator());
            StringBuilder sb = new StringBuilder();
            sb.append('(');
            for (String m : markers) {
                // A length of 1 means only "(" is present, so no '|' goes before the first
                // alternative; markers ["ab", "c"] give (\Qab\E|\Qc\E).
                if (sb.length() != 1) {
                    sb.append('|');
                }
                // \Q...\E quotes the marker so characters such as '.' or '|' match literally.
                sb.append("\\Q")
                        .append(m)
                        .append("\\E");
            }
            sb.append(')');
            pattern = Pattern.compile(sb.toString());
        }
        this.trimming = true;
    }

    /**
     * Add the given string to the collection; if trimming
     * was set, trim the string before adding. The string is
     * added only if it is not empty.
     *
     * @param c The collection to add to
     * @param s The string to add
     */
    public final void addIfNotEmpty(List<String> c, String s) {
        if (trimming) {
            s = s.trim();
        }
        if (!s.isEmpty()) {
            c.add(s);
        }
    }

    /**
     * Iterator over the tokens of a string tokenizer; trims the tokens if the
     * trimming flag is set and skips the ones that end up empty.
     */
    public class TokenIterator implements Iterator {
        public StringTokenizer tok;
        public String pending = null;
        
        public TokenIterator(StringTokenizer tok) {
            this.tok = tok;
        }
        
        /**
         * Tokens that are empty after trimming are skipped. pending holds one look-ahead token, so
         * hasNext can be called repeatedly without consuming it.
         */
        public final boolean fetchNext() {
            while (pending == null && tok.hasMoreTokens()) {
                pending = tok.nextToken();
                if (trimming) {
                    pending = pending.trim();
                }
                if (pending.isEmpty()) {
                    pending = null;
                }
            }
            return pending != null;
        }
        
        @Override
        public boolean hasNext() {
            return fetchNext();
        }
        
        @Override
        public Object next() {
            if (!fetchNext()) {
                throw new NoSuchElementException();
            }
            String s = pending;
            // Clearing pending makes the next call fetch a fresh token.
            pending = null;
            return s;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }
    }
    
}
