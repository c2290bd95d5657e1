package cn.gardario.proguard;

import java.io.IOException;

/**
 * Stands in for the servlet library's filter (the outside server library these remnants came
 * from): it sees a request and passes it on through the chain.
 */
public interface Filter {
	void doFilter(RequestBase request, ResponseBase response, FilterChain chain)
			throws FilterException, IOException;
}
