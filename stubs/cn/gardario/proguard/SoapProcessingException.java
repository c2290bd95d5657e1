package cn.gardario.proguard;

/**
 * Stands in for the UPnP library's unsupported-data exception (the outside library these
 * remnants came from): a SOAP body that can't be read.
 */
public class SoapProcessingException extends RuntimeException {
	public SoapProcessingException(String message, Throwable cause) {
		super(message, cause);
	}
}
