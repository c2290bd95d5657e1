/*
 * Player panel holding a seek bar for the music stream volume. createView inflates the layout,
 * gets the AudioManager and wires up VolumeChangeListener, and show moves the bar to the current
 * volume.
 */
package com.brivelia.sport.player.panel;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import com.brivelia.player.controller.PlayerPanel;
import com.brivelia.sport.R;

public class VolumeControl extends PlayerPanel {

	private SeekBar volumeBar;
	/**
	 * Package-private so VolumeChangeListener can reach it; it is set only in createView, so show
	 * needs createView to have run first.
	 */
	AudioManager audioManager;

	public VolumeControl(Context con) {
		super(con);
	}

	@Override
	protected View createView() {
		Context context = container.getContext();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_volume, null);
		audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		volumeBar = (SeekBar) view.findViewById(R.id.seekbar_volume);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); 
		// The max equals the stream's max, so one progress step is one volume step.
		volumeBar.setMax(maxVolume);
		volumeBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
		return view;
	}

	@Override
	public void show() {
		int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		volumeBar.setProgress(volume);
	}

	@Override
	public void hide() {

	}
}
