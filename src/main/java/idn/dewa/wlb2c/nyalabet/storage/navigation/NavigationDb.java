/*
 * Creates the navigation table of title and LinkURI rows. On any version change it drops the table
 * and builds it again empty, so all stored rows are discarded.
 */
package idn.dewa.wlb2c.nyalabet.storage.navigation;

import android.database.sqlite.SQLiteDatabase;

public class NavigationDb {
    public static void onCreate(SQLiteDatabase db) {
        db.execSQL("create table navigation (_id integer primary key autoincrement, title text, LinkURI text)");
    }

    public static void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS navigation");
        onCreate(db);
    }
}
