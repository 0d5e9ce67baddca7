package com.talvotia.trip.entity;

/** Real-name authentication result; AuthenActivity only holds it. */
public class AuthenResultEntity {
}
