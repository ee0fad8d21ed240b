/*
 * Stand-in for the device's media store (the host's part, used by the start and the tests only):
 * a ContentProvider for authority "media" that keeps the audio rows it is given by insert in an
 * SQLite table and answers MediaStore.Audio Media, Albums and Artists queries, the album and
 * artist rows computed from the audio rows.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT,"
                + " _display_name TEXT, title TEXT, artist TEXT, artist_id INTEGER, album TEXT,"
                + " album_id INTEGER, duration INTEGER, is_music INTEGER DEFAULT 1)");
        db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, MIN(artist) AS artist,"
                + " NULL AS album_art, COUNT(*) AS numsongs FROM media GROUP BY album_id");
        db.execSQL("CREATE VIEW artists AS SELECT artist_id AS _id, artist,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks"
                + " FROM media GROUP BY artist_id");
        return true;
    }

    /** The table is the uri's third segment: external/audio/media, albums or artists. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(uri.getPathSegments().get(2), projection, selection, selectionArgs, null,
                null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values.getAsString("_data");
        values.put("_display_name", path.substring(path.lastIndexOf('/') + 1));
        values.put("album_id", idFor("album", values.getAsString("album")));
        values.put("artist_id", idFor("artist", values.getAsString("artist")));
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("media", null, values)));
    }

    /** The id of the rows that share this album or artist name, or a new one. */
    private long idFor(String column, String name) {
        Cursor cursor = db.rawQuery("SELECT " + column + "_id FROM media WHERE " + column + " = ?"
                + " UNION ALL SELECT IFNULL(MAX(" + column + "_id), 0) + 1 FROM media", new String[]{name});
        cursor.moveToFirst();
        long id = cursor.getLong(0);
        cursor.close();
        return id;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
