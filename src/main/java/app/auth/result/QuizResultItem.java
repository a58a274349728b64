package app.auth.result;

/**
 * One answered question of a finished test, kept for the review: the question and its four
 * options in the language the test was shown in, the correct and the given answer, the image and
 * the 1-based question number.
 */
public class QuizResultItem {
    public String question;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String correctAnswer;
    public String userAnswer;
    public String imageUrl;
    /**
     * This is the 1-based number as text, not a position in any list.
     */
    public String number;

    /**
     * All nine parameters are Strings, so swapping two still compiles. Keep the order the review
     * expects.
     */
    public QuizResultItem(String question, String option1, String option2, String option3, String option4,
                          String correctAnswer, String userAnswer, String imageUrl, String number) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.correctAnswer = correctAnswer;
        this.userAnswer = userAnswer;
        this.imageUrl = imageUrl;
        this.number = number;
    }
}
