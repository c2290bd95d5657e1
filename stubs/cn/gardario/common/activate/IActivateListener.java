package cn.gardario.common.activate;

/**
 * Stands in for the activation SDK's listener: 0 is activated, any other code refused.
 */
public interface IActivateListener {
	void onActivateResult(int errCode);
}
