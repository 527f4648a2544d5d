/*
 * Checks the main screen through Launch. The bundled database must load into
 * MainActivity.list_of_STTATUS, the tabs and pager must follow each other, and a database already
 * on disk must be kept. A tapped row must open status_read_actvt at its position, with its
 * neighbours one swipe away, and king_db_helper's insert, update and delete must show in
 * getMaincategory. Some tests clear king_link.isActive_adMob, and the After method sets it back.
 */
package com.dorraro.king.bhaijan.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The bundled database's statuses, in the order getMaincategory returns them; tests compare
     * against them by index.
     */
    static final String[] BUNDLED = {"ज़िंदगी में हमेशा मुस्कुराते रहो।", "दोस्ती सबसे प्यारा रिश्ता है।",
            "Be yourself; everyone else is already taken.", "मेहनत का फल मीठा होता है।",
            "Work hard in silence, let success make the noise.", "Keep calm and stay happy."};

    @After
    public void adsBackOn() {
        // isActive_adMob is static, so without this reset a test that clears it would change how
        // the next test runs.
        king_link.isActive_adMob = true;
    }

    /**
     * Maps statuses to their texts so whole lists can be compared with assertEquals.
     */
    static List<String> texts(List<king_status_data> statuses) {
        List<String> texts = new ArrayList<>();
        for (king_status_data status : statuses) {
            texts.add(status.getDesc());
        }
        return texts;
    }

    @Test
    public void mainScreenLoadsBundledStatusesAndShowsBothTabs() throws Exception {
        start main = Launch.main();
        assertEquals(List.of(BUNDLED), texts(MainActivity.list_of_STTATUS));
        TabLayout tabs = main.findViewById(R.id.king_tabs);
        ViewPager pager = main.findViewById(R.id.king_pager);
        assertEquals("Status", tabs.getTabAt(0).getText().toString());
        // Selecting the second tab must move the pager to page 1, where the more-apps grid kingadd
        // is shown.
        tabs.getTabAt(1).select();
        Launch.idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.kingadd).isShown());
        // The other direction: moving the pager must select the matching tab.
        pager.setCurrentItem(0);
        Launch.idle();
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void databaseAlreadyThereIsNotOverwritten() throws Exception {
        File path = RuntimeEnvironment.getApplication().getDatabasePath(king_db_helper.DBNAME);
        // The database is created before launch, so MainActivity finds it already there and skips
        // the asset copy.
        path.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
        // Only the table and column the helper reads are needed. id is an INTEGER PRIMARY KEY, so
        // the inserted row gets id 1.
        db.execSQL("CREATE TABLE hindienglish (id INTEGER PRIMARY KEY, status TEXT)");
        db.execSQL("INSERT INTO hindienglish (status) VALUES ('mine')");
        db.close();
        Launch.main();
        // Only the row written here comes back, showing the bundled file did not replace it.
        assertEquals(List.of("mine"), texts(MainActivity.list_of_STTATUS));
    }

    @Test
    public void tapOnStatusOpensReaderWithOrWithoutAd() throws Exception {
        start main = Launch.main();
        ListView list = main.findViewById(R.id.king_of_list_status);
        assertEquals(BUNDLED.length, list.getCount());
        // getChildCount matches getCount only if all six rows are laid out, which lets
        // getChildAt(i) be compared with BUNDLED[i].
        assertEquals(BUNDLED.length, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals(BUNDLED[i], ((TextView) list.getChildAt(i)).getText().toString());
        }
        // Position and id are both 2, and the started Intent must carry 2 in the "postion" extra.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(status_read_actvt.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("postion", -1));

        // With ads off, a tap must still open the reader, now at position 4.
        king_link.isActive_adMob = false;
        list.performItemClick(list.getChildAt(4), 4, 4);
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("postion", -1));
    }

    @Test
    public void readerOpensAtPositionWithNeighboursOneSwipeAway() throws Exception {
        start main = Launch.main();
        king_link.isActive_adMob = false;
        ListView list = main.findViewById(R.id.king_of_list_status);
        list.performItemClick(list.getChildAt(3), 3, 3);
        // The reader is built from the very Intent the tap started, so it gets the same "postion"
        // extra, 3.
        status_read_actvt reader = Robolectric.buildActivity(status_read_actvt.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Launch.idle();
        ViewPager pager = reader.findViewById(R.id.king_read_pager);
        assertEquals(3, pager.getCurrentItem());
        List<String> pages = new ArrayList<>();
        // A ViewPager keeps one page on each side of the current one by default, so pages 2, 3 and
        // 4 are attached as children.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pages.add(((TextView) pager.getChildAt(i).findViewById(R.id.read_status)).getText().toString());
        }
        assertTrue(pages.containsAll(List.of(BUNDLED[2], BUNDLED[3], BUNDLED[4])));
        pager.setCurrentItem(4);
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void databaseEditsChangeWhatIsReadNext() throws Exception {
        start main = Launch.main();
        king_db_helper helper = new king_db_helper(main);
        ContentValues values = new ContentValues();
        values.put("status", "Naya status");
        helper.insertRecord("hindienglish", values);
        values.put("status", "Badla hua");
        // Updates the row with id "1", the first bundled status, and the next line deletes id "2",
        // the second one.
        helper.updateUser("hindienglish", values, "1");
        helper.deleteUser("hindienglish", "2");
        // Six bundled texts, with the first changed in place, the second removed and the new one
        // added last, give six texts.
        List<String> expected = new ArrayList<>(List.of(BUNDLED));
        expected.set(0, "Badla hua");
        expected.remove(1);
        expected.add("Naya status");
        assertEquals(expected, texts(helper.getMaincategory()));
    }
}
