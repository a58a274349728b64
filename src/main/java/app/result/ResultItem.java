package app.result;

/**
 * One stored test result as the server lists it; every value is kept as the raw string, and
 * scoreText is the score over the number of questions, for example "7/10.0".
 */
public class ResultItem {
    public String testName;
    public String leftQuestions;
    public String positive;
    public String negative;
    public String attempted;
    public String timeTaken;
    public String timeGiven;
    public String scoreText;
    public String date;
    public String course;
    /**
     * Kept apart from scoreText. Values are not parsed or checked here, so readers convert them
     * themselves.
     */
    public String scored;

    /**
     * All eleven parameters are Strings, so a swapped argument compiles silently. Callers must
     * follow this order.
     */
    public ResultItem(String testName, String leftQuestions, String positive, String negative, String attempted,
                      String timeTaken, String timeGiven, String scoreText, String date, String course,
                      String scored) {
        this.testName = testName;
        this.leftQuestions = leftQuestions;
        this.positive = positive;
        this.negative = negative;
        this.attempted = attempted;
        this.timeTaken = timeTaken;
        this.timeGiven = timeGiven;
        this.scoreText = scoreText;
        this.date = date;
        this.course = course;
        this.scored = scored;
    }
}
