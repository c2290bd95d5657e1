// Stand-in for com.codec.ByteCodec, the decoder of the project's hidden strings, which can't be had.
// It decodes nothing: every string stays hidden and decode fails, so callers fall back as their
// code says.
package com.codec;

import java.io.IOException;

public class ByteCodec {

	public byte[] decode(String encoded) throws IOException {
		throw new IOException("no decoder in this build");
	}
}
