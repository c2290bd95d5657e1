package cn.gardario.common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip plus Base64 for text sent over the control socket.
 */
public class ZipTool {

	public static String compress(String text) {
		if (text == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(text.getBytes("utf-8"));
			gzip.close();
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String uncompress(String data) {
		if (data == null)
			return null;
		try {
			GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(
					Base64.decode(data, Base64.NO_WRAP)));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toString("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
