package com.valrolin.mcqquiz.McqClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.mcqquiz.R;
import com.valrolin.mcqquiz.Screens;

import mcqhost.McqHostServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        review = Screens.next((Activity) tests.getContext(), Seen_Mcq_activity.class);
        questions = review.findViewById(R.id.listView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int row, int view) {
        return ((TextView) questions.getChildAt(row).findViewById(view)).getText().toString();
    }

    @Test
    public void listsTheTestsQuestionsNumbered() {
        assertEquals(3, questions.getAdapter().getCount());
        assertEquals("1) How many vowels are in the Bangla alphabet?", text(0, R.id.qu));
        assertEquals("2) Which is a compound letter?", text(1, R.id.qu));
        assertEquals("10", text(0, R.id.q1));
        assertEquals("11", text(0, R.id.q2));
        assertEquals("12", text(0, R.id.q3));
        assertEquals("14", text(0, R.id.q4));
    }

    @Test
    public void shareSendsTheQuestionWithTheStoreLink() {
        questions.getChildAt(1).findViewById(R.id.mcqshare).performClick();
        Intent sent = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Which is a compound letter?\n\nka\nkkha\nga\ngha\n"));
        assertTrue(text.endsWith("details?id=com.valrolin.mcqquiz"));
    }

    @Test
    public void groupOpensTheCommunityGroup() {
        View row = questions.getChildAt(0);
        row.findViewById(R.id.mcqgroup).performClick();
        Intent view = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://community.example/groups/mcq-quiz", view.getDataString());
    }
}
