package cn.gardario.proguard;

/**
 * Stands in for the servlet library's response type (the outside server library these remnants
 * came from).
 */
public interface ResponseBase {
}
