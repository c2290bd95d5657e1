package cn.gardario.proguard;

/**
 * Stands in for the servlet library's exception of an unavailable servlet (the outside server
 * library these remnants came from): a message and a code.
 */
public class AppException extends Exception {
	final int code;

	public AppException(String message, int code) {
		super(message);
		this.code = code;
	}
}
