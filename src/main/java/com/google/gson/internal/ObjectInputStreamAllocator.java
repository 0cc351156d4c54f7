/*
 * Creates instances by reflectively calling a static (Class, Class) method with the requested
 * class and Object.class, after rejecting classes that the instantiation check reports as
 * non-instantiable.
 */
package com.google.gson.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputStreamAllocator extends ObjectAllocator
{
	public final Method method;
	
	public ObjectInputStreamAllocator(final Method method) {
		this.method = method;
	}
	
	@Override
	public final Object allocate(final Class clazz) throws IllegalAccessException, InvocationTargetException {
		// throw exception if class is non-instantiable
		String msg = reflection.InstantiationChecks.nonInstantiableReason(clazz);
		if(msg != null) {
			throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + msg);
		}
		
		// Object.class fills the second Class parameter of the signature ObjectAllocator looks up
		// on ObjectInputStream.
		final Object[] args = { clazz, Object.class };
		final Object result = method.invoke(null, args);
		return result;
	}
}
