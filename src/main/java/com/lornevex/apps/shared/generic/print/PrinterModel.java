/*
 * Holds one printer's settings as mutable fields and converts them to and from an Android Parcel;
 * the reading constructor and writeToParcel walk the same field sequence. Enums travel as their
 * constant names, booleans as single bytes and everything else as ints or strings.
 * getEstimatedPrintDelay derives a timing from bufferSize, the column count of printerWidth and
 * printerSpeed. isChecked is transient and is never parcelled, so any copy made through a parcel
 * starts with it false.
 */
package com.lornevex.apps.shared.generic.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A configured printer (the default receipt printer or a KOT printer): how it is reached, paper
 * width, buffer size and timing, and what to print. Stored in the print setup table, kept in the
 * print preference as JSON, shared as JSON and passed as a Parcelable.
 */
public class PrinterModel implements Parcelable {

    private int id;
    private int profileId;
    private String name;
    private String printerName;
    private PrinterType printerType;
    /**
     * Defaults to three-inch paper (48 columns) only for models built with the no-argument
     * constructor; the parcel constructor overwrites it, and a width written as null reads back as
     * null.
     */
    private PrinterWidth printerWidth = PrinterWidth.THREE_INCH;
    private String address;
    private String printerIp;
    private String printerPort;
    /**
     * Default of 1024 bytes; it sets the line count in getEstimatedPrintDelay.
     */
    private int bufferSize = 1024;
    /**
     * Stored as given and not used by getEstimatedPrintDelay, so this value and the estimate are
     * separate numbers.
     */
    private int printDelay;
    /**
     * Read as millimetres fed per second by getEstimatedPrintDelay; 0 or less makes that estimate
     * 0.
     */
    private int printerSpeed;
    private boolean enabled;
    private boolean sendWakeup;
    private boolean arabic;
    private boolean rateWithoutTax;
    private boolean defaultPrinter;
    private boolean kotPrinter;
    private boolean supervisorPrinter;
    private boolean autoPaperCutter;
    private boolean enableHeader;
    private boolean showSalesRep;
    private boolean enableBarcodePrint;
    private String image;
    private String categoryId;
    /**
     * Transient and left out of writeToParcel, so a copy rebuilt from a parcel always starts
     * unchecked.
     */
    private transient boolean isChecked;

    public PrinterModel() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected PrinterModel(Parcel in) {
        // Each read must match writeToParcel in position and type; adding a field in one place and
        // not the other shifts every later value.
        id = in.readInt();
        profileId = in.readInt();
        name = in.readString();
        printerName = in.readString();
        String printerTypeName = in.readString();
        // A null name stays null, but a name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        printerType = printerTypeName != null ? PrinterType.valueOf(printerTypeName) : null;
        String printerWidthName = in.readString();
        // Unlike the field default, a null here leaves printerWidth null, and
        // getEstimatedPrintDelay then returns 0.
        printerWidth = printerWidthName != null ? PrinterWidth.valueOf(printerWidthName) : null;
        address = in.readString();
        printerIp = in.readString();
        printerPort = in.readString();
        bufferSize = in.readInt();
        printDelay = in.readInt();
        printerSpeed = in.readInt();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        enabled = in.readByte() != 0;
        sendWakeup = in.readByte() != 0;
        arabic = in.readByte() != 0;
        rateWithoutTax = in.readByte() != 0;
        defaultPrinter = in.readByte() != 0;
        kotPrinter = in.readByte() != 0;
        supervisorPrinter = in.readByte() != 0;
        autoPaperCutter = in.readByte() != 0;
        enableHeader = in.readByte() != 0;
        showSalesRep = in.readByte() != 0;
        enableBarcodePrint = in.readByte() != 0;
        image = in.readString();
        categoryId = in.readString();
    }

