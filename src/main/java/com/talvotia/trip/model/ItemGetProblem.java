/*
 * Mutable, Visitable problem option pairing a long id with its content text.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

/**
 * 问题类型
 */
public class ItemGetProblem implements Visitable {
    /**
     * Primitive long, so an option never given an id reads 0.
     */
    private long id;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
