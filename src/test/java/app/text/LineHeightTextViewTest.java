/*
 * Checks where LineHeightTextView takes its line height from. It can come from its text
 * appearance, given as an XML attribute or set later through setTextAppearance, or from a theme
 * attribute that the appearance refers to. Its own lineHeight attribute overrides the appearance.
 * A theme that disables the feature must not yield the appearance's 200px.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.ContextThemeWrapper;

import com.ellarix.wilsoft1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LineHeightTextViewTest {

	// Material's test styles give a line height of 200px, directly or through the theme.
	private static int lineHeight(int theme, String appearance, String own) {
		Robolectric.AttributeSetBuilder attrs = Robolectric.buildAttributeSet()
						.addAttribute(android.R.attr.textAppearance, "@style/" + appearance);
		if (own != null) {
			attrs.addAttribute(R.attr.lineHeight, own);
		}
		// The ContextThemeWrapper lets theme attributes resolve, which the style pointing at a
		// theme attribute instead of a pixel value needs.
		return new LineHeightTextView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme),
						attrs.build()).getLineHeight();
	}

	@Test
	public void takesTheLineHeightOfItsTextAppearance() {
		assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, "TestStyleWithLineHeight", null));
		assertEquals(200, lineHeight(R.style.TestThemeWithLineHeight, "TestStyleWithThemeLineHeightAttribute", null));
		LineHeightTextView view = new LineHeightTextView(RuntimeEnvironment.getApplication(), null);
		view.setTextAppearance(view.getContext(), R.style.TestStyleWithLineHeight);
		assertEquals(200, view.getLineHeight());
	}

	@Test
	public void itsOwnLineHeightWinsAndDisabledAppliesNone() {
		assertEquals(150, lineHeight(R.style.TestThemeWithLineHeight, "TestStyleWithLineHeight", "150px"));
		// Only asserts that the value is not 200, not what it is instead.
		assertNotEquals(200, lineHeight(R.style.TestThemeWithLineHeightDisabled, "TestStyleWithLineHeight", null));
	}
}
