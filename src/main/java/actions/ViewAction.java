/*
 * Declares one operation that dismisses a child view and reports a boolean outcome.
 */
package actions;

import android.view.View;

public interface ViewAction {

	boolean dismiss(View child);
}
