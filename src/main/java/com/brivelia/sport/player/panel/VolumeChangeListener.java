/*
 * Seek bar listener that writes each progress value directly as the music stream volume.
 */
package com.brivelia.sport.player.panel;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
		
	final VolumeControl volumeControl;
	
	VolumeChangeListener(VolumeControl volumeControl) {
		this.volumeControl = volumeControl;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Flag 0 shows no system volume UI; fromUser is ignored, so programmatic setProgress calls
		// also set the volume.
		volumeControl.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
	
}
