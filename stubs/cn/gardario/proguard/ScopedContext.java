package cn.gardario.proguard;

/**
 * Stands in for the servlet container's context of one context handler (the outside server
 * library these remnants came from).
 */
public class ScopedContext extends ContextSupport {
	final BaseContextHandler owner;

	public ScopedContext(BaseContextHandler owner) {
		this.owner = owner;
	}
}
