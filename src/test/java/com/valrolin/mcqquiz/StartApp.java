package com.valrolin.mcqquiz;

import android.widget.TextView;

import mcqhost.McqHostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, on Robolectric against the stand-in server, and prints the
 * subject menu: mvn test -Dtest=StartApp. Its name keeps it out of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        McqHostServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView notice = main.findViewById(R.id.mywidget2);
        Screens.waitFor(() -> notice.length() > 0);
        System.out.println("Notice: " + notice.getText());
        for (int subject : Screens.SUBJECTS) {
            System.out.println("Subject: " + ((TextView) main.findViewById(subject)).getText());
        }
    }
}
