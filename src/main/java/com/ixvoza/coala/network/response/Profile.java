/*
 * Carries a user's profile between screens as a Parcelable: writeToParcel flattens the fields, the
 * Parcel constructor rebuilds them, and CREATOR is the entry point Android uses to unparcel.
 */
package com.ixvoza.coala.network.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user's profile as the server sends it; field names mirror the JSON keys. edd is the due date
 * ("yyyy-MM-dd"); births, nob, noa and sync are numbers, kept as ints in HashStorage.
 */
public class Profile implements Parcelable {

    public String phone;
    public String mobile;
    public String email;
    public String province;
    public String city;
    public String hospital;
    public String sin;
    public String edd;
    public String chd;
    public String hsp;
    public int births;
    public int nob;
    public int noa;
    public int sync;

    public Profile() {
    }

    /**
     * Reads must follow writeToParcel exactly, with ten strings and then births, nob, noa and
     * sync; a field added on one side and not the other shifts every later value.
     */
    protected Profile(Parcel in) {
        phone = in.readString();
        mobile = in.readString();
        email = in.readString();
        province = in.readString();
        city = in.readString();
        hospital = in.readString();
        sin = in.readString();
        edd = in.readString();
        chd = in.readString();
        hsp = in.readString();
        births = in.readInt();
        nob = in.readInt();
        noa = in.readInt();
        sync = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(hospital);
        dest.writeString(sin);
        dest.writeString(edd);
        dest.writeString(chd);
        dest.writeString(hsp);
        dest.writeInt(births);
        dest.writeInt(nob);
        dest.writeInt(noa);
        dest.writeInt(sync);
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR, so it must keep that name.
     */
    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            // Returns an array of nulls of the requested length, as the Creator contract requires.
            return new Profile[size];
        }
    };
}
