/*
 * Callback that receives both the old and the new PagerAdapter when the adapter changes.
 */
package com.brivelia.sport.widget;

interface AdapterChangeListener
{
    public abstract void onAdapterChanged(PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
