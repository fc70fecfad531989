/*
 * Calls StoreLauncher.openStore on the test application and inspects the intent it starts. A bare
 * package id becomes a market details link, a market or http link is kept as given, and the store
 * argument sets the intent's package only when that package is installed. With activity checking
 * on, a launch that nothing resolves starts nothing.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import app.market.StoreLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when openStore started nothing.
     */
    private Intent open(String id, String store) {
        StoreLauncher.openStore(app, id, store);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void packageIdOpensItsDetailsPageAsNewTask() {
        Intent intent = open("com.example.game", "");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.game", intent.getDataString());
        // The new-task flag is the only flag set; starting an activity from an application context
        // rather than an activity needs it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
        assertNull(intent.getPackage());
    }

    @Test
    public void marketOrHttpLinkOpensAsGiven() {
        assertEquals("market://search?q=cracks", open("market://search?q=cracks", null).getDataString());
        assertEquals("http://localhost/cracks", open("http://localhost/cracks", null).getDataString());
    }

    @Test
    public void storeRestrictsTheIntentOnlyWhenInstalled() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.example.store";
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals("com.example.store", open("com.example.game", "com.example.store").getPackage());
        // A store given as a details link gives the same package as the bare id.
        assertEquals("com.example.store", open("com.example.game", "market://details?id=com.example.store").getPackage());
        assertNull(open("com.example.game", "com.example.missing").getPackage());
    }

    @Test
    public void launchThatNothingHandlesIsOnlyPrinted() {
        // checkActivities makes startActivity throw when no activity resolves; the null result
        // shows that openStore handles this and starts nothing.
        shadowOf(app).checkActivities(true);
        assertNull(open("com.example.game", ""));
    }
}
