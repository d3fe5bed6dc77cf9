/*
 * Gives a text view the line height of its text appearance when the theme flag
 * textAppearanceLineHeightEnabled resolves to true, which is also its default. The constructor
 * checks the view's own attributes first, and only when neither line-height attribute yields a
 * dimension does it look up android:textAppearance and pass it to applyLineHeightStyle.
 * setTextAppearance calls that same method, so a later appearance change also brings its line
 * height. Both paths use resolveFirstDimension to pick the first usable pixel size.
 */
package app.text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ellarix.wilsoft1.R;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class LineHeightTextView extends AppCompatTextView {

	public LineHeightTextView(Context context, AttributeSet attrs) {
		// The context is wrapped with the material theme overlay before it reaches super, so the
		// next line takes back the wrapped context and every theme lookup below goes through it.
		super(MaterialThemeOverlay.wrap(context, attrs, android.R.attr.textViewStyle, 0), attrs, android.R.attr.textViewStyle);
		context = getContext();
		int n = 0;
		if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			Resources.Theme theme = context.getTheme();
			TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView,
							android.R.attr.textViewStyle, 0);
			// android:lineHeight then lineHeight are tried; any dimension found means the view sets its
			// own line height, so n becomes a flag.
			n = resolveFirstDimension(context, obtainStyledAttributes, R.styleable.MaterialTextView_android_lineHeight,
							R.styleable.MaterialTextView_lineHeight);
			obtainStyledAttributes.recycle();
			// Turns the pixel size into a flag. For example, a 20px line height gives 1 and skips
			// the appearance lookup, while -1 (nothing found) gives 0.
			if (n != -1) {
				n = 1;
			}
			else {
				n = 0;
			}
			// Sin altura de línea propia: tomarla de la apariencia de texto
			if (n == 0) {
				obtainStyledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.MaterialTextView,
								android.R.attr.textViewStyle, 0);
				// -1 means no text appearance is set.
				n = obtainStyledAttributes.getResourceId(R.styleable.MaterialTextView_android_textAppearance, -1);
				obtainStyledAttributes.recycle();
				if (n != -1) {
					// The same theme that resolved the view attributes resolves the appearance
					// style.
					applyLineHeightStyle(n, theme);
				}
			}
		}
	}

	public final void applyLineHeightStyle(int n, Resources.Theme theme) {
		TypedArray obtainStyledAttributes = theme.obtainStyledAttributes(n,
						R.styleable.MaterialTextAppearance);
		n = resolveFirstDimension(this.getContext(), obtainStyledAttributes,
						R.styleable.MaterialTextAppearance_android_lineHeight, R.styleable.MaterialTextAppearance_lineHeight);
		obtainStyledAttributes.recycle();
		// A negative value means neither attribute resolved, so the line height the view already
		// has is kept, while 0 or more is applied as pixels.
		if (n >= 0) {
			this.setLineHeight(n);
		}

	}

	/**
	 * Returns the first pixel size found, or -1; a TypedValue.TYPE_ATTRIBUTE value is a theme
	 * reference resolved through the context's theme.
	 */
	public static int resolveFirstDimension(Context context, TypedArray typedArray,
					int ... indices) {
		int size = -1;
		// The loop stops once size is 0 or more, so with (android:lineHeight, lineHeight) the
		// second index is read only when the first gives -1.
		for (int i = 0; i < indices.length && size < 0; ++i) {
			final int index = indices[i];
			final TypedValue typedValue = new TypedValue();
			// An absent attribute makes getValue return false, and getDimensionPixelSize then
			// returns the -1 default, so the loop goes on to the next index.
			if (!typedArray.getValue(index, typedValue) || typedValue.type != TypedValue.TYPE_ATTRIBUTE) {
				size = typedArray.getDimensionPixelSize(index, -1);
			}
			else {
				// For a theme reference, typedValue.data is the referenced attribute id, which is
				// resolved in a one-element array and read back at index 0.
				final TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(
								new int[] {typedValue.data});
				size = obtainStyledAttributes.getDimensionPixelSize(0, -1);
				obtainStyledAttributes.recycle();
			}
		}
		return size;
	}

	@Override
	public final void setTextAppearance(Context context, int resId) {
		// Super runs first so the appearance's other attributes are applied, and the line height
		// is then laid on top, with the flag resolved from the passed-in context.
		super.setTextAppearance(context, resId);
		if (MaterialAttributes.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
			this.applyLineHeightStyle(resId, context.getTheme());
		}
	}
}
