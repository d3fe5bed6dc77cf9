/*
 * The Parcel constructor must read the strings in the order writeToParcel writes them; swapping
 * either side swaps name and value without any error.
 */
package entries;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A name and a value, which a Parcel carries in that order.
 */
public class StringPairEntry implements Parcelable {

	public final String name;
	public final String value;

	public StringPairEntry(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public StringPairEntry(Parcel from) {
		// A null written by writeString reads back as null.
		this(from.readString(), from.readString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(value);
	}
}
