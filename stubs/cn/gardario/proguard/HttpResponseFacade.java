package cn.gardario.proguard;

/**
 * Stands in for the servlet library's HTTP response (the outside server library these remnants
 * came from).
 */
public interface HttpResponseFacade extends ResponseBase {
	void setStatus(int status);
}
