package cn.gardario.proguard;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Stands in for a collection view of the outside library these remnants came from: a snapshot of
 * a list whose iterator removes through removeAt, so the owner's list changes with it.
 */
abstract class RemovableCollectionView extends AbstractCollection {
	private final ArrayList items;

	RemovableCollectionView(Collection collection) {
		items = new ArrayList(collection);
	}

	protected abstract void removeAt(int index);

	@Override
	public int size() {
		return items.size();
	}

	@Override
	public Iterator iterator() {
		return new Iterator() {
			int next = 0;

			public boolean hasNext() {
				return next < items.size();
			}

			public Object next() {
				return items.get(next++);
			}

			public void remove() {
				if (next == 0)
					throw new IllegalStateException();
				items.remove(--next);
				removeAt(next);
			}
		};
	}
}
