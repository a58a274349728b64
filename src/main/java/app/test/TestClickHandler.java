/*
 * Gives the test row click code access to the owning TestFragment.
 */
package app.test;

public class TestClickHandler implements TestAdapter.TestItemClickListener {
    public final TestFragment fragment;

    public TestClickHandler(TestFragment fragment) {
        this.fragment = fragment;
    }
}
