/*
 * Permission-result callback that, on a grant, only reads DeviceActivityManager's shared logger
 * into a local and otherwise has no effect.
 */
package com.melnerio.consumer.utils;

import com.melnerio.consumer.permission.Rationale;

import logging.Logger;

class DeviceActivityManager$1 extends Rationale.OnPermissionResult
{
public DeviceActivityManager$1()
{
	super();
	// Always throws a NullPointerException
	throw null;
}

@Override
public final void onPermissionResult(boolean isGranted)
{
	if (isGranted)
	{
		Logger logger = DeviceActivityManager.logger;
	}
}
}
