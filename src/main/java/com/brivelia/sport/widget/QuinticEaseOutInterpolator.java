/*
 * Quintic ease-out curve 1 + (t-1)^5: 0 maps to 0 and 1 maps to 1, while 0.5 gives 0.96875.
 */
package com.brivelia.sport.widget;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator
{
    public float getInterpolation(float paramFloat)
    {
      float f = paramFloat - 1.0F;
      return 1.0F + f * (f * f * f * f);
    }
}
