// Stands in for the YouTube Android Player API's YouTubeStandalonePlayer
// (com.google.android.youtube.player), an outside service: the video is handed to an app on the
// device that shows YouTube videos, if there is one.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeStandalonePlayer {
    private YouTubeStandalonePlayer() {
    }

    /** An Intent to view the video; the start time and play options ride along as extras. */
    public static Intent createVideoIntent(Activity activity, String developerKey, String videoId,
                                           int timeMillis, boolean autoplay, boolean lightboxMode) {
        // The developer key is left out of the Intent, unlike the player API, whose Intent carries
        // it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId))
                .putExtra("start_time_millis", timeMillis)
                .putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }

    /** Why the player returned without success: with no player service, it is missing. */
    public static YouTubeInitializationResult getReturnedInitializationResult(Intent result) {
        return YouTubeInitializationResult.SERVICE_MISSING;
    }
}
