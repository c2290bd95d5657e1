package cn.gardario.common.util;

/**
 * An error code and its message, as handed to the error callbacks.
 */
public class ErrorUtil {
	public int code;
	public String message;

	public ErrorUtil() {
	}

	public ErrorUtil(int code, String message) {
		this.code = code;
		this.message = message;
	}

	@Override
	public String toString() {
		return "code:" + code + ",message:" + message;
	}
}
