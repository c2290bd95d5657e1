package cn.gardario.proguard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.gardario.common.net.Network;

/**
 * On each connectivity change the network state is sampled again; a device waiting for
 * activation tries once more, quietly (isPaused: a refusal shows no dialog).
 */
final class ConnectivityReceiver extends BroadcastReceiver {
	final RecognizerTalk recognizer;

	ConnectivityReceiver(RecognizerTalk talk) {
		this.recognizer = talk;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Network.checkNetworkConnected(context) && recognizer.activateFields != null
				&& recognizer.activateFields.length > 1 && !"0".equals(recognizer.activateFields[1])) {
			recognizer.isPaused = true;
			recognizer.activate();
		}
	}
}
