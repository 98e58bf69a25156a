/*
 * Shared base for the app's screens: subclasses set the bar title by name and get Up-arrow
 * handling without their own menu code.
 */
package com.quaravia.coc.xmod.common;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen. The title goes into the action bar, or into the toolbar once a screen has
 * set it as its action bar; the Up arrow closes the screen.
 */
public class CommonActivity extends AppCompatActivity {

    public void setTitleTB(String title) {
        // Works only on screens that have a support action bar.
        getSupportActionBar().setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the Up arrow's id; returning true marks it handled, and every other
        // item goes on to AppCompat.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
