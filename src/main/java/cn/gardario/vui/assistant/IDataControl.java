package cn.gardario.vui.assistant;

import java.util.HashMap;

/**
 * How the host hands the assistant its own user data (tag to list of words, e.g. contact or
 * app names), which goes to the recognizer once init is done.
 */
public interface IDataControl {
	void setUserData(HashMap userData);
}
