// Stands in for the YouTube Android Player API's YouTubePlayerSupportFragment
// (com.google.android.youtube.player), an outside service: the "player" is a link that opens the
// video, from its start time, in an app on the device that shows web pages or YouTube videos.
package com.google.android.youtube.player;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Once its view is made, tells the listener given to initialize that its player is ready.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    private YouTubePlayer.OnInitializedListener listener;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // The key is ignored, and the listener hears only if this comes before the view is made,
        // unlike the player API, which checks the key and initializes whenever called.
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView link = new TextView(getContext());
        link.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        link.setPadding(padding, padding, padding, padding);
        return link;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView link = (TextView) view;
        if (listener != null) {
            listener.onInitializationSuccess(this, (videoId, startMillis) -> {
                final Uri video = Uri.parse("https://www.youtube.com/watch?v=" + videoId + "&t=" + startMillis / 1000);
                link.setText("\u25B6 " + video);
                link.setOnClickListener(clicked -> {
                    Intent intent = new Intent(Intent.ACTION_VIEW, video);
                    if (intent.resolveActivity(clicked.getContext().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                });
            }, savedInstanceState != null);
        }
    }
}
