package cn.gardario.proguard;

import java.io.IOException;

/**
 * Stands in for the servlet library's filter chain (the outside server library these remnants
 * came from): hands the request to the next filter or the servlet.
 */
public interface FilterChain {
	void doFilter(RequestBase request, ResponseBase response) throws FilterException, IOException;
}
