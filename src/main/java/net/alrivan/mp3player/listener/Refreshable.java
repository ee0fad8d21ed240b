/*
 * Declares a single no-argument refresh callback for implementers to fill in.
 */
package net.alrivan.mp3player.listener;

public interface Refreshable {
	void refresh();
}
