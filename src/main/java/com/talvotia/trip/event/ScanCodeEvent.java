package com.talvotia.trip.event;

/** A battery group code entered or scanned, posted to the screen that attaches it. */
public class ScanCodeEvent {
    private final String groupCode;

    public ScanCodeEvent(String groupCode) { this.groupCode = groupCode; }
    public String getGroupCode() { return groupCode; }
}
