package cn.gardario.proguard;

/**
 * Stands in for the servlet container's filter holder (the outside server library these remnants
 * came from): a filter and whether it supports async requests.
 */
public class FilterRegistration {
	private final Filter filter;
	private final boolean asyncSupported;

	public FilterRegistration(Filter filter, boolean asyncSupported) {
		this.filter = filter;
		this.asyncSupported = asyncSupported;
	}

	public Filter getFilter() {
		return filter;
	}

	public boolean isAsyncSupported() {
		return asyncSupported;
	}

	@Override
	public String toString() {
		return filter.getClass().getName();
	}
}
