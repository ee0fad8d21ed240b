/*
 * Manages the app's SQLite database of playlists and the songs assigned to them. The constructor
 * makes sure the database file exists in a fixed data directory. After that, each public method
 * opens the database, runs one query or insert and closes it again, so no connection is held
 * between calls. Playlists live in tbPlayList (id, name) and playlist entries in tbsongs
 * (idPlayList, idSong).
 */
package net.alrivan.mp3player.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {

    private static final String DB_PATH = Environment.getDataDirectory() + "/data/com.music.player.samsung.galaxys7/data";
    private static final String DB_NAME = "myplayer";
    private static final String TAG = "DBManager";
    private Context mContext;
    private SQLiteDatabase sqlDB;
    /**
     * getListSongWhereIdPlaylist clears, refills and returns this same list on every call, so a
     * list a caller holds changes on the next call.
     */
    private ArrayList<SongsMusicStruct> listSongs = new ArrayList<>();
    /**
     * getPlaylist reuses this list in the same way as listSongs.
     */
    private ArrayList<PlayListStruct> arrPlaylist = new ArrayList<>();
    public DBManager(Context context)
    {
        this.mContext = context;
        // Runs before any query method, so the database file exists when openDB opens it.
        this.copyDB();
    }
    private void closeDB()
    {
        if (sqlDB != null && sqlDB.isOpen())
        {
            sqlDB.close();
        }
    }
    // Copies the bundled database from assets on first run
    private void copyDB()
    {
        try
        {
            String path = DB_PATH;
            File f = new File(path);
            // mkdir creates only the final directory level and does no harm when the directory
            // already exists.
            f.mkdir();
            File file = new File(path + "/" + DB_NAME);
            if (!file.exists()) {
                file.createNewFile();
                InputStream is = mContext.getAssets().open(DB_NAME);
                OutputStream os = new FileOutputStream(file);

                // Copies the asset in 1 KB chunks; read returns -1 at the end of the stream, which
                // ends the loop.
                byte[] buff = new byte[1024];
                int lenght = is.read(buff);
                while (lenght > 0) {
                    os.write(buff, 0, lenght);
                    lenght = is.read(buff);
                }
                is.close();
                os.close();
                Log.i(TAG,"DB is copied in data path");
            }
        } catch (IOException e)
        {
            // IO errors are printed and swallowed, and construction still completes. A file left
            // empty or part-copied is removed, so the next construction copies again.
            e.printStackTrace();
            new File(DB_PATH + "/" + DB_NAME).delete();
        }


    }
    private void openDB() {
        // Opens a new handle only when there is none or it was closed, so repeated calls within
        // one method share one handle.
        if (sqlDB == null || !sqlDB.isOpen())
        {
            sqlDB = SQLiteDatabase.openDatabase(DB_PATH + "/" + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }

    }

    public void deleteMusic(String table,String column, int id)
    {
        this.openDB();
        // Removes every row whose column matches, not just the first.
        sqlDB.execSQL("DELETE FROM " + table + " WHERE " +column+ "= '"+id+"'");
        this.closeDB();

    }
    public int getCountSongWhereIdPlayList(int idPlayList)
    {
        int result = 0;
        this.openDB();
        String sqlString = "Select * from tbsongs where idPlayList = " + idPlayList;
        Cursor c = sqlDB.rawQuery(sqlString,null);
        // The count is the number of matching rows, which is 0 for an unknown playlist.
        result = c.getCount();
        c.close();
        this.closeDB();
        return result;
    }

    public ArrayList<SongsMusicStruct> getListSongWhereIdPlaylist(int idPlayList)
    {
        ArrayList<SongsMusicStruct> result = null;
        listSongs.clear();
        this.openDB();
        String sqlString = "Select * from tbsongs where idPlayList =" + idPlayList;
        Cursor c = sqlDB.rawQuery(sqlString,null);
        if (c != null)
        {
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
            // runs and an empty list is returned.
            for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
            {
                int id = c.getInt(c.getColumnIndex("id"));
                int idSong = c.getInt(c.getColumnIndex("idSong"));
                // Each row yields a song that holds only its song id and the requested playlist
                // id; every other song field keeps its default.
                SongsMusicStruct song = new SongsMusicStruct();
                song.setIdSong((long)idSong);
                song.setIdPlaylist(idPlayList);
                listSongs.add(song);
            }
            c.close();
            this.closeDB();
            result = listSongs;
        }
        return result;
    }


    public ArrayList<PlayListStruct> getPlaylist()
    {
        ArrayList<PlayListStruct> result = null;
        arrPlaylist.clear();
        this.openDB();
        Cursor c = sqlDB.rawQuery("Select * from tbPlayList",null);
        if (c != null)
        {
            for(c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
            {
                int id = c.getInt(c.getColumnIndex("id"));
                String name = c.getString(c.getColumnIndex("name"));
                PlayListStruct p = new PlayListStruct(id,name);
                arrPlaylist.add(p);
            }
            c.close();
            this.closeDB();
            result = arrPlaylist;
        }
        return result;
    }

    public int inserPlayList(PlayListStruct playListStruct)
    {
        int result = -1;
        this.openDB();
        ContentValues values = new ContentValues();
        values.put("name",playListStruct.getName());
        // insert returns the new row id, or -1 if the row could not be inserted.
        result = (int) sqlDB.insert("tbPlayList",null,values);
        this.closeDB();
        return result;
    }
    public int insetSong(SongsMusicStruct songsMusicStruct)
    {

        int result = -1;
        this.openDB();
        ContentValues values = new ContentValues();
        values.put("idPlayList",songsMusicStruct.getIdPlaylist());
        values.put("idSong",songsMusicStruct.getIdSong());
        // Adds one tbsongs row that links the song id to the playlist; the result is the row id,
        // or -1 on failure.
        result = (int) sqlDB.insert("tbsongs",null,values);
        this.closeDB();
        Log.i("XXXXXXX","inser song =" + result);
        return result;

    }
}
