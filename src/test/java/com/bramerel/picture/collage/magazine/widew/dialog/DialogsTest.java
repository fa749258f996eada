/*
 * Checks both dialogs in a Robolectric activity. ExitSaveDialog must ignore back, span the screen
 * width less the dialog_space dimension, and report true for confirm or false for cancel before it
 * closes. LoadingDialog must ignore back and close only on dismiss. Neither dialog may show for a
 * context that is not an activity, or for an activity that is finishing.
 */
package com.bramerel.picture.collage.magazine.widew.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bramerel.picture.collage.magazine.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    Activity activity;
    List<Boolean> results = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void exitSaveDialogReportsTheChoiceThenCloses() {
        // A fresh dialog is made for each button, and both report into one list, so confirm then
        // cancel yields true then false.
        for (int button : new int[]{R.id.confirm, R.id.cancel}) {
            ExitSaveDialog dialog = new ExitSaveDialog(activity, results::add);
            dialog.show();
            // Back is pressed before any button to show it leaves the dialog open.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getResources().getDisplayMetrics().widthPixels
                    - activity.getResources().getDimensionPixelSize(R.dimen.dialog_space),
                    dialog.getWindow().getAttributes().width);
            dialog.findViewById(button).performClick();
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of(true, false), results);
    }

    @Test
    public void loadingDialogIsNotClosedByBack() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsShowOnlyForALiveActivity() {
        // The application context is not an Activity, so show must do nothing.
        LoadingDialog notActivity = new LoadingDialog(activity.getApplicationContext());
        notActivity.show();
        assertFalse(notActivity.isShowing());
        // After finish the activity is finishing, so a dialog built on it afterwards must not
        // show.
        activity.finish();
        ExitSaveDialog finishing = new ExitSaveDialog(activity, results::add);
        finishing.show();
        assertFalse(finishing.isShowing());
    }
}
