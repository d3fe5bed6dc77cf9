/*
 * Round-trips a ParcelableEntry through a Parcel: write, rewind, read back through CREATOR, then
 * compare both fields.
 */
package parcel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableEntryTest {

	@Test
	public void bothStringsComeBackInPlace() {
		Parcel parcel = Parcel.obtain();
		new ParcelableEntry("Icy-MetaData", "1").writeToParcel(parcel, 0);
		// The rewind is required, since reading from the end of the written data would find
		// nothing.
		parcel.setDataPosition(0);
		ParcelableEntry entry = ParcelableEntry.CREATOR.createFromParcel(parcel);
		assertEquals("Icy-MetaData", entry.name);
		assertEquals("1", entry.value);
	}
}
