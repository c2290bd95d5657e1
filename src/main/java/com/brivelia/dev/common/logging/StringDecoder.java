/*
 * Decodes a string through ByteCodec and reads the bytes as UTF-8. An IOException is printed and
 * null is returned.
 */
package com.brivelia.dev.common.logging;

import com.codec.ByteCodec;

import java.io.IOException;

public class StringDecoder {

	public static String decode(String encoderString) {
		String decoderStr = null;
		ByteCodec codec = new ByteCodec();
		try {
			decoderStr = new String(codec.decode(encoderString), "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return decoderStr;
	}

}
