/*
 * Holds one saved location as an immutable value: an id, an address text, and latitude and
 * longitude. It is Parcelable, so it can travel in a Parcel, for example as an Intent extra.
 * writeToParcel and CREATOR must keep the same field order (int, string, double, double), or a
 * read returns shifted values.
 */
package app.history.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class History implements Parcelable {
    public static final Parcelable.Creator<History> CREATOR = new Parcelable.Creator<History>() {
        @Override
        public History createFromParcel(Parcel parcel) {
            // Reads the fields in the order writeToParcel writes them; Java evaluates the
            // arguments left to right, so the first readDouble is the latitude.
            return new History(parcel.readInt(), parcel.readString(), parcel.readDouble(), parcel.readDouble());
        }

        @Override
        public History[] newArray(int size) {
            return new History[size];
        }
    };

    public final int id;
    public final String address;
    public final double latitude;
    public final double longitude;

    public History(int id, String address, double latitude, double longitude) {
        this.id = id;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof History)) {
            return false;
        }
        History other = (History) o;
        if (id != other.id) {
            return false;
        }
        // Two null addresses count as equal; a null and a non-null address never do.
        if (address == null ? other.address != null : !address.equals(other.address)) {
            return false;
        }
        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // keeps equals consistent with Double.hashCode.
        if (Double.compare(latitude, other.latitude) != 0) {
            return false;
        }
        if (Double.compare(longitude, other.longitude) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in the fields one at a time, multiplying by 31 at each step, and int overflow
        // simply wraps. Example: id 1, null address and both coordinates 0.0 give 31, then 961,
        // then 29791, and 29791 is returned.
        int result = id * 31;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        result = (Double.hashCode(latitude) + result) * 31;
        return Double.hashCode(longitude) + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("History(id=").append(id).append(", address=").append(address)
                .append(", latitude=").append(latitude).append(", longitude=").append(longitude).append(')')
                .toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(address);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
    }
}
