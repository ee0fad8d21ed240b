/*
 * Holds app-wide player and screen state as public static mutable fields, so every class reads and
 * writes the same values without holding an instance. The ACTION strings give one action name per
 * player control, such as play, next, shuffle and favourite, and are plain assignable statics.
 */
package net.alrivan.mp3player.common;

import java.util.ArrayList;

import net.alrivan.mp3player.model.PlayListStruct;
import net.alrivan.mp3player.model.SongsMusicStruct;

public class PlaybackState {

	/**
	 * isShuffle has no initializer, so it starts false by Java's default, like the others.
	 */
	public static boolean isPlaying = false, isPaused = false, isRepeat = false,
			isFavourite = false, isNotificationShown = false,
			isLoading = false, isScanning = false, isSeeking = false,
			isUpdating = false, isShuffle, isSelected = false, isDirty = false,
			isPlayerStarted = false;

	public static int repeatMode = 1;

	public static String currentFragmentTag = "";

	public static String ACTION_CLICK_NOTIFICATION = "musicplayer.click_notification_music_galaxy";
	public static String ACTION_CLOSE_NOTIFICATION = "musicplayer.close_notification_music_galaxy";
	public static String ACTION_PLAY = "musicplayer.play_music_galaxy";
	public static String ACTION_PREVIOUS = "musicplayer.pre_music_galaxy";
	public static String ACTION_NEXT = "musicplayer.next_music_galaxy";
	public static String ACTION_SHUFFLE = "musicplayer.shuffle_music_galaxy";
	public static String ACTION_REPEAT = "musicplayer.repeat_music_galaxy";
	public static String ACTION_FAVOURITE = "musicplayer.favourite_music_galaxy";
	public static String ACTION_UPDATE_DISK = "musicplayer.updatedisk_music_galaxy";
	public static String ACTION_UPDATE_LIST = "musicplayer.updatelist_music_galaxy";

	/**
	 * One shared queue list; changes made through it are seen by every reader.
	 */
	public static ArrayList<SongsMusicStruct> songQueue = new ArrayList<SongsMusicStruct>();

	public static PlayListStruct currentPlaylist;

}
