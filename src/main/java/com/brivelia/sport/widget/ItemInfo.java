/*
 * Mutable record for one page: its adapter object, position, scrolling flag, size factor and
 * offsets.
 */
package com.brivelia.sport.widget;

class ItemInfo {
    Object object;
    int position;
    boolean scrolling;
    float widthFactor;
    float offset;
    float extraOffset;
}
