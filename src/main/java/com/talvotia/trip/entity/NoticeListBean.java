/*
 * Holds one page of notices as a flat records list, each RecordsBean with an int id, text fields,
 * an image reference and an int pointType.
 */
package com.talvotia.trip.entity;

import java.util.List;

/** One page of notices (showMessagesList). */
public class NoticeListBean {
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() { return records; }

    public static class RecordsBean {
        /**
         * Primitive int, so a missing id reads 0 rather than null.
         */
        private int id;
        private String titles;
        private String content;
        private String image;
        private String createTime;
        private int pointType;

        public String getTitles() { return titles; }
        public String getContent() { return content; }
        public String getImage() { return image; }
        public String getCreateTime() { return createTime; }
        public int getPointType() { return pointType; }
        public int getId() { return id; }
    }
}
