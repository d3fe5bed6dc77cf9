package views;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class ViewSupport {

	public static final WeakHashMap<View, ViewRecord> viewRecords = new WeakHashMap<>();

	public static void offsetHorizontally(View view, int offset) {
		ViewCompat.offsetLeftAndRight(view, offset);
	}

	public static final class LayoutHelper {

		/**
		 * View.LAYOUT_DIRECTION_LTR (0) or View.LAYOUT_DIRECTION_RTL (1).
		 */
		public static int getLayoutDirection(View view) {
			return ViewCompat.getLayoutDirection(view);
		}
	}
}
