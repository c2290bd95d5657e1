package cn.gardario.common.util;

import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * A java.io.InputStreamReader whose charset is given by number: 0 ASCII, 1 ISO-8859-1, 2 GBK,
 * 3 UTF-8.
 */
public class InputStreamReader extends java.io.InputStreamReader {
	private static final String[] CHARSETS = {"US-ASCII", "ISO-8859-1", "GBK", "UTF-8"};

	public InputStreamReader(InputStream in, int charset) {
		super(in, Charset.forName(CHARSETS[charset >= 0 && charset < CHARSETS.length ? charset : 3]));
	}
}
