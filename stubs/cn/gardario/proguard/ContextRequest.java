package cn.gardario.proguard;

/**
 * Stands in for the servlet container's request as a context handler gets it (the outside server
 * library these remnants came from).
 */
public class ContextRequest extends ServletRequestImpl {
	public ContextRequest(String servletPath, String pathInfo) {
		super(servletPath, pathInfo);
	}
}
