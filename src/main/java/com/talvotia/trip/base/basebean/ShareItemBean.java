/*
 * Holds one share option: a drawable resource id and its label text.
 */
package com.talvotia.trip.base.basebean;

public class ShareItemBean {
    public int Image ;
    public String Text ;

    public ShareItemBean(int image, String text) {
        Image = image;
        Text = text;
    }
}
