package com.talvotia.trip.base.basebean;

import com.talvotia.trip.model.ResultDto;

/**
 * The {code, message, result} envelope of the gateway (ApiClientNew) endpoints.
 */
public class BaseResponse<T> extends ResultDto<T> {
}
