/*
 * Click handler that opens a YouTube player for the current workout's video, starting at that
 * workout's stored start time.
 */
package com.weldedor.droid90lib;

import android.app.Activity;
import android.view.View;

import com.weldedor.droid90lib.fragment.ShowVideoButtonListener;
import com.weldedor.util.YouTubePlayerLauncher;

public class VideoButtonClickListener implements View.OnClickListener {
	private Activity activity;
	private ShowVideoButtonListener listener;
	
	public VideoButtonClickListener(Activity activity, ShowVideoButtonListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// The stored start is in seconds and the launcher takes milliseconds: 45 becomes 45000.
		// The workout is read from the listener on each click.
		int startingPointMs = (listener.getWorkout().getVideoStartingTime() * 1000);
		String video = listener.getWorkout().getVideoId();
		new YouTubePlayerLauncher(activity, startingPointMs, true, true, video).play();
	}

}
