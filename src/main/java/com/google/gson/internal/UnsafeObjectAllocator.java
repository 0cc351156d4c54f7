/*
 * Creates instances by invoking the stored allocateInstance method on the stored Unsafe object,
 * after rejecting classes the instantiation check reports as non-instantiable.
 */
package com.google.gson.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UnsafeObjectAllocator extends ObjectAllocator
{
	public final Method method;
	/**
	 * Receiver for method, supplied by ObjectAllocator from the static theUnsafe field; the call
	 * below would fail without it.
	 */
	public final Object target;
	
	public UnsafeObjectAllocator(final Method method, final Object target) {
		this.method = method;
		this.target = target;
	}
	
	@Override
	public final Object allocate(final Class clazz) throws IllegalAccessException, InvocationTargetException {
		// throw exception if class is non-instantiable
		String msg = reflection.InstantiationChecks.nonInstantiableReason(clazz);
		if(msg != null) {
			throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + msg);
		}
		
		final Object[] args = { clazz };
		final Object result = method.invoke(target, args);
		return result;
	}
}
