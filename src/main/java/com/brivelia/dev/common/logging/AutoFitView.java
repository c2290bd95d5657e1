/*
 * Lets a view tell ScreenFit whether its sizes get scaled.
 */
package com.brivelia.dev.common.logging;

public interface AutoFitView {
	public boolean getEnabledAutoFit();
}
