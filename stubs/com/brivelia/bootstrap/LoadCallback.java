// Stand-in for the callback of the SoManager native plug-in loader (com.brivelia.bootstrap), which
// can't be had: told when loading (or a lookup) is done.
package com.brivelia.bootstrap;

public interface LoadCallback {
	void onComplete();
}
