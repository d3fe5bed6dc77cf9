/*
 * Makes a string name/value entry Parcelable: CREATOR rebuilds an entry by passing the Parcel to
 * the superclass constructor, and the two-string constructor builds one directly.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import entries.StringPairEntry;

public final class ParcelableEntry extends StringPairEntry {

	public static final Parcelable.Creator<ParcelableEntry> CREATOR = new Parcelable.Creator<ParcelableEntry>() {
		@Override
		public final ParcelableEntry createFromParcel(Parcel parcel) {
			return new ParcelableEntry(parcel);
		}

		@Override
		public final ParcelableEntry[] newArray(int n) {
			// Gives an array of n null slots for the platform to fill.
			return new ParcelableEntry[n];
		}
	};

	public ParcelableEntry(Parcel from) {
		super(from);
	}

	public ParcelableEntry(String headerName, String headerValue) {
		super(headerName, headerValue);
	}
}
