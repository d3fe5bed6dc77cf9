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
		SwipeDismissBehavior behavior = this.behavior;
		// Views the behavior refuses are left untouched, and false tells the caller nothing was
		// dismissed.
		if (behavior.canSwipeDismissView(child)) {
			// Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
			boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
			int direction = behavior.swipeDirection;
			// Desplazar hacia la izquierda cuando la dirección apunta al inicio de la vista
			int deltaX = (direction == 0 && isRtl) || (direction == 1 && !isRtl) ? -1 : 1;
			int width = child.getWidth();
			// Shifts the view by one full width toward the chosen side, then makes it fully
			// transparent.
			ViewCompat.offsetLeftAndRight(child, deltaX * width);
			child.setAlpha(0.0f);
			return true;
		}
		return false;
	}
}
