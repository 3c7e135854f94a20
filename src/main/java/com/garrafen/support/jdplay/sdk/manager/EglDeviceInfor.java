/*
 * Holds the identity, version and state fields of one device and carries them across Android
 * Parcels. write and readFromParcel must handle the same fields in the same order with the same
 * types; id is not parcelled, so it is 0 on the receiving side. equals and hashCode depend only on
 * deviceId, so two objects with the same deviceId but different names or versions count as one
 * device in sets and maps.
 */
package com.garrafen.support.jdplay.sdk.manager;

import android.os.Parcel;
import android.os.Parcelable;

public class EglDeviceInfor implements Parcelable {
	private static final String TAG = "EglDeviceInfo";
	public int id;
	public int mType;
	public int mPositionAtDevice;
	public String deviceId;
	public String mNickName;
	public String mId;
	public String mName;
	public String softwareVersion;
	public String hardwareVersion;
	public String bindKeyNum;
	public String eglPlayVersion;
	public String qrCode;
	/**
	 * New instances start with online set to 1; the value is parcelled as a plain int.
	 */
	public int online = 1;
	public String mac;
	public String wxDeviceID;
	public String deviceToken;
	public int volume;
	/**
	 * Parcelled as the int 1 or 0.
	 */
	public boolean hasUpdate = false;
	public UpdateBean updateBean;

	/**
	 * Integer codes 0 to 4 for kinds of device; nothing in this class checks mType against them.
	 */
	public static class DEVICE_TYPE {

		public static final int DEVICE_TYPE_UNKOWN = 0;

		public static final int DEVICE_TYPE_COMET = 1;

		public static final int DEVICE_TYPE_DLNA = 2;

		public static final int DEVICE_TYPE_AIRPLAY = 3;
		/**
		 * 本地设备
		 */
		public static final int DEVICE_TYPE_LOCAL = 4;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Parcelable lookup entry: createFromParcel delegates to the package-private constructor,
	 * which reads every field in write order.
	 */
	public static final Creator<EglDeviceInfor> CREATOR = new Creator<EglDeviceInfor>() {

		@Override
		public final EglDeviceInfor createFromParcel(Parcel in) {
			return new EglDeviceInfor(in);
		}

		@Override
		public final EglDeviceInfor[] newArray(int size) {
			return new EglDeviceInfor[size];
		}
	};

	EglDeviceInfor(Parcel in) {
		readFromParcel(in);
	}

	public EglDeviceInfor() {
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Delegates to the public write, so other code can emit the same layout directly.
		write(dest, flags);
	}

	/**
	 * This order is the parcel layout: two ints, nine strings, an int, three strings, two ints,
	 * then a Parcelable. A field added here must be read at the same position in readFromParcel,
	 * or every later field is read shifted.
	 */
	public void write(Parcel dest, int flags) {
		dest.writeInt(mType);

		dest.writeInt(mPositionAtDevice);
		dest.writeString(mId);
		dest.writeString(mName);
		dest.writeString(mNickName);
		dest.writeString(deviceId);
		dest.writeString(softwareVersion);
		dest.writeString(hardwareVersion);
		dest.writeString(bindKeyNum);
		dest.writeString(eglPlayVersion);
		dest.writeString(qrCode);
		dest.writeInt(online);
		dest.writeString(mac);
		dest.writeString(wxDeviceID);
		dest.writeString(deviceToken);
		dest.writeInt(volume);
		dest.writeInt(hasUpdate ? 1 : 0);
		// A null updateBean is written as a null marker and reads back as null.
		dest.writeParcelable(updateBean, flags);
	}

	public void readFromParcel(Parcel in) {

		mType = in.readInt();
		mPositionAtDevice = in.readInt();
		mId = in.readString();
		mName = in.readString();
		mNickName = in.readString();
		deviceId = in.readString();
		softwareVersion = in.readString();
		hardwareVersion = in.readString();
		bindKeyNum = in.readString();
		eglPlayVersion = in.readString();
		qrCode = in.readString();
		online = in.readInt();
		mac = in.readString();
		wxDeviceID = in.readString();
		deviceToken = in.readString();
		volume = in.readInt();
		// Any stored value other than 1 reads back as false.
		hasUpdate = in.readInt() == 1;
		// UpdateBean's class loader is used to find the class whose CREATOR rebuilds the nested
		// object.
		updateBean = in.readParcelable(UpdateBean.class.getClassLoader());

	}

	@Override
	public String toString() {
		// Shows only the name, mId and the two versions; deviceId, which decides equality, is not
		// shown.
		return "mName:" + mName + "---mId:" + mId + "---softwareVersion:" + softwareVersion + "---hardwareVersion:" + hardwareVersion;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof EglDeviceInfor)) {
			return false;
		}
		EglDeviceInfor other = (EglDeviceInfor) obj;
		// Only deviceId is compared, so every other field is ignored.
		boolean t = other.deviceId.equals(this.deviceId);
		if (t) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Based on deviceId alone, the same field that equals compares.
		return deviceId.hashCode();
	}

}
