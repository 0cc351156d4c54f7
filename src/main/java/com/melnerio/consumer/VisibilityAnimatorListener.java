/*
 * Hides a view when an animation ends, choosing the view by action: with 0, the target is cast to
 * MapHelper and set INVISIBLE; with any other value, it is cast to MainLocationListener and its
 * activity's layer button is set GONE. The target's type must match the action, or the cast fails.
 */
package com.melnerio.consumer;

import android.animation.Animator;
import android.view.View;

import com.melnerio.consumer.activity.MainLocationListener;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener
{
	public final int action;
	public final Object target;

	public VisibilityAnimatorListener(Object target, int action)
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public void onAnimationStart(Animator animation)
	{

	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		switch (action) {
			case 0:
				((MapHelper) target).setVisibility(View.INVISIBLE);
				break;
			default:
				((MainLocationListener) target).activity.layerButton.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{

	}
}
