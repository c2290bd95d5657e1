package cn.gardario.vui.service;

/**
 * ServiceHandle exposing a single no-argument execute call.
 */
public interface ActionProvider extends ServiceHandle{
	void execute();
}
