package com.talvotia.trip.model;

/**
 * The same {code, message, result} envelope under the name the region pickers use.
 */
public class ResultDO<T> extends ResultDto<T> {
}
