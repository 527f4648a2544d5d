/*
 * Checks when the rate prompt appears. It launches the main screen repeatedly and rewrites the
 * first-launch time in the "APP_rater" preferences between launches. The steps share one test
 * because each depends on the launch count and choices stored by the ones before it.
 */
package com.dorraro.king.bhaijan.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RaterTest {
    /**
     * Milliseconds in one hour.
     */
    static final long HOUR = 3600000;

    static void firstLaunchHoursAgo(long hours) {
        // Backdates the first launch. commit writes at once, so the next launch reads the new
        // time.
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_rater", 0).edit()
                .putLong("date_firstlaunch", System.currentTimeMillis() - hours * HOUR).commit();
    }

    @Test
    public void ratePromptFromThirdLaunchADayAfterTheFirst() throws Exception {
        Intent fromSplash = Launch.opened(Launch.splash());
        // 25 hours is past one day, yet the first two main-screen launches still show no dialog.
        firstLaunchHoursAgo(25);
        Launch.main(fromSplash);
        Launch.main(fromSplash);
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        Launch.main(fromSplash);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.king_rate_text)).getText().toString().contains("please take a moment to rate it"));
        // "No" closes the dialog.
        prompt.findViewById(R.id.king_text_no).performClick();
        assertFalse(prompt.isShowing());

        // With the first launch only an hour back, the launch shows no new dialog, so the latest
        // one is still the old prompt.
        firstLaunchHoursAgo(1);
        Launch.main(fromSplash);
        assertSame(prompt, ShadowDialog.getLatestDialog());

        // Back at 25 hours, the prompt comes again as a new Dialog.
        firstLaunchHoursAgo(25);
        start main = Launch.main(fromSplash);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(prompt, again);
        // Rate must start a view Intent for the market entry of this app's package.
        again.findViewById(R.id.king_rate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dorraro.king.bhaijan.status", market.getDataString());

        // After rating, a further launch shows no new dialog.
        Launch.main(fromSplash);
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
