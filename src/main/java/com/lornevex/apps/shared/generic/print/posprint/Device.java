package com.lornevex.apps.shared.generic.print.posprint;

import android.bluetooth.BluetoothDevice;
import android.hardware.usb.UsbDevice;

/**
 * A printer found by the print setup: a Bluetooth device (paired or discovered) or an attached
 * USB device. The name and address shown in the device list are the ones stored with the printer;
 * USBPrintService finds its printer again by the name. Two entries are the same device when their
 * addresses match.
 */
public class Device {

    private BluetoothDevice bluetoothDevice;
    private UsbDevice usbDevice;

    public Device(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public Device(UsbDevice usbDevice) {
        this.usbDevice = usbDevice;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Bluetooth: the device name, or its address when it has none. USB: the product name, or
     * "USB vendor:product" in hex when the device gives none, e.g. "USB 0483:5743".
     */
    public String getName() {
        if (bluetoothDevice != null) {
            String name = bluetoothDevice.getName();
            return name != null ? name : bluetoothDevice.getAddress();
        }
        String name = usbDevice.getProductName();
        return name != null ? name : String.format("USB %04X:%04X", usbDevice.getVendorId(), usbDevice.getProductId());
    }

    /**
     * The Bluetooth MAC address, or the USB device path (e.g. /dev/bus/usb/001/002).
     */
    public String getAddress() {
        return bluetoothDevice != null ? bluetoothDevice.getAddress() : usbDevice.getDeviceName();
    }

    /**
     * Bluetooth: the pairing state. USB: "USB connected".
     */
    public String getCondition() {
        if (bluetoothDevice == null) {
            return "USB connected";
        }
        switch (bluetoothDevice.getBondState()) {
            case BluetoothDevice.BOND_BONDED:
                return "Paired";
            case BluetoothDevice.BOND_BONDING:
                return "Pairing";
            default:
                return "Not paired";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Device)) {
            return false;
        }
        String address = getAddress();
        return address != null && address.equals(((Device) obj).getAddress());
    }

    @Override
    public int hashCode() {
        String address = getAddress();
        return address != null ? address.hashCode() : 0;
    }
}
