/*
 * Checks DismissAnimator against SwipeDismissBehavior. For each swipe direction and layout
 * direction, it must dismiss a 100px-wide view by moving it one width toward the swipe, making it
 * fully transparent and calling the behavior's dismiss listener. A behavior that refuses the view
 * gets false back, and the view is left untouched.
 */
package com.google.android.material.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DismissAnimatorTest {

	private static View view(boolean rtl) {
		View view = new View(RuntimeEnvironment.getApplication());
		view.setLayoutDirection(rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
		// Laid out at 100 by 40, so one width is 100 px and the left edge starts at 0.
		view.layout(0, 0, 100, 40);
		return view;
	}

	@Test
	public void movesTheViewOneWidthTowardTheSwipeAndHidesIt() {
		// Per swipe direction (start to end, end to start, any): the sign for LTR, then RTL.
		int[][] signs = {{1, -1}, {-1, 1}, {1, 1}};
		for (int direction = 0; direction < 3; direction++) {
			for (int rtl = 0; rtl < 2; rtl++) {
				SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
				behavior.setSwipeDirection(direction);
				View view = view(rtl == 1);
				List<View> dismissed = new ArrayList<>();
				behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
					@Override
					public void onDismiss(View view) {
						dismissed.add(view);
					}

					@Override
					public void onDragStateChanged(int state) {
					}
				});
				assertTrue(new DismissAnimator(behavior).dismiss(view));
				assertEquals(List.of(view), dismissed);
				// E.g. direction 0, start to end, in RTL has sign -1, so the left edge ends at
				// -100.
				assertEquals(signs[direction][rtl] * 100, view.getLeft());
				assertEquals(0f, view.getAlpha(), 0f);
			}
		}
	}

	@Test
	public void leavesARefusedViewAlone() {
		// Refusing in canSwipeDismissView makes dismiss return false without moving or fading the
		// view.
		SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<View>() {
			@Override
			public boolean canSwipeDismissView(View view) {
				return false;
			}
		};
		View view = view(false);
		assertFalse(new DismissAnimator(behavior).dismiss(view));
		assertEquals(0, view.getLeft());
		assertEquals(1f, view.getAlpha(), 0f);
	}
}
