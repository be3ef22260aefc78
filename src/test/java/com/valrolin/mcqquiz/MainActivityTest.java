/*
 * Drives MainActivity under Robolectric with McqHostServer running, so the activity's requests get
 * answers from stubs/data. One test compares the notice view with the raw notice file. The other
 * clicks each subject view of Screens.SUBJECTS in turn and checks that the list screen it opens
 * was given that subject's JSON file and fills its list.
 */
package com.valrolin.mcqquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.valrolin.mcqquiz.McqClass.Eaxam_MCQ_ALL;

import mcqhost.McqHostServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void openMenu() throws Exception {
        // start returns at once after its first call in the JVM, so every test shares one server.
        McqHostServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void noticeLineShowsTheServersNotice() throws Exception {
        TextView notice = main.findViewById(R.id.mywidget2);
        // The notice arrives asynchronously, so the test waits for any text; waitFor fails after
        // about ten seconds.
        Screens.waitFor(() -> notice.length() > 0);
        assertEquals(Files.readString(Paths.get("stubs/data/mcq_Notish.php")), notice.getText().toString());
    }

    @Test
    public void eachSubjectOpensTheTestListOfItsOwnFile() throws Exception {
        // Index-aligned with Screens.SUBJECTS: the i-th subject view must lead to the i-th file
        // name here.
        String[] files = {"Bangla", "accountancy", "chemistry", "historyof_Islam", "production_Management_Marketing",
                "ict", "business_Organization_Management", "economics", "history", "municipal_Policy"};
        for (int i = 0; i < Screens.SUBJECTS.length; i++) {
            assertTrue(main.findViewById(Screens.SUBJECTS[i]).performClick());
            Eaxam_MCQ_ALL list = Screens.next(main, Eaxam_MCQ_ALL.class).get();
            // mcq_all_list is static, so this reads the value the latest click left for the list
            // screen.
            assertEquals("https://mcq-host.example/app/hsc_all_book/" + files[i] + ".json", Eaxam_MCQ_ALL.mcq_all_list);
            ListView rows = list.findViewById(R.id.listView);
            Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        }
    }
}
