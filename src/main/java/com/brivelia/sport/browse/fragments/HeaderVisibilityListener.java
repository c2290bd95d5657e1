/*
 * Callback that receives a shown flag when visibility changes; MessageCancelListener acts only
 * when the flag is false.
 */
package com.brivelia.sport.browse.fragments;

interface HeaderVisibilityListener {
   void onVisibilityChanged(boolean paramBoolean);
}
