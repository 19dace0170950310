/*
 * Holds printer setup options as thirteen boolean flags and a printer name, each read and written
 * through a plain getter and setter with no checks or side effects.
 */
package welriRix.models;

public class PrinterSetupModel {

    /**
     * The flags start false and are independent, so nothing here stops two size options, such as
     * twoInchPos and fourInchPos, or two connection types from being true together. The fields are
     * package-private, so classes in welriRix.models can also read and write them directly.
     */
    boolean enablePrinter,
            builtInPrinter,
            bluetoothPosPrinter,
            usbPosPrinter,
            GenericPrinter,
            twoInchPos,
            twoIncDotMatrix,
            threeInchPos,
            fourInchPos,
            sendWakeUpSignal,
            enableArabic,
            enableLongProductName,
            printReteWithoutTax;

    /**
     * Stays null until setPrinterName is called.
     */
    String printerName;

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public boolean isEnablePrinter() {
        return enablePrinter;
    }

    public void setEnablePrinter(boolean enablePrinter) {
        this.enablePrinter = enablePrinter;
    }

    public boolean isBuiltInPrinter() {
        return builtInPrinter;
    }

    public void setBuiltInPrinter(boolean builtInPrinter) {
        this.builtInPrinter = builtInPrinter;
    }

    public boolean isBluetoothPosPrinter() {
        return bluetoothPosPrinter;
    }

    public void setBluetoothPosPrinter(boolean bluetoothPosPrinter) {
        this.bluetoothPosPrinter = bluetoothPosPrinter;
    }

    public boolean isUsbPosPrinter() {
        return usbPosPrinter;
    }

    public void setUsbPosPrinter(boolean usbPosPrinter) {
        this.usbPosPrinter = usbPosPrinter;
    }

    public boolean isGenericPrinter() {
        return GenericPrinter;
    }

    /**
     * The field is spelled with a capital G, so the parameter name differs from it by case and the
     * assignment needs no this.
     */
    public void setGenericPrinter(boolean genericPrinter) {
        GenericPrinter = genericPrinter;
    }

    public boolean isTwoInchPos() {
        return twoInchPos;
    }

    public void setTwoInchPos(boolean twoInchPos) {
        this.twoInchPos = twoInchPos;
    }

    public boolean isTwoIncDotMatrix() {
        return twoIncDotMatrix;
    }

    public void setTwoIncDotMatrix(boolean twoIncDotMatrix) {
        this.twoIncDotMatrix = twoIncDotMatrix;
    }

    public boolean isThreeInchPos() {
        return threeInchPos;
    }

    public void setThreeInchPos(boolean threeInchPos) {
        this.threeInchPos = threeInchPos;
    }

    public boolean isFourInchPos() {
        return fourInchPos;
    }

    public void setFourInchPos(boolean fourInchPos) {
        this.fourInchPos = fourInchPos;
    }

    public boolean isSendWakeUpSignal() {
        return sendWakeUpSignal;
    }

    public void setSendWakeUpSignal(boolean sendWakeUpSignal) {
        this.sendWakeUpSignal = sendWakeUpSignal;
    }

    public boolean isEnableArabic() {
        return enableArabic;
    }

    public void setEnableArabic(boolean enableArabic) {
        this.enableArabic = enableArabic;
    }

    public boolean isEnableLongProductName() {
        return enableLongProductName;
    }

    public void setEnableLongProductName(boolean enableLongProductName) {
        this.enableLongProductName = enableLongProductName;
    }

    public boolean isPrintReteWithoutTax() {
        return printReteWithoutTax;
    }

    /**
     * Like every setter here, it overwrites only its own flag and leaves the other fields
     * untouched.
     */
    public void setPrintReteWithoutTax(boolean printReteWithoutTax) {
        this.printReteWithoutTax = printReteWithoutTax;
    }
}
