/*
 * Dismisses a view for a SwipeDismissBehavior. When the behavior allows the swipe, the view is
 * shifted one full width in the swipe direction, made fully transparent, and reported to the
 * behavior's listener.
 */
package com.google.android.material.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

import actions.ViewAction;

public final class DismissAnimator implements ViewAction {

	public final SwipeDismissBehavior behavior;

	public DismissAnimator(SwipeDismissBehavior behavior) {
		this.behavior = behavior;
	}

	@Override
	public final boolean dismiss(View child) {
		if (behavior.canSwipeDismissView(child)) {
			boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
			int direction = behavior.swipeDirection;
			// Desplazar hacia la izquierda cuando la dirección apunta al inicio de la vista
			int deltaX = (direction == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl)
							|| (direction == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl) ? -1 : 1;
			int width = child.getWidth();
			// For example, a 300px-wide view with END_TO_START in left-to-right layout gets deltaX
			// -1 and is moved 300px to the left.
			ViewCompat.offsetLeftAndRight(child, deltaX * width);
			child.setAlpha(0.0f);
			if (behavior.listener != null) {
				behavior.listener.onDismiss(child);
			}
			// true tells the caller the view was dismissed, while false means the behavior refused
			// it and nothing changed.
			return true;
		}
		return false;
	}
}
