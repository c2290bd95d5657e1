/*
 * Lets a removable view delete entries by index from the owning registry's primary list, locking
 * that list during each removal.
 */
package cn.gardario.proguard;

import java.util.Collection;

class ListRemoveView extends RemovableCollectionView {
	final ListRegistry owner;

	ListRemoveView(ListRegistry registry, Collection collection) {
		super(collection);
		owner = registry;
	}

	@Override
	protected void removeAt(int index) {
		synchronized (owner.primaryList) {
			owner.primaryList.remove(index);
			return;
		}
	}
}
