/*
 * Tests NYBTDB's per-user notification tables in NYBTDB-1.db. Before each test the table for user
 * bob is created. Rows are inserted with an id one past getlastidnotif, and the tests check
 * duplicate rejection, unread and total counts, newest-first paging and marking a row read. The
 * helper insert builds the title, content and link from the id, so the assertions can predict
 * every value.
 */
package idn.dewa.wlb2c.nyalabet.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Per-user notification tables in NYBTDB-1.db. */
@RunWith(RobolectricTestRunner.class)
public class NotifTableTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NYBTDB nybtdb = new NYBTDB(ctx);

    @Before
    public void createTable() {
        nybtdb.CreateNotifDb(ctx, "bob");
    }

    private int insert(String messageId) throws Exception {
        // InsertNotif takes its id from the caller. getlastidnotif returns 0 on an empty table, so
        // successive inserts get ids 1, 2, 3 and so on.
        int id = nybtdb.getlastidnotif(ctx, "bob") + 1;
        nybtdb.InsertNotif(ctx, "bob", id, "title " + id, "content " + id, "1", "http://link/" + id, messageId);
        return id;
    }

    @Test
    public void insertTakesTheNextIdAndRefusesARepeatedMessageId() throws Exception {
        assertEquals(0, nybtdb.getlastidnotif(ctx, "bob"));
        assertEquals(1, insert("m1"));
        assertEquals(2, insert("m2"));
        assertEquals(2, nybtdb.getlastidnotif(ctx, "bob"));
        // A repeated messageId m1 must raise SQLiteConstraintException. The total staying at 2
        // afterwards shows the rejected row was not kept.
        try {
            insert("m1");
            fail("a second row with the same messageID was stored");
        } catch (SQLiteConstraintException expected) {
        }
        assertEquals(2, nybtdb.CountAllNotif(ctx, "bob"));

        // alice gets her own table, which starts empty, so bob's rows do not appear in it.
        nybtdb.CreateNotifDb(ctx, "alice");
        assertTrue(nybtdb.isNotifEmpty(ctx, "alice"));
    }

    @Test
    public void countsUnreadAndAll() throws Exception {
        assertTrue(nybtdb.isNotifEmpty(ctx, "bob"));
        insert("m1");
        insert("m2");
        insert("m3");
        // Marking id 2 read leaves 2 of the 3 rows unread: CountNotif counts only unread rows,
        // while CountAllNotif counts every row.
        nybtdb.readednotif(ctx, "bob", 2);
        assertEquals(2, nybtdb.CountNotif(ctx, "bob"));
        assertEquals(3, nybtdb.CountAllNotif(ctx, "bob"));
        assertFalse(nybtdb.isNotifEmpty(ctx, "bob"));
    }

    @Test
    public void pagesNewestFirst() throws Exception {
        for (int i = 1; i <= 5; i++) {
            insert("m" + i);
        }
        List<String[]> page = nybtdb.readNotif(ctx, "bob", 2);
        assertEquals(2, page.size());
        String[] first = page.get(0);
        // Each row starts with id, title, content, the "1" flag, link and an unread "0". The
        // seventh field only has to be non-empty.
        assertArrayEquals(new String[]{"5", "title 5", "content 5", "1", "http://link/5", "0"},
                Arrays.copyOf(first, 6));
        assertTrue(first[6] != null && !first[6].isEmpty());
        assertEquals("4", page.get(1)[0]);

        // With arguments 2 and 2, the next page skips the two newest rows (5 and 4) and returns 3
        // and then 2.
        List<String[]> next = nybtdb.nextNotif(ctx, "bob", 2, 2);
        assertEquals(2, next.size());
        assertEquals("3", next.get(0)[0]);
        assertEquals("2", next.get(1)[0]);
    }

    @Test
    public void loadsDetailAndMarksRead() throws Exception {
        insert("m1");
        int id = insert("m2");
        // loadnotif returns only title, content, flag and link for the given id, without the id or
        // the read state.
        assertArrayEquals(new String[]{"title 2", "content 2", "1", "http://link/2"},
                nybtdb.loadnotif(ctx, "bob", id));
        nybtdb.readednotif(ctx, "bob", id);
        assertEquals(1, nybtdb.CountNotif(ctx, "bob"));
    }
}
