/*
 * Resolves the launcher activity through the package manager instead of naming it, so the test
 * follows whichever activity the manifest marks for launch, then builds MainActivity from the
 * exact intent the splash started.
 */
package de.lanlavo.BriefSchreiben.DeutschB1.UI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import de.lanlavo.BriefSchreiben.DeutschB1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: opens the launcher activity as a launcher would, lets the splash run
 * to its end, follows the intent it starts and prints what MainActivity shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("de.lanlavo.BriefSchreiben.DeutschB1");
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through resume, and no looper time is advanced afterwards, so
        // the splash's intent to MainActivity must already be queued when setup returns.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        String rows = AppTest.rows(main, R.id.recycler_category);
        // Rows arrive as "A|B|"; each '|' becomes a newline plus indent, and trim drops the
        // trailing one, so every category prints on its own indented line.
        System.out.println(main.getSupportActionBar().getTitle() + "\n  " + rows.replace("|", "\n  ").trim());
        assertEquals("Brief schreiben Deutsch B1", main.getSupportActionBar().getTitle());
        assertEquals("Schreiben 1|Schreiben 2|Schreiben 3|Schreiben 4|Schreiben 5|", rows);
    }
}
