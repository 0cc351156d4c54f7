/*
 * Creates instances by reflectively calling a static method with the requested class and a stored
 * integer constructor id, after rejecting any class that the instantiation check reports as
 * non-instantiable.
 */
package com.google.gson.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConstructorIdObjectAllocator extends ObjectAllocator
{
	public final Method method;
	public final int constructorId;
	
	public ConstructorIdObjectAllocator(final int constructorId, final Method method) {
		this.method = method;
		this.constructorId = constructorId;
	}
	
	@Override
	public final Object allocate(final Class clazz) throws IllegalAccessException, InvocationTargetException {
		// throw exception if class is non-instantiable
		String msg = reflection.InstantiationChecks.nonInstantiableReason(clazz);
		if(msg != null) {
			throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + msg);
		}
		
		// The id is boxed into the argument array; ObjectAllocator looks it up for Object.class
		// and pairs it with ObjectStreamClass.newInstance(Class, int), which is static, hence the
		// null receiver.
		final Object[] args = { clazz, constructorId };
		final Object result = method.invoke(null, args);
		return result;
	}
}
