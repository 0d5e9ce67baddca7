package com.talvotia.trip.entity;

/**
 * 接单查询实体
 */

public class QueryResultEntity {
}
