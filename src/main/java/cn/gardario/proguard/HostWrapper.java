/*
 * Passes its ErrorSource to BaseDelegate and also keeps it as owner.
 */
package cn.gardario.proguard;

public class HostWrapper extends BaseDelegate implements HostCallback {
	final ErrorSource owner;

	protected HostWrapper(ErrorSource source) {
		super(source);
		owner = source;
	}
}
