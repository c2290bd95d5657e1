package cn.gardario.proguard;

/**
 * Stands in for the server library's connection of the current thread (the outside server library
 * these remnants came from): it knows the request it is serving.
 */
class Engine {
	private static final ThreadLocal current = new ThreadLocal();
	private final ServletRequestImpl request;

	Engine(ServletRequestImpl request) {
		this.request = request;
		current.set(this);
	}

	static Engine current() {
		return (Engine) current.get();
	}

	ServletRequestImpl getRequest() {
		return request;
	}
}
