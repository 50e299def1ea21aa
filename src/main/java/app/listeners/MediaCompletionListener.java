/*
 * Frees the battery-journey screen's media player when playback ends and clears the field so the
 * same player is not used or released again.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.melbenia.batterytemperature.JornadaBateriaActivity;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final JornadaBateriaActivity activity;

    public MediaCompletionListener(JornadaBateriaActivity jornadaBateriaActivity) {
        this.activity = jornadaBateriaActivity;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = JornadaBateriaActivity.DEFAULT_STATE;
        JornadaBateriaActivity jornadaBateriaActivity = this.activity;
        // It releases the player stored on the activity, not the one passed in; a null field, such
        // as after an earlier release, is skipped.
        MediaPlayer mediaPlayer2 = jornadaBateriaActivity.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.release();
            jornadaBateriaActivity.mediaPlayer = null;
        }
    }
}
