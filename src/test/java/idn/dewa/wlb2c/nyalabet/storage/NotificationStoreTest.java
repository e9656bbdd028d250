/*
 * Tests NYBTDB's shared notification.db store of notifications, badge counts, users and
 * fingerprints. The static NYBTDB.getUser(name) sets the current user, and getData, getCount and
 * getUser() then filter on that user. Matching ignores case, so Bob, BOB and bob all select the
 * same rows. The helper insert fills every text column from the title. The helper column drains
 * and closes a cursor, collecting one column's values into a list.
 */
package idn.dewa.wlb2c.nyalabet.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The store in notification.db: notifications, badge counts, users and fingerprints. */
@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {
    private final NYBTDB nybtdb = new NYBTDB(RuntimeEnvironment.getApplication());

    private long insert(String target, String title, String date) {
        return nybtdb.insertData("msg-" + title, target, title, "body " + title, "<p>" + title + "</p>",
                "0", "", "info", "img-" + title + ".png", "note", "0", date);
    }

    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    @Test
    public void storesAndReadsTheCurrentUsersNotifications() {
        nybtdb.openDatabase();
        nybtdb.close();
        insert("bob", "old", "2026-01-01 10:00");
        insert("", "broadcast", "2026-01-02 10:00");
        insert("alice", "other", "2026-01-03 10:00");
        long id = insert("bob", "new", "2026-01-04 10:00");

        // With the user set to Bob, getData returns bob's rows plus the broadcast row with an
        // empty target, newest date first. alice's row is left out.
        NYBTDB.getUser("Bob");
        assertEquals(List.of("new", "broadcast", "old"), column(nybtdb.getData(), "title"));
        assertEquals(List.of("body new"), column(nybtdb.loadnotification(id), "body"));

        // get renames some columns: body comes back under the key message and imgntf under
        // imageurl.
        ContentValues row = nybtdb.get(id);
        assertEquals(id, (long) row.getAsLong("id"));
        assertEquals("new", row.getAsString("title"));
        assertEquals("body new", row.getAsString("message"));
        assertEquals("img-new.png", row.getAsString("imageurl"));
        assertEquals("2026-01-04 10:00", row.getAsString("date"));
        // A missing id gives an empty ContentValues rather than null.
        assertEquals(0, nybtdb.get(id + 1).size());
    }

    @Test
    public void marksReadAndDeletes() {
        long first = insert("bob", "a", "1");
        long second = insert("bob", "b", "2");
        insert("bob", "c", "3");
        NYBTDB.getUser("bob");

        // readnotification returns the number of rows changed, here 1. Only the middle row, b,
        // turns "1".
        assertEquals(1, nybtdb.readnotification(second, "1"));
        assertEquals(List.of("0", "1", "0"), column(nybtdb.getData(), "isRead"));
        // readallnotification updates all three of bob's rows.
        assertEquals(3, nybtdb.readallnotification("1"));
        assertEquals(List.of("1", "1", "1"), column(nybtdb.getData(), "isRead"));

        nybtdb.delete(first);
        // After a is deleted, the remaining titles still come back newest date first: c, then b.
        assertEquals(List.of("c", "b"), column(nybtdb.getData(), "title"));
        nybtdb.deleteAll();
        assertEquals(0, nybtdb.getData().getCount());
    }

    @Test
    public void keepsBadgeCountsPerUser() {
        // Count 3 is stored for Bob and count 7 for the empty user. getCount reads the current
        // user's row, and getCountNull reads the empty-user row.
        long id = nybtdb.insertCount(3, "Bob");
        nybtdb.insertCount(7, "");
        NYBTDB.getUser("BOB");
        assertEquals(List.of("3"), column(nybtdb.getCount(), "count"));
        assertEquals(List.of("7"), column(nybtdb.getCountNull(), "count"));

        // updateCount needs both the id and the user to match. With alice nothing changes, while
        // BOB updates the row stored for Bob.
        assertEquals(0, nybtdb.updateCount(id, 9, "alice"));
        assertEquals(1, nybtdb.updateCount(id, 5, "BOB"));
        assertEquals(List.of("5"), column(nybtdb.getCount(), "count"));
    }

    @Test
    public void storesUsersLowerCased() {
        // insertUser stores names lower-cased. So with BOB as the current user, getUser() finds
        // bob, and getAllUser lists both users in insertion order.
        nybtdb.insertUser("Bob");
        nybtdb.insertUser("alice");
        NYBTDB.getUser("BOB");
        assertEquals(List.of("bob"), column(nybtdb.getUser(), "username"));
        assertEquals(List.of("bob", "alice"), column(nybtdb.getAllUser(), "username"));
    }

    @Test
    public void updatesAFingerprintOnlyForItsOwnUser() {
        int id = (int) nybtdb.insertFingerprint("Bob", "secret", "1", "pixel");
        // The lookup with BOB finds the row stored under Bob and returns its password and device.
        Cursor cursor = nybtdb.getUserFingerPrint("BOB");
        assertTrue(cursor.moveToFirst());
        assertEquals("secret", cursor.getString(cursor.getColumnIndexOrThrow("password")));
        assertEquals("pixel", cursor.getString(cursor.getColumnIndexOrThrow("device")));
        cursor.close();

        // updateFingerprint changes a row only when both the id and the user match. A wrong user
        // or a wrong id changes 0 rows, and Bob matches case-insensitively.
        assertEquals(0, nybtdb.updateFingerprint(id, "alice", "0"));
        assertEquals(0, nybtdb.updateFingerprint(id + 1, "bob", "0"));
        assertEquals(1, nybtdb.updateFingerprint(id, "Bob", "0"));
        assertEquals(List.of("0"), column(nybtdb.getUserFingerPrint("bob"), "status"));
    }
}
