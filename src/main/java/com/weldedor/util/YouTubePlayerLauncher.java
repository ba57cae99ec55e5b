/*
 * Starts playback of one video. play first tries the YouTube standalone player intent with the
 * stored start offset and the autoplay and lightbox flags. If no activity can handle that intent,
 * it falls back to an ACTION_VIEW intent for the video's watch URL. It shows the SERVICE_MISSING
 * error dialog when that intent also cannot resolve or the configuration disables YouTube.
 */
package com.weldedor.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import java.util.List;

public class YouTubePlayerLauncher {
    Activity activity;
    String videoId;
    boolean autoplay;
    boolean lightbox;
    int startMillis;

    public YouTubePlayerLauncher(Activity activity, int startMillis, boolean autoplay, boolean lightbox, String videoId) {
        this.activity = activity;
        this.startMillis = startMillis;
        this.autoplay = autoplay;
        this.lightbox = lightbox;
        this.videoId = videoId;
    }

    /**
     * An intent counts as resolvable when the package manager lists at least one activity for it;
     * a null or empty list counts as not resolvable.
     */
    private boolean canResolve(Intent intent) {
        List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (infos == null || infos.isEmpty())
            return false;
        else
            return true;
    }

    public void play() {
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, "YOUR_YOUTUBE_API_KEY", videoId, startMillis, autoplay, lightbox);
        // A null player intent makes play do nothing.
        if (intent != null) {
            if (canResolve(intent)) {
                // Request code 1 is for the player, and the error dialog uses 2.
                activity.startActivityForResult(intent, 1);
            } else {
                intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                if (intent == null || !canResolve(intent) || !AppConfigHolder.getConfiguration().isYouTubeEnabled()) {
                    YouTubeInitializationResult.SERVICE_MISSING
                            .getErrorDialog(activity, 2).show();
                } else {
                    activity.startActivity(intent);
                }

            }
        }
    }
}
