/*
 * Opens the daily quiz categories, their quiz lists and a quiz run through to its result. It
 * checks that tech and current affairs show their own lists, that a quiz whose minutes contain
 * spaces opens with that count, and that an empty category shows its empty view.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.auth.AppState;
import app.auth.ResultFragment;
import app.dailyquiz.QuizListFragment;
import com.elrero.hive.speedup.R;

import org.junit.Test;

/** The daily quiz categories, their quiz lists and a practice quiz. */
public class DailyQuizTest extends QuizTestCase {

    @Test
    public void reasoningQuizIsPractisedToItsResultWithoutUpload() {
        startAsAsha();
        click(R.id.daily_quiz);
        click(R.id.reasoning_quiz);
        // Waits for the reasoning list to load before reading its other quiz and date.
        await(() -> screen().contains("Daily quiz: science"));
        assertShows(screen(), "Daily quiz: numbers", "2024-05-01");
        clickRow(R.id.quiz_list, 0);
        awaitTest();
        assertShows(screen(), "QID. 1", "What is 12 + 15?", "27");
        // Chooses option 2 for question 1, moves on, and submits question 2 unanswered; the result
        // shows 1.0/2 and 1/2.
        click(R.id.Moption2);
        click(R.id.MbuttonNext);
        assertShows(screen(), "QID. 2", "Which planet is called the Red Planet?");
        click(R.id.MbuttonSubmit);
        assertTrue(shown() instanceof ResultFragment);
        assertShows(screen(), "1.0/2", "1/2");
        assertEquals(2, server.records("results").size());
    }

    /** Tech lists a course's own quizzes; Home's "Current affairs" the curaf list. */
    @Test
    public void techCourseAndCurrentAffairsListTheirOwnQuizzes() {
        startAsAsha();
        click(R.id.daily_quiz);
        click(R.id.tech_quiz);
        clickRow(R.id.cutoffcourse, 1, R.id.eseLogo);
        await(() -> screen().contains("Electrical quiz: circuits"));
        // Three Backs return from the tech quiz list to Home, followed by one settle before the
        // next click.
        activity.onBackPressed();
        activity.onBackPressed();
        activity.onBackPressed();
        settle();
        click(R.id.current_affair);
        await(() -> screen().contains("दैनिक प्रश्नोत्तरी"));
        // The current affairs list must not carry over the tech course's quizzes.
        assertTrue(!screen().contains("Electrical quiz"));
    }

    @Test
    public void aQuizWhoseMinutesComeWithSpacesOpens() throws Exception {
        startAsAsha();
        // The reply's cal value " 5 " has spaces around it; AppState.mainCounter becoming 5 shows
        // it was trimmed before being read as a number.
        serverAnswers(200, "[{\"name\": \"Daily quiz: numbers\", \"date\": \"2024-05-01\", \"link\": \"s1\", \"lang\": \"1\", \"cal\": \" 5 \"}]");
        click(R.id.daily_quiz);
        click(R.id.reasoning_quiz);
        clickRow(R.id.quiz_list, 0);
        assertTrue(shown() instanceof AttemptMcqFragment);
        assertEquals(5, AppState.mainCounter);
    }

    @Test
    public void categoryWithoutQuizzesShowsTheEmptyView() {
        startAsAsha();
        // Set before the fragment is created, so its request is made for a category with no
        // quizzes.
        AppState.quizCategory = "none";
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new QuizListFragment()).commit();
        // The empty view g3 becomes visible and the list is hidden.
        await(() -> activity.findViewById(R.id.g3).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.quiz_list).getVisibility());
    }
}
