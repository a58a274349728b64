/*
 * Plain holder for a drawer cell's label and its status string, read by QuestionAdapter.
 */
package app.quiz;

public class Question {
    public String text;
    public String status;

    public Question(String text,String status){
        this.text=text;
        this.status=status;
    }
}
