/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package cn.gardario.vui.session;

public interface EngineMarker {

}
