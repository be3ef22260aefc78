/*
 * Robolectric tests that drive the exam screen from start to finish. Setup opens the Bangla list,
 * confirms the play dialog on the third row, and captures the MY_Mcq_views activity it launches.
 * Helpers click radio buttons inside list rows and then drain the paused main looper, so that
 * posted work and the countdown can run. The tests cover answer locking and tallies, the submit
 * summary dialog, the counts on the result screen, time-out, and back navigation. Several tests
 * expect the static subArrayList to have every check flag reset to "0" once the exam ends.
 */
package com.valrolin.mcqquiz.McqClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valrolin.mcqquiz.R;
import com.valrolin.mcqquiz.Screens;

import mcqhost.McqHostServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MY_Mcq_viewsTest {
    private ActivityController<MY_Mcq_views> screen;
    private MY_Mcq_views exam;
    private ListView questions;

    /** Bangla's third test (answers b, b, c), started from its row's exam_play dialog. */
    @Before
    public void startExam() throws Exception {
        McqHostServer.start();
        ListView tests = Eaxam_MCQ_ALLTest.openList("Bangla.json");
        // Child index 2 is the third row. getChildAt only sees rows that are laid out, so the list
        // must already show at least three.
        tests.getChildAt(2).findViewById(R.id.exam_play).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dilog_ha).performClick();
        // This gets the controller for MY_Mcq_views, which the confirmed dialog started from the
        // list's activity.
        screen = Screens.next((Activity) tests.getContext(), MY_Mcq_views.class);
        exam = screen.get();
        questions = exam.findViewById(R.id.listview);
        // Idling lets the question rows lay out and the countdown post its first tick before any
        // test reads them.
        idle();
    }

    private static void idle() {
        // This runs every task that is already due on the main looper, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(int row, int option) {
        // option is the id of a radio button (q1 to q4) in that row. Idling afterwards lets the
        // click's effects settle.
        questions.getChildAt(row).findViewById(option).performClick();
        idle();
    }

    private static String text(View parent, int view) {
        return ((TextView) parent.findViewById(view)).getText().toString();
    }

    /** Answers the first question right and the second wrong, then submits. */
    private Dialog answerTwoAndSubmit() {
        // The answers are b, b, c. So q2 is right for question one, q1 is wrong for question two,
        // and question three is left unanswered.
        answer(0, R.id.q2);
        answer(1, R.id.q1);
        exam.findViewById(R.id.submit).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void answeringLocksTheRowAndTalliesIt() {
        TextView clock = exam.findViewById(R.id.text_view_countdown);
        String start = clock.getText().toString();
        // The clock starts at ten minutes. Accepting 09:5x allows for a tick that may already have
        // fired during setup.
        assertTrue(start, start.matches("(10:00|09:5\\d)"));
        answer(0, R.id.q2);
        answer(1, R.id.q1);
        View row = questions.getChildAt(0);
        for (int option : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
            RadioButton button = row.findViewById(option);
            assertFalse(button.isEnabled());
            assertEquals(option == R.id.q2, button.isChecked());
        }
        assertEquals("2 of 3", text(exam.getWindow().getDecorView(), R.id.mcq_cound_down));
        MY_Mcq_views.MyAdapter adapter = (MY_Mcq_views.MyAdapter) questions.getAdapter();
        assertEquals(1, adapter.rightSum);
        // wrongAnswers is a double, so it is compared with zero tolerance.
        assertEquals(1.0, adapter.wrongAnswers, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After 60 seconds only the minutes drop by one. For example, 10:00 becomes 09:00 and
        // 09:58 becomes 08:58.
        int minute = Integer.parseInt(start.substring(0, 2)) - 1;
        assertEquals(String.format("%02d", minute) + start.substring(2), clock.getText().toString());
    }

    @Test
    public void submitSummarisesThenOpensTheResult() {
        Dialog summary = answerTwoAndSubmit();
        String title = text(summary.getWindow().getDecorView(), R.id.dailog_title);
        assertTrue(title, title.contains("মোট প্রশ্ন সংখ্যা: 3\n আপনি উত্তর করেছেন: 2 \n প্রশ্ন উত্তর বাকী আছে: 1"));
        // dilog_nat closes the summary but leaves the exam open. The second submit reopens the
        // dialog, and dilog_ha then confirms it.
        summary.findViewById(R.id.dilog_nat).performClick();
        assertFalse(summary.isShowing());
        assertFalse(exam.isFinishing());

        exam.findViewById(R.id.submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dilog_ha).performClick();
        Screens.next(exam, MCQ_result_View.class).get();
        assertTrue(exam.isFinishing());
        // Confirming the submission resets each question's check flag to "0".
        for (HashMap<String, String> question : MY_Mcq_views.subArrayList) {
            assertEquals("0", question.get("check"));
        }
    }

    @Test
    public void resultShowsTheExamsCounts() {
        answerTwoAndSubmit().findViewById(R.id.dilog_ha).performClick();
        View result = Screens.next(exam, MCQ_result_View.class).get().getWindow().getDecorView();
        assertEquals("2", text(result, R.id.myanswarsss));
        assertEquals("1", text(result, R.id.right));
        assertEquals("1", text(result, R.id.total_sum));
        assertEquals("1.0", text(result, R.id.wrong_answar));
    }

    @Test
    public void timeOutOpensTheResultWithThisExamsCounts() {
        answer(0, R.id.q2);
        // Advancing by the full START_TIME_IN_MILLIS lets the countdown finish and open the result
        // screen by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MY_Mcq_views.START_TIME_IN_MILLIS));
        View result = Screens.next(exam, MCQ_result_View.class).get().getWindow().getDecorView();
        assertEquals("1", text(result, R.id.myanswarsss));
        assertEquals("1", text(result, R.id.right));
        // The only answer given was right, so the wrong count is 0.0.
        assertEquals("0.0", text(result, R.id.wrong_answar));
        assertEquals("0", MY_Mcq_views.subArrayList.get(0).get("check"));
    }

    @Test
    public void backClearsTheAnswersAndLeavesTheExam() {
        answer(0, R.id.q2);
        exam.onBackPressed();
        assertEquals("0", MY_Mcq_views.subArrayList.get(0).get("check"));
        assertTrue(exam.isFinishing());
        // The activity is torn down before the time runs out. The null check afterwards shows that
        // the countdown expiring opened no result screen.
        screen.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MY_Mcq_views.START_TIME_IN_MILLIS));
        assertNull(shadowOf(exam).getNextStartedActivity());
    }
}
