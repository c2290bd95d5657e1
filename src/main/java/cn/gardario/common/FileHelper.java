package cn.gardario.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads and writes one file, creating its folder on the first write.
 */
public class FileHelper {
	private File file;

	public FileHelper(String path) {
		file = new File(path);
	}

	public File getFileInstace() {
		return file;
	}

	public boolean checkFileExist() {
		return file.exists();
	}

	public long getFileLength(File f) {
		return f != null && f.exists() ? f.length() : 0;
	}

	public boolean writeToFile(String text, boolean append) {
		try {
			return writeToFile(text.getBytes("utf-8"), append);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean writeToFile(byte[] data, boolean append) {
		FileOutputStream out = null;
		try {
			File dir = file.getParentFile();
			if (dir != null && !dir.exists())
				dir.mkdirs();
			out = new FileOutputStream(file, append);
			out.write(data);
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * The whole file as UTF-8 text, or "" when it can't be read.
	 */
	public String getFileContent() throws FileNotFoundException {
		FileInputStream in = new FileInputStream(file);
		try {
			byte[] data = new byte[(int) file.length()];
			int off = 0;
			while (off < data.length) {
				int n = in.read(data, off, data.length - off);
				if (n < 0)
					break;
				off += n;
			}
			return new String(data, 0, off, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
