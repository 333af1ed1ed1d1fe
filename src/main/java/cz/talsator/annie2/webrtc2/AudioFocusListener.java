/*
 * Shared stateless listener that only logs each audio focus change as its raw integer code,
 * without reacting to gaining or losing focus.
 */
package cz.talsator.annie2.webrtc2;

import android.media.AudioManager;

import cz.talsator.annie2.logging.Logger;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public static final AudioFocusListener INSTANCE = new AudioFocusListener();

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        Logger.debug("Audio focus changed to " + focusChange);
    }
}
