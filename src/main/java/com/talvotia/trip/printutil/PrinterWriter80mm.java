package com.talvotia.trip.printutil;

/**
 * Writer for 80 mm paper: 576 printable dots (72 mm at 8 dots/mm).
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int height, int width) {
        super(height, width, 576);
    }
}
