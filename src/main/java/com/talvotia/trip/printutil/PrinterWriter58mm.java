package com.talvotia.trip.printutil;

/**
 * Writer for 58 mm paper: 384 printable dots (48 mm at 8 dots/mm).
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int height, int width) {
        super(height, width, 384);
    }
}
