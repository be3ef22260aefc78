/*
 * Tests the review screen Seen_Mcq_activity for Bangla's third test, opened with the row's exam_QU
 * button and built from the intent it starts. Each row shows a numbered question with four options
 * and buttons to reveal the right answer, open an explanation, share the question and open a group
 * link. The tests press these buttons and check backgrounds, dialog text and the intents started.
 */
package com.valrolin.mcqquiz.McqClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valrolin.mcqquiz.R;
import com.valrolin.mcqquiz.Screens;

import mcqhost.McqHostServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Seen_Mcq_activityTest {
    private Seen_Mcq_activity review;
    private ListView questions;

    /** The review of Bangla's third test, opened from its row on the test list. */
    @Before
    public void openReview() throws Exception {
        McqHostServer.start();
        ListView tests = Eaxam_MCQ_ALLTest.openList("Bangla.json");
        tests.getChildAt(2).findViewById(R.id.exam_QU).performClick();
        review = Screens.next((Activity) tests.getContext(), Seen_Mcq_activity.class).get();
        questions = review.findViewById(R.id.listView);
        // Lets the list lay out its rows before text and the tests call getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int row, int view) {
        return ((TextView) questions.getChildAt(row).findViewById(view)).getText().toString();
    }

    @Test
    public void listsTheTestsQuestionsNumbered() {
        assertEquals(3, questions.getAdapter().getCount());
        // Questions are numbered from 1, with ") " after the number.
        assertEquals("1) How many vowels are in the Bangla alphabet?", text(0, R.id.qu));
        assertEquals("2) Which is a compound letter?", text(1, R.id.qu));
        assertEquals("10", text(0, R.id.q1));
        assertEquals("11", text(0, R.id.q2));
        assertEquals("12", text(0, R.id.q3));
        assertEquals("14", text(0, R.id.q4));
    }

    /** The drawable resource behind an option's background, 0 for none of the app's own. */
    private static int background(View row, int option) {
        Drawable drawable = row.findViewById(option).getBackground();
        // The shadow records which resource a drawable was made from, and a view with no
        // background counts as 0.
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void answerTapsShowThenClearTheRightOption() {
        View row = questions.getChildAt(0);
        View answer = row.findViewById(R.id.my_answar);
        // Taps alternate the state: taps 0 and 2 show the answer, and tap 1 clears it.
        for (int tap = 0; tap < 3; tap++) {
            answer.performClick();
            boolean shown = tap % 2 == 0;
            for (int option : new int[] {R.id.q1, R.id.q2, R.id.q3, R.id.q4}) {
                if (shown) {
                    // While shown, only q2, the first question's right option, has right_bg.
                    assertEquals(option == R.id.q2, background(row, option) == R.drawable.right_bg);
                } else {
                    // Once cleared, every option is back on coloar_backgroun.
                    assertEquals(R.drawable.coloar_backgroun, background(row, option));
                }
            }
        }
    }

    @Test
    public void explanationDialogShowsTheQuestionsWx() {
        questions.getChildAt(1).findViewById(R.id.mcqanswar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view comes from the appcompat alert layout, so its id is taken from
        // androidx.appcompat.R.
        assertEquals("Which is a compound letter?", text(dialog, androidx.appcompat.R.id.alertTitle));
        assertEquals("kkha joins ka and murdhanya sha.", text(dialog, android.R.id.message));
        assertEquals("yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private static String text(Dialog dialog, int view) {
        return ((TextView) dialog.findViewById(view)).getText().toString();
    }

    @Test
    public void shareSendsTheQuestionWithTheStoreLink() {
        questions.getChildAt(1).findViewById(R.id.mcqshare).performClick();
        // Share starts ACTION_SEND itself, so the intent is caught as the next started activity.
        Intent sent = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The text starts with the question, a blank line and each option on its own line, and it
        // ends with the app's package id.
        assertTrue(text.startsWith("Which is a compound letter?\n\nka\nkkha\nga\ngha\n"));
        assertTrue(text.endsWith("details?id=com.valrolin.mcqquiz"));
    }

    @Test
    public void groupOpensTheCommunityGroup() {
        View row = questions.getChildAt(0);
        row.findViewById(R.id.mcqgroup).performClick();
        Intent view = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The button opens a fixed address with ACTION_VIEW.
        assertEquals("https://community.example/groups/mcq-quiz", view.getDataString());
    }
}
