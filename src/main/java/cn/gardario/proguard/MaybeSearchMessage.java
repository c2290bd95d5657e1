package cn.gardario.proguard;

/**
 * A request whose text may be a search.
 */
public interface MaybeSearchMessage {
	String getText();
}
