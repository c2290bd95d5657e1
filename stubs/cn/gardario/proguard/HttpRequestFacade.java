package cn.gardario.proguard;

/**
 * Stands in for the servlet library's HTTP request (the outside server library these remnants
 * came from): the servlet path and path info it was mapped by.
 */
public interface HttpRequestFacade extends RequestBase {
	String getServletPath();

	String getPathInfo();
}
