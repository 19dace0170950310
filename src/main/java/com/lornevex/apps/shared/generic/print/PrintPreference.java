/*
 * Holds the print settings (whether printing is on, the chosen printer and a template name) as a
 * Parcelable. Equality and hashing depend only on which PrinterModel object is selected.
 */
package com.lornevex.apps.shared.generic.print;

import android.os.Parcel;
import android.os.Parcelable;

public class PrintPreference implements Parcelable {

	private boolean enabled;
	private PrinterModel selectedPrinter;
	private String templateName;

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public PrinterModel getSelectedPrinter() {
		return selectedPrinter;
	}

	public void setSelectedPrinter(PrinterModel selectedPrinter) {
		this.selectedPrinter = selectedPrinter;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	/**
	 * Two preferences are equal when they point to the same PrinterModel instance, or both have
	 * none. The enabled flag and template name are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj instanceof PrintPreference) {
			final PrintPreference obj1 = (PrintPreference) obj;
			if (getSelectedPrinter() == obj1.getSelectedPrinter())
				return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the identity hash to match the reference comparison in equals; a null printer
		// hashes to 0.
		return System.identityHashCode(getSelectedPrinter());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Must be written in the same order the Parcel constructor reads.
		dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
		dest.writeParcelable(this.selectedPrinter, flags);
		dest.writeString(this.templateName);
	}

	public PrintPreference() {
	}

	/**
	 * Any non-zero byte reads back as enabled. The nested printer is unpacked with PrinterModel's
	 * class loader.
	 */
	protected PrintPreference(Parcel in) {
		this.enabled = in.readByte() != 0;
		this.selectedPrinter = in.readParcelable(PrinterModel.class.getClassLoader());
		this.templateName = in.readString();
	}

	public static final Parcelable.Creator<PrintPreference> CREATOR = new Parcelable.Creator<PrintPreference>() {
		@Override
		public PrintPreference createFromParcel(Parcel source) {
			return new PrintPreference(source);
		}

		@Override
		public PrintPreference[] newArray(int size) {
			return new PrintPreference[size];
		}
	};

}
