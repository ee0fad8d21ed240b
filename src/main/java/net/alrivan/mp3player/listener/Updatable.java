/*
 * Declares a single no-argument update callback; implementers define what updating does.
 */
package net.alrivan.mp3player.listener;

public interface Updatable {
	void update();
}