    /**
     * Android rebuilds instances through this CREATOR when unparcelling; newArray only allocates
     * an empty array of the requested size.
     */
    public static final Creator<PrinterModel> CREATOR = new Creator<PrinterModel>() {
        @Override
        public PrinterModel createFromParcel(Parcel in) {
            return new PrinterModel(in);
        }

        @Override
        public PrinterModel[] newArray(int size) {
            return new PrinterModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; the string fields may be null
        // because Parcel.writeString accepts null.
        dest.writeInt(id);
        dest.writeInt(profileId);
        dest.writeString(name);
        dest.writeString(printerName);
        // Written by name rather than ordinal, so reordering the constants does no harm but
        // renaming one breaks reading parcels written with the old name.
        dest.writeString(printerType != null ? printerType.name() : null);
        dest.writeString(printerWidth != null ? printerWidth.name() : null);
        dest.writeString(address);
        dest.writeString(printerIp);
        dest.writeString(printerPort);
        dest.writeInt(bufferSize);
        dest.writeInt(printDelay);
        dest.writeInt(printerSpeed);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (sendWakeup ? 1 : 0));
        dest.writeByte((byte) (arabic ? 1 : 0));
        dest.writeByte((byte) (rateWithoutTax ? 1 : 0));
        dest.writeByte((byte) (defaultPrinter ? 1 : 0));
        dest.writeByte((byte) (kotPrinter ? 1 : 0));
        dest.writeByte((byte) (supervisorPrinter ? 1 : 0));
        dest.writeByte((byte) (autoPaperCutter ? 1 : 0));
        dest.writeByte((byte) (enableHeader ? 1 : 0));
        dest.writeByte((byte) (showSalesRep ? 1 : 0));
        dest.writeByte((byte) (enableBarcodePrint ? 1 : 0));
        dest.writeString(image);
        dest.writeString(categoryId);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /** Paper fed per printed line of normal text, in mm (24-dot font plus line spacing at 8 dots/mm). */
    private static final double LINE_HEIGHT_MM = 3.75;

    /**
     * Milliseconds the printer needs to print one full buffer of text: the buffer holds
     * bufferSize / columns lines, each line feeds LINE_HEIGHT_MM and the printer feeds printerSpeed
     * mm per second. For example 1024 bytes on three-inch paper (48 columns) at 70 mm/s gives 21
     * lines, 80 mm and 1143 ms. A speed of 0 (unknown) gives 0.
     */
    public int getEstimatedPrintDelay() {
        // The speed check also keeps the division below from dividing by zero.
        if (printerSpeed <= 0 || printerWidth == null)
            return 0;
        // Floating-point division keeps partial lines: two-inch paper (27 columns) with 1024 bytes
        // gives 37.93 lines, and at 90 mm/s that becomes 37.93 × 3.75 × 1000 / 90 = 1580 ms after
        // rounding.
        double lines = (double) bufferSize / printerWidth.getColumns();
        // Math.round on a double returns a long, hence the cast back to int.
        return (int) Math.round(lines * LINE_HEIGHT_MM * 1000 / printerSpeed);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public PrinterType getPrinterType() {
        return printerType;
    }

    public void setPrinterType(PrinterType printerType) {
        this.printerType = printerType;
    }

    public PrinterWidth getPrinterWidth() {
        return printerWidth;
    }

    public void setPrinterWidth(PrinterWidth printerWidth) {
        this.printerWidth = printerWidth;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrinterIp() {
        return printerIp;
    }

    public void setPrinterIp(String printerIp) {
        this.printerIp = printerIp;
    }

    public String getPrinterPort() {
        return printerPort;
    }

    public void setPrinterPort(String printerPort) {
        this.printerPort = printerPort;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public int getPrintDelay() {
        return printDelay;
    }

    public void setPrintDelay(int printDelay) {
        this.printDelay = printDelay;
    }

    public int getPrinterSpeed() {
        return printerSpeed;
    }

    public void setPrinterSpeed(int printerSpeed) {
        this.printerSpeed = printerSpeed;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSendWakeup() {
        return sendWakeup;
    }

    public void setSendWakeup(boolean sendWakeup) {
        this.sendWakeup = sendWakeup;
    }

    public boolean isArabic() {
        return arabic;
    }

    public void setArabic(boolean arabic) {
        this.arabic = arabic;
    }

    public boolean isRateWithoutTax() {
        return rateWithoutTax;
    }

    public void setRateWithoutTax(boolean rateWithoutTax) {
        this.rateWithoutTax = rateWithoutTax;
    }

    public boolean isDefaultPrinter() {
        return defaultPrinter;
    }

    public void setDefaultPrinter(boolean defaultPrinter) {
        this.defaultPrinter = defaultPrinter;
    }

    public boolean isKotPrinter() {
        return kotPrinter;
    }

    public void setKotPrinter(boolean kotPrinter) {
        this.kotPrinter = kotPrinter;
    }

    public boolean isSupervisorPrinter() {
        return supervisorPrinter;
    }

    public void setSupervisorPrinter(boolean supervisorPrinter) {
        this.supervisorPrinter = supervisorPrinter;
    }

    public boolean isAutoPaperCutter() {
        return autoPaperCutter;
    }

    public void setAutoPaperCutter(boolean autoPaperCutter) {
        this.autoPaperCutter = autoPaperCutter;
    }

    public boolean isEnableHeader() {
        return enableHeader;
    }

    public void setEnableHeader(boolean enableHeader) {
        this.enableHeader = enableHeader;
    }

    public boolean isShowSalesRep() {
        return showSalesRep;
    }

    public void setShowSalesRep(boolean showSalesRep) {
        this.showSalesRep = showSalesRep;
    }

    public boolean isEnableBarcodePrint() {
        return enableBarcodePrint;
    }

    public void setEnableBarcodePrint(boolean enableBarcodePrint) {
        this.enableBarcodePrint = enableBarcodePrint;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
