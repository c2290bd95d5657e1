package com.brivelia.player.view.HList;

import java.lang.reflect.Field;

/**
 * Reads framework fields that have no accessor.
 */
class ReflectUtil {

	/**
	 * The int field name declared by cls, read from target; 0 when it cannot be read.
	 */
	static int getIntField(Object target, Class cls, String name) {
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			return field.getInt(target);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
}
