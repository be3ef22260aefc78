package com.valrolin.mcqquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** What the tests and the start share: waiting for the server's answer, and following the app's intents. */
public final class Screens {
    /** MainActivity's ten subject views, in the order of their files on the server. */
    public static final int[] SUBJECTS = {R.id.bangla, R.id.accountancy, R.id.chemistry, R.id.historyof_Islam,
            R.id.production_Management_Marketing, R.id.ict, R.id.business_Organization_Management,
            R.id.economics, R.id.history, R.id.municipal_Policy};

    private Screens() {
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer from the server in time", done.getAsBoolean());
    }

    /** Opens the screen that from has just started, which must be of the given class. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }
}
