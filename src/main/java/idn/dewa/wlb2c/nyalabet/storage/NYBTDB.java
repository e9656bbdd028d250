package idn.dewa.wlb2c.nyalabet.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NYBTDB {
    public static final int DATABASE_VERSION = 0;

    public static final String DATABASE_NAME = "NYBTDB-1.db";
    SQLiteDatabase dbase;
    private SQLiteDatabase db;

    private SQLiteOpenHelper _openHelper;
    public NYBTDB(Context ctx) {
        _openHelper = new SimpleSQLiteOpenHelper(ctx);
    }

    public void openDatabase() {
        dbase = _openHelper.getWritableDatabase();
    }

    public void close() {
        dbase.close();
    }

    public void CreateNotifDb(Context ctx, String name) {
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " +
                "`notif_"+name+"` (`id` int(255), `messageID` VARCHAR(255) not null unique ," +
                "`title` VARCHAR(255)," +
                "`content` longtext," +
                "`isLink` int(2)," +
                "`LinkURI` longtext, " +
                "`is_read` int(2)," +
                "`date` TIMESTAMP NOT NULL DEFAULT CURRENT_TIMESTAMP," +
                "PRIMARY KEY (`id`));");
        db.close();
    }
    public int CountNotif(Context ctx, String name){
        String selectQuery = "SELECT count(*) FROM `notif_"+name+"` WHERE `is_read` = '0'";
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int COUNT = cursor.getInt(0);
        cursor.close();
        db.close();
        return COUNT;
    }
    public int CountAllNotif(Context ctx, String name){
        String selectQuery = "SELECT count(*) FROM `notif_"+name+"` WHERE 1";
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int COUNT = cursor.getInt(0);
        cursor.close();
        db.close();
        return COUNT;
    }
    public boolean isNotifEmpty(Context ctx, String name){
        String selectQuery = "SELECT count(*) FROM `notif_"+name+"`";
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int COUNT = cursor.getInt(0);
        cursor.close();
        db.close();
        if(COUNT <= 0){
            return true;
        }else{
            return false;
        }
    }
    public int getlastidnotif(Context ctx,String name){
        String selectQuery = "SELECT count(*) FROM `notif_"+name+"`";
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        int COUNT = cursor.getInt(0);
        cursor.close();
        if(COUNT > 0){
            selectQuery = "SELECT `id` FROM `notif_"+name+"` WHERE 1 ORDER BY `id` DESC LIMIT 1;";
            cursor = db.rawQuery(selectQuery, null);
            cursor.moveToFirst();
            if(cursor == null) return 0;
            int lastId = cursor.getInt(0);
            cursor.close();
            db.close();
            return lastId;
        }
        db.close();

        return 0;
    }
    public void InsertNotif(Context ctx,String name,int id,String title,String content,String islink,String linkuri,String Messageid) throws Exception {
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        db.execSQL("INSERT INTO `notif_"+name+"` (`id`,`title`, `content`, `isLink`, `LinkURI`, `is_read`, `messageID`) VALUES (?,?,?,?,?,'0',?)",
                new Object[]{String.valueOf(id), String.valueOf(title), String.valueOf(content), String.valueOf(islink), String.valueOf(linkuri), String.valueOf(Messageid)});
        db.close();
    }
    public List<String[]> readNotif(Context ctx,String name,int limit){
        String selectQuery = "SELECT * FROM `notif_"+name+"` WHERE 1 ORDER BY `id` DESC LIMIT 0,"+limit+";";
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        List<String[]> notices = new ArrayList<String[]>();

        if (cursor.moveToFirst()) {
            do {
               //fetch data
                int id = cursor.getInt(0);
                String title = cursor.getString(2);
                String content = cursor.getString(3);
                int islink = cursor.getInt(4);
                String linkuri = cursor.getString(5);
                int isread = cursor.getInt(6);
                String date = cursor.getString(7);
                String[] notice = {Integer.toString(id),title,content,Integer.toString(islink),linkuri,Integer.toString(isread),date};
                notices.add(notice) ;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return notification list
        return notices;
    }

    public List<String[]> nextNotif(Context ctx,String name,int limit,int last_id){
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        String selectQuery = "SELECT * FROM `notif_"+name+"` WHERE 1 ORDER BY `id` DESC LIMIT "+last_id+","+limit+";";
        Log.d("MIME",selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        List<String[]> notices = new ArrayList<String[]>();

        if (cursor.moveToFirst()) {
            do {
                //fetch data
                int id = cursor.getInt(0);
                String title = cursor.getString(2);
                String content = cursor.getString(3);
                int islink = cursor.getInt(4);
                String linkuri = cursor.getString(5);
                int isread = cursor.getInt(6);
                String date = cursor.getString(7);
                String[] notice = {Integer.toString(id),title,content,Integer.toString(islink),linkuri,Integer.toString(isread),date};
                notices.add(notice) ;
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // return notification list
        return notices;
    }
    public String[] loadnotif(Context ctx, String name,int id) {
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        String selectQuery = "SELECT `title`,`content`,`isLink`,`LinkURI` FROM `notif_"+name+"` WHERE `id` = "+id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();

        String[] detail = {cursor.getString(0),cursor.getString(1),cursor.getString(2),cursor.getString(3)};

        cursor.close();
        db.close();

        return detail;
    }

    public void readednotif(Context ctx,String name,int id){
        db = ctx.openOrCreateDatabase(DATABASE_NAME,
                Context.MODE_PRIVATE, null);
        String query = "UPDATE `notif_"+name+"` SET `is_read` = '1' WHERE `id` = "+id;
        db.execSQL(query);
        db.close();
    }
    class SimpleSQLiteOpenHelper extends SQLiteOpenHelper {
        SimpleSQLiteOpenHelper(Context context) {
            super(context, "notification.db", null, 1);
        }
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("create table notification (_id integer primary key autoincrement, messageId text, target text, title text, body text, webbody text, isLink text, LinkURI text, type text, imgntf text, NotifMessage text, isRead text, date text)");
            db.execSQL("create table count (_id integer primary key autoincrement, count integer, user text)");
            db.execSQL("create table user (_id integer primary key autoincrement, username text)");
            db.execSQL("create table fingerprint (_id integer primary key autoincrement, username text, password text, status text, device text)");
            dbase = db;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
        }
    }

    static String userid;

    public Cursor getData() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        String query = "SELECT * FROM notification WHERE target = ? OR target = '' ORDER BY date DESC";
        Log.e("userrrr", userid);
        return db.rawQuery(query, new String[]{userid});
    }

    public Cursor getCount() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT * FROM count WHERE user = ?", new String[]{String.valueOf(userid)});
    }

    public Cursor getCountNull() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT * FROM count WHERE user = ''", null);
    }



    public Cursor getUser() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT * FROM user WHERE username = ?", new String[]{String.valueOf(userid)});
    }

    public Cursor getAllUser() {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT * FROM user", null);
    }


    public static void getUser(String name){
        userid= name.toLowerCase();
    }

    /**
     * Get a specific data
     *
     * @return data no.id
     */
    public ContentValues get(long id) {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        ContentValues result = new ContentValues();
        Cursor cursor = db.rawQuery("select _id, title, body, imgntf, date from notification where _id = ?",
                new String[]{String.valueOf(id)});
        if (cursor.moveToNext()) {
            result.put("id", cursor.getLong(0));
            result.put("title", cursor.getString(1));
            result.put("message", cursor.getString(2));
            result.put("imageurl", cursor.getString(3));
            result.put("date", cursor.getString(4));
        }
        cursor.close();
        db.close();
        return result;
    }

    public Cursor getUserFingerPrint(String user) {
        SQLiteDatabase db = _openHelper.getReadableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT * FROM fingerprint WHERE username=?", new String[]{user.toLowerCase()});
    }
    /**
     * This insert data directly in your database.
     */
    public long insertFingerprint(String username, String password, String status, String device) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("username", username.toLowerCase());
        values.put("password", password);
        values.put("status", status);
        values.put("device", device);
        long id = db.insert("fingerprint", null, values);
        db.close();
        return id;
    }

    public long updateFingerprint(int id, String user, String status) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        Log.e("status",status);
        values.put("status", status);
        long rows = db.update("fingerprint", values, "_id="+id+" AND username=?", new String[]{user.toLowerCase()});
        db.close();
        return rows;
    }

    public long insertData(String messageId, String target, String title, String body,String webbody
            ,String isLink, String LinkURI, String type, String imgNtf, String NotifMessage, String isRead, String date) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("messageId", messageId);
        values.put("target", target);
        values.put("title", title);
        values.put("body", body);
        values.put("webbody", webbody);
        values.put("isLink", isLink);
        values.put("LinkURI", LinkURI);
        values.put("type", type);
        values.put("imgNtf", imgNtf);
        values.put("NotifMessage", NotifMessage);
        values.put("isRead", isRead);
        values.put("date", date);
        long id = db.insert("notification", null, values);
        db.close();
        return id;
    }

    public long insertCount(Integer count, String user) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("count", count);
        values.put("user", user.toLowerCase());
        long id = db.insert("count", null, values);
        db.close();
        return id;
    }

    public long insertUser(String username) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("username", username.toLowerCase());
        long id = db.insert("user", null, values);
        Log.e("userid",String.valueOf(id));
        db.close();
        return id;
    }

    public long updateCount(long id, long count, String user) {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("count", count);
        values.put("user", user.toLowerCase());
        long rows = db.update("count", values, "_id="+id+" AND user=?", new String[]{user.toLowerCase()});
        db.close();
        return rows;
    }


    public Cursor loadnotification(long id){
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT * FROM notification WHERE _id = '"+id+"'", null);

    }
    /**
     * Sets the read flag of a single notification.
     * @return number of rows updated
     */

    public long readnotification(long _id,String isRead) 	{
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("isRead", isRead);
        long rows = db.update("notification", values, "_id = ?", new String[] { String.valueOf(_id) });
        db.close();
        return rows;
    }

    public long readallnotification(String isRead) 	{
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put("isRead", isRead);
        long rows = db.update("notification", values, null, null);
        db.close();
        return rows;
    }

    /**
     * Deletes a single notification by id.
     */
    public void delete(long id)
    {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return;
        }
        db.delete("notification", "_id = ?", new String[] { String.valueOf(id) });
        db.close();
    }

    public void deleteAll()
    {
        SQLiteDatabase db = _openHelper.getWritableDatabase();
        if (db == null) {
            return;
        }
        db.delete("notification", null,null);
        db.close();
    }
}
