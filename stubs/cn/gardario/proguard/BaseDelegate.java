package cn.gardario.proguard;

/**
 * Stands in for the servlet container's holder config (the outside server library these remnants
 * came from): the config of the holder it is made for.
 */
public class BaseDelegate {
	final ErrorSource holder;

	protected BaseDelegate(ErrorSource holder) {
		this.holder = holder;
	}
}
