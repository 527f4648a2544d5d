/*
 * Checks the launcher activity first_screen_actvt. Online, it shows the app name full screen in
 * portrait, then opens start after at least two seconds and finishes. Offline, it shows a retry
 * dialog that can't be cancelled and stays until a retry finds a network.
 */
package com.dorraro.king.bhaijan.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashOpensStartAfterTwoSecondsAndFinishes() throws Exception {
        long began = System.currentTimeMillis();
        first_screen_actvt splash = Launch.splash();
        // The splash's content is a TextView, the first child of the content frame.
        TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Bhaijan Status", shown.getText().toString());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, splash.getRequestedOrientation());
        // A bitwise test of the fullscreen flag among the window's flags.
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Intent opened = Launch.opened(splash);
        // Wall-clock time measured from before the splash was built.
        assertTrue(System.currentTimeMillis() - began >= 2000);
        assertEquals(start.class.getName(), opened.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineRetryDialogHoldsUntilOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // No active network makes the device offline for the splash.
        shadowOf(cm).setActiveNetworkInfo(null);
        first_screen_actvt splash = Launch.splash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Check Your Connection And Try Again", ((TextView) dialog.findViewById(R.id.text_of_main)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.ok_rettry).performClick();
        // This waits past the two-second delay in real time. The dialog still showing and the
        // splash not finishing show that a retry while offline changes nothing.
        Thread.sleep(2500);
        Launch.idle();
        assertTrue(dialog.isShowing());
        assertFalse(splash.isFinishing());

        // With the network back, the next retry must close the dialog and let the splash open
        // start.
        shadowOf(cm).setActiveNetworkInfo(online);
        dialog.findViewById(R.id.ok_rettry).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(start.class.getName(), Launch.opened(splash).getComponent().getClassName());
    }
}
