package styles;

import com.ellarix.wilsoft1.R;

public final class Styleables {

	/**
	 * android:textAppearance, android:lineHeight, lineHeight.
	 */
	public static final int[] textViewAttrs = R.styleable.MaterialTextView;
	/**
	 * android:letterSpacing, android:lineHeight, lineHeight.
	 */
	public static final int[] textAppearanceAttrs = R.styleable.MaterialTextAppearance;
}
