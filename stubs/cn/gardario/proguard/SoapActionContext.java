package cn.gardario.proguard;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the UPnP library's action invocation (the outside library these remnants came
 * from): the action name and the input values read from a request.
 */
public class SoapActionContext {
	String actionName;
	final Map inputs = new LinkedHashMap();

	public String getActionName() {
		return actionName;
	}

	public Object getInput(String name) {
		return inputs.get(name);
	}
}
