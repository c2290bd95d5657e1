/*
 * Raw Comparator that orders ItemInfo records by ascending position; compare casts both arguments,
 * so other types throw ClassCastException.
 */
package com.brivelia.sport.widget;

import java.util.Comparator;

final class ItemInfoComparator implements Comparator{
    public int compareItemInfo(ItemInfo itemInfo, ItemInfo itemInfo2)
    {
        return itemInfo.position - itemInfo2.position;
    }

    public int compare(Object o1, Object o2)
    {
        return compareItemInfo((ItemInfo) o1, (ItemInfo) o2);
    }
}
