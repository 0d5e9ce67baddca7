package com.talvotia.trip.entity;

/** Name and ID number read from an ID card photo (showIdcardOcr). */
public class IdcardOcrBean {
    private String realname;
    private String identityNumber;

    public String getRealname() { return realname; }
    public String getIdentityNumber() { return identityNumber; }
}
