package attributes;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

public final class AttributeResolver {

	public static boolean resolveBoolean(Context context, int attr, boolean fallback) {
		return MaterialAttributes.resolveBoolean(context, attr, fallback);
	}
}
