package cn.gardario.proguard;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the registry of the outside library these remnants came from: it keeps a primary
 * and a secondary list, each guarded by its own lock.
 */
class ListRegistry {
	final List primaryList = new ArrayList();
	final List secondaryList = new ArrayList();
}
