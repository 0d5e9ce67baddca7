/*
 * Contract for turning a paper width into a list of printer byte chunks.
 */
package com.talvotia.trip.printutil;

import java.util.List;

public interface PrintDataMaker {

    List<byte[]> getPrintData(int paperSize);

}
