package cn.gardario.proguard;

/**
 * Stands in for the servlet library's listener of request events (the outside server library
 * these remnants came from).
 */
public interface ResponseComponent {
}
