package cn.gardario.proguard;

/**
 * Stands in for the servlet container's own request (the outside server library these remnants
 * came from): its paths and whether async is allowed.
 */
public class ServletRequestImpl implements HttpRequestFacade {
	private final String servletPath;
	private final String pathInfo;
	private boolean asyncSupported = true;

	public ServletRequestImpl(String servletPath, String pathInfo) {
		this.servletPath = servletPath;
		this.pathInfo = pathInfo;
	}

	public String getServletPath() {
		return servletPath;
	}

	public String getPathInfo() {
		return pathInfo;
	}

	public boolean isAsyncSupported() {
		return asyncSupported;
	}

	public void setAsyncSupported(boolean supported) {
		asyncSupported = supported;
	}
}
