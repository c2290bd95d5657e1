package cn.gardario.proguard;

/**
 * Stands in for the servlet container's servlet context (the outside server library these
 * remnants came from): whether its full API is enabled.
 */
public class ContextSupport {
	private boolean enabled = true;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
