/*
 * Callback that receives a page view and a float value used to transform that page.
 */
package com.brivelia.sport.widget;

import android.view.View;

public interface PageTransformer
{

	public abstract void transformPage(View view, float f);
}
