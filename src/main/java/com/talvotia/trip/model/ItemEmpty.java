package com.talvotia.trip.model;

/**
 * 示例Model，基类，继承或不继承视需求而定
 */
public class ItemEmpty {


}
