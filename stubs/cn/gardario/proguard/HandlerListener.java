package cn.gardario.proguard;

/**
 * Stands in for the servlet container's decorator of the parts it makes (the outside server
 * library these remnants came from): it sees each filter, listener, filter holder and servlet
 * holder.
 */
public interface HandlerListener {
	void onFilter(Filter filter);

	void onResponse(ResponseComponent listener);

	void onFilterRegistration(FilterRegistration registration);

	void onErrorSource(ErrorSource holder);
}
