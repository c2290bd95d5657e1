package com.brivelia.dev.common.decode;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * Picks the player's decode type for this device: 100 (system decoding) when the platform has an
 * H.264 decoder, else 101 (soft decoding).
 */
public class CodecSupport {

	public static int getDefaultDecodeType(Context context) {
		try {
			for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
				if (!info.isEncoder()) {
					for (String type : info.getSupportedTypes()) {
						if ("video/avc".equalsIgnoreCase(type)) {
							return 100;
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return 101;
	}
}
