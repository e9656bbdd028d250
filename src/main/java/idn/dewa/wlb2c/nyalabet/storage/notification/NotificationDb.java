/*
 * Defines the notification table, where every column except the autoincrement _id is text. On
 * upgrade the table is dropped and recreated, so every stored notification is lost.
 */
package idn.dewa.wlb2c.nyalabet.storage.notification;

import android.database.sqlite.SQLiteDatabase;

public class NotificationDb {
    public static void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notification (_id integer primary key autoincrement, messageId text, target text, title text, body text, webbody text, isLink text, LinkURI text, type text, imgntf text, NotifMessage text, isRead text, date text)");
    }

    public static void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS notification");
        onCreate(db);
    }
}
