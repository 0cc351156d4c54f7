/*
 * Picks, once when the class loads, a way to create objects without calling their constructors,
 * and publishes it as the shared instance. Three reflective strategies are tried in fixed order:
 * Unsafe.allocateInstance, then ObjectStreamClass.newInstance with a constructor id, then
 * ObjectInputStream.newInstance. Each later one is reached only when the one before throws, and if
 * all three fail the fallback allocator is used. Callers just call allocate on the instance.
 */
package com.google.gson.internal;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ObjectAllocator
{
	/**
	 * Set exactly once by the static initializer, and never null, because every branch assigns
	 * newInstance.
	 */
	public static final ObjectAllocator instance;
	
	public abstract Object allocate(final Class clazz) throws IllegalAccessException, InvocationTargetException;
	
	/*
	 * try each allocation strategy in turn; fall back to FallbackObjectAllocator if all of them fail
	 */
	static {
		ObjectAllocator newInstance;
		
		try {
			// try Unsafe allocator
			Class<?> unsafe = Class.forName("sun.misc.Unsafe");
			Field field = unsafe.getDeclaredField("theUnsafe");
			field.setAccessible(true);
			// theUnsafe is a static field, so get takes null; the object it returns becomes the
			// receiver for allocateInstance.
			Object obj = field.get(null);
			Method method = unsafe.getMethod("allocateInstance", Class.class);
			newInstance = new UnsafeObjectAllocator(method, obj);
		}
		catch(Exception firstException) {
			try {
				// try ObjectStreamClass allocator
				Method method = ObjectStreamClass.class.getDeclaredMethod("getConstructorId", Class.class);
				method.setAccessible(true);
				// The id is fetched for Object.class and then passed, unchanged, with every class
				// given to allocate.
				int constructorId = (Integer)method.invoke(null, Object.class);
				method = ObjectStreamClass.class.getDeclaredMethod("newInstance", Class.class, int.class);
				method.setAccessible(true);
				newInstance = new ConstructorIdObjectAllocator(constructorId, method);
			}
			catch(Exception secondException) {
				try {
					// try ObjectInputStream allocator
					Method method = ObjectInputStream.class.getDeclaredMethod("newInstance", Class.class, Class.class);
					method.setAccessible(true);
					newInstance = new ObjectInputStreamAllocator(method);
				}
				catch(Exception thirdException) {
					// all else has failed: use the fallback allocator
					newInstance = new FallbackObjectAllocator();
				}
			}
		}
		
		instance = newInstance;
	}
}
