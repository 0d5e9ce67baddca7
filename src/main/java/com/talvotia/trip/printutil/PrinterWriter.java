package com.talvotia.trip.printutil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * ESC/POS command buffer for a receipt/label printer. A new writer (and every reset) starts with
 * ESC @ (initialise), ESC 3 n (line spacing n dots) and GS W (print area width in dots, capped at
 * the paper's printable width).
 */
public abstract class PrinterWriter {

    private static final byte ESC = 0x1B, GS = 0x1D, LF = 0x0A;
    private final int height;
    private final int width;
    private ByteArrayOutputStream bos;

    protected PrinterWriter(int height, int width, int maxWidth) {
        this.height = Math.max(0, Math.min(255, height));
        this.width = Math.max(0, Math.min(maxWidth, width));
        init();
    }

    private void init() {
        bos = new ByteArrayOutputStream();
        bos.write(ESC);
        bos.write('@');
        bos.write(ESC);
        bos.write('3');
        bos.write(height);
        bos.write(GS);
        bos.write('W');
        bos.write(width & 0xFF);
        bos.write(width >> 8);
    }

    /** ESC a 1: centre the following lines. */
    public void setAlignCenter() {
        bos.write(ESC);
        bos.write('a');
        bos.write(1);
    }

    public void printLineFeed() {
        bos.write(LF);
    }

    /** Returns the commands written so far and starts a new buffer with the setup commands. */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        init();
        return data;
    }

    /** Returns the commands written so far; the writer is not used afterwards. */
    public byte[] getDataAndClose() throws IOException {
        byte[] data = bos.toByteArray();
        bos.close();
        bos = null;
        return data;
    }
}
