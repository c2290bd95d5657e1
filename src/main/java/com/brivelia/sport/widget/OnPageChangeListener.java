/*
 * Callback for page scroll progress, newly selected pages and changes of scroll state.
 */
package com.brivelia.sport.widget;

public interface OnPageChangeListener
{
    public abstract void onPageScrolled(int i, float f, int j);

    public abstract void onPageSelected(int i);

    public abstract void onPageScrollStateChanged(int i);
}
