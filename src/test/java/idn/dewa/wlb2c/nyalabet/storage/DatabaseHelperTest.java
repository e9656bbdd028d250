/*
 * Runs under Robolectric and checks that DatabaseHelper's writable database accepts rows in both
 * the notification and navigation tables. It then checks that onUpgrade leaves both tables empty,
 * as expected when each table is dropped and recreated.
 */
package idn.dewa.wlb2c.nyalabet.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app database nyalabet.db. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    @Test
    public void createsBothTablesAndEmptiesThemOnUpgrade() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues notification = new ContentValues();
        notification.put("title", "hello");
        notification.put("imgntf", "a.png");
        // insert returns -1 when it fails, so any other row id shows that the table and the named
        // columns exist. The remaining notification columns are left null.
        assertNotEquals(-1, db.insert("notification", null, notification));
        ContentValues navigation = new ContentValues();
        navigation.put("title", "home");
        navigation.put("LinkURI", "/home");
        assertNotEquals(-1, db.insert("navigation", null, navigation));

        // Versions 1 and 2 are passed straight in, and the row counts are then read through the
        // same db handle used before the upgrade.
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "notification"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "navigation"));
        helper.close();
    }
}
