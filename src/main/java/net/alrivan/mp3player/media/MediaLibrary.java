/*
 * Reads audio metadata from the device's external MediaStore and turns each row into a model
 * object for a song, album, artist or folder. All methods are static, and the only shared state is
 * the totalDuration counter that getAllSongs resets and refills. The song methods each query every
 * music row (IS_MUSIC != 0) and filter in Java by album id, artist name or folder name, rather
 * than in the query. Folders are grouped by the last directory name taken from each file path
 * through getFolderName, and cursors are closed once their rows are read.
 */
package net.alrivan.mp3player.media;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.ArrayList;

import net.alrivan.mp3player.model.AlbumMusicStruct;
import net.alrivan.mp3player.model.ArtistMusicStruct;
import net.alrivan.mp3player.model.FolderMusicStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class MediaLibrary {
	/**
	 * totalDuration is the sum of DURATION over the rows of the latest getAllSongs call; being
	 * static, it is shared by every caller and overwritten on each call.
	 */
	private static long totalDuration = 0, lastDuration = 0;

	/**
	 * Counts entries equal to key in one linear scan. key must be non-null because equals is
	 * called on it, while null entries in the list simply never match.
	 */
	private static int countOccurrences(ArrayList<String> array, String key) {
		int count = 0;
		for (int i = 0; i < array.size(); i++) {
			if (key.equals(array.get(i))) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Appends the album id to the albumart base URI, so id 42 gives that base with /42 at the end.
	 * A null id fails when unboxed for withAppendedId, that exception is caught, and the method
	 * returns null.
	 */
	public static Uri getAlbumArtUri(Context context, Long id) {
		Uri albumArtUri;
		try {
			albumArtUri = ContentUris.withAppendedId(
					Uri.parse("content://media/external/audio/albumart"), id);
		} catch (Exception e) {
			albumArtUri = null;
		}

		return albumArtUri;
	}

	/**
	 * Returns the name of the directory holding the file: for /x/0/Music/song.mp3 the parent is
	 * /x/0/Music and the result is Music, while /x/0/song.mp3 gives External Storage. A path with
	 * no slash makes substring(0, -1) throw and a null path throws too; both are caught and give
	 * <unknown>, so the result is never null.
	 */
	public static String getFolderName(String songPath) {
		String folderName;
		try {
			String folder = songPath.substring(0, songPath.lastIndexOf("/"));
			folderName = folder.substring(folder.lastIndexOf("/") + 1,
					folder.length());
			if (folderName.equals("0")) {
				folderName = "External Storage";
			}
		} catch (Exception e) {
			folderName = "<unknown>";
		}
		return folderName;
	}

	/**
	 * Lists every artist row in ascending name order, copying its id, name and album and track
	 * counts. The single query cursor is wrapped in a MergeCursor before iteration, and no rows
	 * yields an empty list.
	 */
	public static ArrayList<ArtistMusicStruct> getArtists(
			Context mContext) {
		ArrayList<ArtistMusicStruct> tempArtistList = new ArrayList<ArtistMusicStruct>();
		String[] projection = { BaseColumns._ID,
				MediaStore.Audio.ArtistColumns.ARTIST,
				MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS,
				MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS };

		Cursor[] artistCursors = { mContext.getContentResolver().query(
				MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, projection,
				null, null, MediaStore.Audio.ArtistColumns.ARTIST + " ASC") };

		MergeCursor artistCursor = new MergeCursor(artistCursors);

		if (artistCursor.moveToFirst()) {
			do {
				ArtistMusicStruct artistItem = new ArtistMusicStruct();
				long idArtist = artistCursor.getLong(artistCursor
						.getColumnIndexOrThrow(BaseColumns._ID));
				String nameArtist = artistCursor
						.getString(artistCursor
								.getColumnIndexOrThrow(MediaStore.Audio.ArtistColumns.ARTIST));
				long numberAlbumOfArtist = artistCursor
						.getLong(artistCursor
								.getColumnIndexOrThrow(MediaStore.Audio.ArtistColumns.NUMBER_OF_ALBUMS));
				long numberSongOfArtist = artistCursor
						.getLong(artistCursor
								.getColumnIndexOrThrow(MediaStore.Audio.ArtistColumns.NUMBER_OF_TRACKS));
				artistItem.setIdArtists(idArtist);
				artistItem.setStrArtist(nameArtist);
				artistItem.setNumberAlbumOfArtist(numberAlbumOfArtist);
				artistItem.setNumberSongOfArtist(numberSongOfArtist);
				tempArtistList.add(artistItem);
			} while (artistCursor.moveToNext());
		}

		artistCursor.close();
		return tempArtistList;
	}

	/**
	 * Returns the music rows whose ALBUM_ID equals albumId. The query has no album condition and
	 * no sort order, so every music row is read, the match is made in the loop, and the order is
	 * whatever the provider returns.
	 */
	public static ArrayList<SongsMusicStruct> getSongsByAlbum(
			Context context, long albumId) {
		ArrayList<SongsMusicStruct> tempSongsList = new ArrayList<SongsMusicStruct>();
		Cursor songCursor;
		String[] projection = { BaseColumns._ID,
				MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.TITLE,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.DISPLAY_NAME,
				MediaStore.Audio.AudioColumns.DURATION,
				MediaStore.Audio.AudioColumns.ALBUM,
				MediaStore.Audio.AudioColumns.ALBUM_ID };

		songCursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null, null);

		// A null cursor or an empty result skips the loop, and the method returns an empty list.
		if (songCursor != null && songCursor.moveToFirst()) {

			do {
				SongsMusicStruct songItem = new SongsMusicStruct();
				long id = songCursor.getLong(songCursor
						.getColumnIndexOrThrow(BaseColumns._ID));
				String artist = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
				long duration = songCursor
						.getLong(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
				String display = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
				String songpath = songCursor.getString(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
				String name = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));

				String album = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM));

				long abumId = songCursor.getLong(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID));

				// albumArt stays empty when getAlbumArtUri returns null, because toString on null
				// throws and the catch ignores it; the same pattern is used in the other song
				// loaders.
				String albumArt = "";
				try {
					albumArt = getAlbumArtUri(context, abumId).toString();
				} catch (NullPointerException e) {

				}

				// Rows of other albums are skipped only after their columns and art URI have been
				// read.
				if (albumId == abumId) {
					songItem.setDurationSong(duration);
					songItem.setDisplay(display);
					songItem.setNameArtist(artist);
					songItem.setSongpath(songpath);
					songItem.setNameSong(name);
					songItem.setIdSong(id);
					songItem.setAlbum(album);
					songItem.setIdAbum(abumId);
					songItem.setUriAvataAlbum(albumArt);
					tempSongsList.add(songItem);
				}

			} while (songCursor.moveToNext());
		}
		if (songCursor != null) {
			songCursor.close();
		}
		return tempSongsList;

	}

	/**
	 * Reads the same columns as getSongsByAlbum, but sorted by artist, and keeps a row when its
	 * ARTIST equals artistName ignoring case, so abc and ABC both match Abc. The result keeps the
	 * artist-ascending order of the query.
	 */
	@SuppressLint("LongLogTag")
	public static ArrayList<SongsMusicStruct> getSongsByArtist(
			Context context, String artistName) {
		ArrayList<SongsMusicStruct> tempSongsList = new ArrayList<SongsMusicStruct>();
		Cursor songCursor;
		String[] projection = { BaseColumns._ID,
				MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.TITLE,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.DISPLAY_NAME,
				MediaStore.Audio.AudioColumns.DURATION,
				MediaStore.Audio.AudioColumns.ALBUM,
				MediaStore.Audio.AudioColumns.ALBUM_ID };

		songCursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
				MediaStore.Audio.AudioColumns.ARTIST + " ASC");

		if (songCursor != null && songCursor.moveToFirst()) {
			do {
				SongsMusicStruct songItem = new SongsMusicStruct();
				long id = songCursor.getLong(songCursor
						.getColumnIndexOrThrow(BaseColumns._ID));
				String artist = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
				long duration = songCursor
						.getLong(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));
				String display = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
				String songpath = songCursor.getString(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
				String name = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));

				String album = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM));

				Long abumId = songCursor.getLong(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID));

				String albumArt = "";

				try {
					albumArt = getAlbumArtUri(context, abumId).toString();
				} catch (NullPointerException e) {

				}

				if (artist.equalsIgnoreCase(artistName)) {
					songItem.setDurationSong(duration);
					songItem.setDisplay(display);
					songItem.setNameArtist(artist);
					songItem.setSongpath(songpath);
					songItem.setNameSong(name);
					songItem.setIdSong(id);
					songItem.setAlbum(album);
					songItem.setIdAbum(abumId);
					songItem.setUriAvataAlbum(albumArt);
					tempSongsList.add(songItem);
				}
			} while (songCursor.moveToNext());
		}
		if (songCursor != null) {
			songCursor.close();
		}
		return tempSongsList;

	}

	/**
	 * Removes later copies of each value in place and returns the same list, keeping first
	 * occurrences in their original order. It walks a snapshot array in which a value seen k times
	 * appears k times, which gives enough passes for its k-1 removals: [a, b, a, a] loses index 3,
	 * then index 2, leaving [a, b].
	 */
	private static ArrayList<String> removeDuplicates(ArrayList<String> list) {
		for (Object element : list.toArray()) {
			if (list.indexOf(element) != list.lastIndexOf(element)) {
				list.remove(list.lastIndexOf(element));
			}
		}
		return list;
	}

	/**
	 * Returns the path up to the last slash, so /x/Music/a.mp3 gives /x/Music. Unlike
	 * getFolderName nothing is caught here, so a path without a slash throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getFolderPath(String songPath)
	{
		return songPath.substring(0, songPath.lastIndexOf("/"));
	}

	/**
	 * Lists every album row sorted by album name, copying id, name, artist, art path and song
	 * count, with the count read as a string. Any exception inside the loop is printed and ends
	 * the loop, so the albums added before it are still returned.
	 */
	public static ArrayList<AlbumMusicStruct> getAlbums(Context context) {
		ArrayList<AlbumMusicStruct> albumList = new ArrayList<AlbumMusicStruct>();
		Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] { MediaStore.Audio.Albums._ID,
				MediaStore.Audio.Albums.ALBUM,
				MediaStore.Audio.Albums.ARTIST,
				MediaStore.Audio.Albums.ALBUM_ART,
				MediaStore.Audio.Albums.NUMBER_OF_SONGS, };

		final String sortOrder = MediaStore.Audio.AlbumColumns.ALBUM
				+ " ASC";
		@SuppressWarnings("deprecation")
		Cursor cursor = context.getContentResolver().query(uri, projection,
				null, null, sortOrder);

		if (cursor.moveToFirst()) {
			try {
				do {
					AlbumMusicStruct album = new AlbumMusicStruct();
					album.setIdAlbum(cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Albums._ID)));
					album.setNameAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
					album.setAlbArtist(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ARTIST)));
					album.setAlbArt(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.ALBUM_ART)));
					album.setNumberSonginAlbum(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Albums.NUMBER_OF_SONGS)));
					albumList.add(album);
				} while (cursor.moveToNext());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		cursor.close();
		return albumList;
	}

	/**
	 * folderName is compared with the folder name from getFolderName, not a full path. Songs from
	 * different directories that share a last name are all returned together. This also reruns the
	 * full query and resets totalDuration.
	 */
	public static ArrayList<SongsMusicStruct> getSongsByFolder(
			Context context, String folderName) {

		ArrayList<SongsMusicStruct> songList = new ArrayList<SongsMusicStruct>();
		ArrayList<SongsMusicStruct> allSongs = MediaLibrary.getAllSongs(context);

		for (int i = 0; i < allSongs.size(); i++) {
			// songList keeps the title order of getAllSongs, since the filter only drops entries.
			String data = getFolderName(allSongs.get(i).getSongpath());
			if (data.equals(folderName)) {
				songList.add(allSongs.get(i));
			}
		}
		return songList;
	}

	@SuppressLint("LongLogTag")
	public static ArrayList<SongsMusicStruct> getAllSongs(Context context) {
		totalDuration = 0;
		ArrayList<SongsMusicStruct> tempSongsList = new ArrayList<SongsMusicStruct>();
		Cursor songCursor;
		String[] projection = { BaseColumns._ID,
				MediaStore.Audio.AudioColumns.ARTIST,
				MediaStore.Audio.AudioColumns.TITLE,
				MediaStore.Audio.AudioColumns.DATA,
				MediaStore.Audio.AudioColumns.DISPLAY_NAME,
				MediaStore.Audio.AudioColumns.DURATION,
				MediaStore.Audio.AudioColumns.ALBUM,
				MediaStore.Audio.AudioColumns.ALBUM_ID };

		songCursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
				MediaStore.Audio.AudioColumns.TITLE + " ASC");

		if (songCursor != null && songCursor.moveToFirst()) {
			do {
				SongsMusicStruct songItem = new SongsMusicStruct();
				long id = songCursor.getLong(songCursor
						.getColumnIndexOrThrow(BaseColumns._ID));
				String artist = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST));
				long duration = songCursor
						.getLong(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DURATION));

				String display = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
				String songpath = songCursor.getString(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));
				String name = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.TITLE));
				String album = songCursor
						.getString(songCursor
								.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM));
				long abumId = songCursor.getLong(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID));

				String albumArt = "";
				try {
					albumArt = getAlbumArtUri(context, abumId).toString();
				} catch (NullPointerException e) {

				}

				totalDuration += duration;

				songItem.setDurationSong(duration);
				songItem.setDisplay(display);
				songItem.setNameArtist(artist);
				songItem.setSongpath(songpath);
				songItem.setNameSong(name);
				songItem.setIdSong(id);
				songItem.setAlbum(album);
				songItem.setIdAbum(abumId);
				songItem.setUriAvataAlbum(albumArt);
				tempSongsList.add(songItem);

			} while (songCursor.moveToNext());
		}
		if (songCursor != null) {
			songCursor.close();
		}
		return tempSongsList;
	}

	/**
	 * Builds one FolderMusicStruct per distinct folder name. During the scan, list_folder_all
	 * records one name per song for counting, list_folder_temp holds the same names for
	 * deduplication, and list_folder_path_all gets the parent path of the first song seen under
	 * each new name.
	 */
	public static ArrayList<FolderMusicStruct> getFolders(Context context) {
		ArrayList<FolderMusicStruct> folderList = new ArrayList<FolderMusicStruct>();
		ArrayList<String> list_folder_temp = new ArrayList<String>();
		ArrayList<String> list_folder_all = new ArrayList<String>();
		ArrayList<String> list_folder_path_all = new ArrayList<String>();
		Cursor songCursor;
		String[] projection = { MediaStore.Audio.AudioColumns.DATA };
		// Only DATA is queried because folders come from file paths alone; the title sort decides
		// which directory's path is recorded first when two directories share a name.
		songCursor = context.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
				MediaStore.Audio.AudioColumns.TITLE + " ASC");

		if (songCursor != null && songCursor.moveToFirst()) {
			do {
				String songpath = songCursor.getString(songCursor
						.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA));

				String folderTemp = getFolderName(songpath);
				list_folder_temp.add(folderTemp);
				list_folder_all.add(folderTemp);
				// Only the first directory of each name is kept, so path i stays paired with name i.
				if (list_folder_all.indexOf(folderTemp) == list_folder_all.size() - 1)
					list_folder_path_all.add(getFolderPath(songpath));
			} while (songCursor.moveToNext());

			list_folder_temp = removeDuplicates(list_folder_temp);
			list_folder_path_all = removeDuplicates(list_folder_path_all);
			// Worked case: songs under /p/0/Music, /p/0/Music, /q/Music and /p/0/Pod give the
			// names Music and Pod, the paths /p/0/Music and /p/0/Pod, and counts of 3 and 1. The
			// count comes from list_folder_all, which still holds one entry per song.
			for (int i = 0; i < list_folder_temp.size(); i++) {
				FolderMusicStruct folderMusic = new FolderMusicStruct();
				folderMusic.setNameFolder(list_folder_temp.get(i));
				folderMusic.setPath(list_folder_path_all.get(i));
				folderMusic.setNumberSongOfFolder(countOccurrences(
						list_folder_all, list_folder_temp.get(i)));
				folderList.add(folderMusic);
			}

		}
		if (songCursor != null) {
			songCursor.close();
		}

		return folderList;
	}
}
