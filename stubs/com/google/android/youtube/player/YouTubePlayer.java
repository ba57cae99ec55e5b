// Stands in for the YouTube Android Player API's YouTubePlayer (com.google.android.youtube.player),
// an outside service.
package com.google.android.youtube.player;

/**
 * A player for one video at a time.
 */
public interface YouTubePlayer {

    /** Loads the video, to play from startMillis. */
    void a(String videoId, int startMillis);

    /** What gives out players. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }
}
