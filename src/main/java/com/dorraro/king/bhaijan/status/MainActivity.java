/*
 * Builds the main screen. On first run it copies the bundled database from the assets to the app's
 * database path, then loads every status through king_db_helper into the static list_of_STTATUS.
 * It then wires a two-tab TabLayout to a ViewPager so that each one moves the other. The static
 * list is read later by status_read_actvt, so it must be filled before a reader opens. Last, it
 * reports the launch to king_Rater_Actvity.app_launched.
 */
package com.dorraro.king.bhaijan.status;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The main screen: the bundled statuses and the more-apps list, as two tabs over a pager.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * A new list is assigned on each onCreate, not appended to, so repeated launches don't double
     * the rows. status_read_actvt pages through this same list.
     */
    public static ArrayList<king_status_data> list_of_STTATUS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.king_main);

        // king_db_helper opens the file without creating it, so the bundled copy goes there first.
        File database = getDatabasePath(king_db_helper.DBNAME);
        // The copy is made only when no file is there, so an existing database, with any edits
        // made through king_db_helper, is kept.
        if (!database.exists()) {
            // On a fresh install the databases folder may not exist yet, and without it the
            // FileOutputStream would fail.
            database.getParentFile().mkdirs();
            try (InputStream in = getAssets().open(king_db_helper.DBNAME);
                 OutputStream out = new FileOutputStream(database)) {
                byte[] buffer = new byte[1024];
                int length;
                // read returns -1 at end of stream. The file is copied in chunks of up to 1024
                // bytes, so a 2500-byte file goes out as writes of 1024, 1024 and 452.
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                // A failed copy is only logged, and onCreate goes on to query the database.
                e.printStackTrace();
            }
        }
        list_of_STTATUS = new ArrayList<>(new king_db_helper(this).getMaincategory());

        TabLayout tabLayout = (TabLayout) findViewById(R.id.king_tabs);
        tabLayout.addTab(tabLayout.newTab().setText("Status"));
        tabLayout.addTab(tabLayout.newTab().setText("More Apps"));
        final ViewPager viewPager = (ViewPager) findViewById(R.id.king_pager);
        // The adapter is given the tab count, 2, so there is one page per tab.
        viewPager.setAdapter(new king_peg_adpter(getSupportFragmentManager(), tabLayout.getTabCount()));
        // These two listeners keep pager and tabs in step both ways: a swipe selects the matching
        // tab, and a tab tap moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        king_Rater_Actvity.app_launched(this);
    }
}
