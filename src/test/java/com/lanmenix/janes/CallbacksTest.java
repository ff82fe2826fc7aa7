/*
 * Checks the callbacks the engine relies on: cached and batched profile strings, the player-name
 * dialog loop, and the intents started by the store, link and share methods.
 */
package com.lanmenix.janes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanmenix.janes_lite.GameSetup;
import com.lanmenix.janes_lite.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class CallbacksTest extends GameSetup
{
    @Test
    public void profileStringsAreStoredCachedAndCommittedInBatches()
    {
        // While auto-commit is on, a write reaches the preferences immediately, and a null value
        // reads back as an empty string.
        JanesDataManager.setProfileString("level", "3");
        JanesDataManager.setProfileString("empty", null);
        assertEquals("3", JanesDataManager.sp.getString("level", null));
        assertEquals("", JanesDataManager.getProfileString("empty"));

        // A miss returns "NOTFOUND" and caches that answer, so a value written straight into the
        // preferences afterwards stays hidden from getProfileString.
        assertEquals("NOTFOUND", JanesDataManager.getProfileString("missing"));
        JanesDataManager.sp.edit().putString("missing", "late").commit();
        assertEquals("NOTFOUND", JanesDataManager.getProfileString("missing"));

        // With auto-commit off, writes are held back and only committed when enableAutoCommit is
        // called.
        JanesDataManager.disableAutoCommit();
        JanesDataManager.setProfileString("batch", "1");
        assertNull(JanesDataManager.sp.getString("batch", null));
        JanesDataManager.enableAutoCommit();
        assertEquals("1", JanesDataManager.sp.getString("batch", null));
    }

    @Test
    public void playerNameDialogStoresTheNameAndAsksAgainWhenEmpty()
    {
        // The request is posted to the main looper, so idling the looper is what lets
        // DialogHandler build the dialog.
        JanesDialogManager.showPlayerNameDialog();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(first.isShowing());

        // An OK click with the field empty makes the handler post message 0 again, which yields a
        // different dialog instance and stores nothing.
        first.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertEquals("NOTFOUND", JanesDataManager.getProfileString("playerName"));

        ((EditText) shadowOf(second).getView()).setText("Jane");
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the cache forces the read to go to the preferences, which proves the name was
        // committed.
        JanesDataManager.cache.clear();
        assertEquals("Jane", JanesDataManager.getProfileString("playerName"));
    }

    @Test
    public void storeAndLinksStartTheirIntents()
    {
        // Each link method starts one activity, and the test reads them back in the order they
        // were started.
        JanesHotel.buyApp();
        assertEquals("market://search?q=pname:com.lanmenix.janes", shadowOf(activity).getNextStartedActivity().getDataString());
        JanesHotel.openTwitter();
        assertEquals("http://www.social.example/studio", shadowOf(activity).getNextStartedActivity().getDataString());
        JanesHotel.openFacebook();
        assertEquals("http://www.community.example/group", shadowOf(activity).getNextStartedActivity().getDataString());
        JanesHotel.openYoutube();
        assertEquals("http://www.video.example/studio", shadowOf(activity).getNextStartedActivity().getDataString());

        // The share text is wrapped in a chooser, so the inner ACTION_SEND is taken from the
        // chooser's EXTRA_INTENT.
        JanesHotel.openTellFriend();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getString(R.string.janes_activity)));
    }
}
