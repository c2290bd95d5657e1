/*
 * Lets a removable view delete entries by index from the owning registry's secondary list, locking
 * that list during each removal.
 */
package cn.gardario.proguard;

import java.util.Collection;

class SecondaryListRemoveView extends RemovableCollectionView {
	final ListRegistry owner;

	SecondaryListRemoveView(ListRegistry registry, Collection collection) {
		super(collection);
		owner = registry;
	}

	@Override
	protected void removeAt(int index) {
		synchronized (owner.secondaryList) {
			owner.secondaryList.remove(index);
			return;
		}
	}
}
