package cn.gardario.proguard;

/**
 * A request that carries what the user typed or said.
 */
public interface HandInputRequest {
	String getInputText();
}
