/*
 * Tests the list screen Eaxam_MCQ_ALL, which loads the JSON file named by the static mcq_all_list
 * and shows one row per test. openList sets that field, builds the activity and waits for rows.
 * The other test classes reuse it to reach the exam and review screens. The cases cover a row's
 * contents, a dropped entry, the toast for a missing file, the no-network dialog and the exam
 * button's confirm dialog.
 */
package com.valrolin.mcqquiz.McqClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valrolin.mcqquiz.R;
import com.valrolin.mcqquiz.Screens;

import mcqhost.McqHostServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Eaxam_MCQ_ALLTest {
    @Before
    public void startServer() throws Exception {
        // Must run before any list is built, since the screen fetches its file during setup.
        McqHostServer.start();
    }

    /** Opens the test list of a file, as the subject menu does, and waits for its rows. */
    static ListView openList(String file) throws Exception {
        // The field is static and outlives each test, so it is set before the activity is built
        // and reads it.
        Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/" + file;
        Eaxam_MCQ_ALL list = Robolectric.buildActivity(Eaxam_MCQ_ALL.class).setup().get();
        ListView rows = list.findViewById(R.id.listView);
        // Waits for laid-out child views, not just the adapter, because callers read rows with
        // getChildAt right away.
        Screens.waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void listsOneRowPerTest() throws Exception {
        ListView rows = openList("Bangla.json");
        // Bangla.json yields three rows, and index 1 is the second of them.
        assertEquals(3, rows.getAdapter().getCount());
        View row = rows.getChildAt(1);
        assertEquals("2026-11-09", ((TextView) row.findViewById(R.id.tarikh_Date)).getText().toString());
        assertEquals("Bangla 1st paper: prose", ((TextView) row.findViewById(R.id.mca_title_View)).getText().toString());
        assertEquals("Exam", ((Button) row.findViewById(R.id.exam_play)).getText().toString());
        assertEquals("Questions", ((Button) row.findViewById(R.id.exam_QU)).getText().toString());
        // The progrss view sits beside the list in its parent and must be GONE once rows are
        // shown.
        assertEquals(View.GONE, ((View) rows.getParent()).findViewById(R.id.progrss).getVisibility());
    }

    @Test
    public void dropsAMalformedTest() throws Exception {
        ListView rows = openList("ict.json");
        // Only the count is checked: ict.json must give two rows.
        assertEquals(2, rows.getAdapter().getCount());
    }

    @Test
    public void aMissingFileShowsTheErrorToast() throws Exception {
        // The server answers 404 for any name it lacks in stubs/data.
        Eaxam_MCQ_ALL.mcq_all_list = "https://mcq-host.example/app/hsc_all_book/missing.json";
        Robolectric.buildActivity(Eaxam_MCQ_ALL.class).setup();
        // No rows will come, so the test waits for the toast instead of calling openList.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error:"));
    }

    @Test
    public void withoutNetworkAsksToTurnItOn() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both Wi-Fi and mobile as disconnected before the activity is built, so the network
        // check during setup finds neither.
        for (int type : new int[] {ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        Eaxam_MCQ_ALL list = Robolectric.buildActivity(Eaxam_MCQ_ALL.class).setup().get();
        // The dialog appears during setup, so it is already the latest one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please turn on the network!!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's handling is posted to the main looper, and idling runs it before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity consumes the intent, so the second read sees only the negative
        // button's roaming-settings intent.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(list).getNextStartedActivity().getAction());
    }

    @Test
    public void examButtonAsksThenStartsTheTimedExam() throws Exception {
        ListView rows = openList("Bangla.json");
        // Index 2 is Bangla's third test, the one the exam and review tests use.
        Button exam = rows.getChildAt(2).findViewById(R.id.exam_play);
        exam.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dailog_title)).getText().toString().contains("10 মিনিট 00"));
        // dilog_nat only dismisses, so the next click must open the dialog again.
        dialog.findViewById(R.id.dilog_nat).performClick();
        assertFalse(dialog.isShowing());

        exam.performClick();
        // dilog_ha confirms, and Screens.next builds MY_Mcq_views from the intent this click
        // starts.
        ShadowDialog.getLatestDialog().findViewById(R.id.dilog_ha).performClick();
        MY_Mcq_views screen = Screens.next((Activity) rows.getContext(), MY_Mcq_views.class).get();
        ListView questions = screen.findViewById(R.id.listview);
        assertEquals(3, questions.getAdapter().getCount());
        // subArrayList is static on the exam screen, so its questions can be read through the
        // class.
        assertEquals("How many vowels are in the Bangla alphabet?", MY_Mcq_views.subArrayList.get(0).get("QU"));
    }
}
