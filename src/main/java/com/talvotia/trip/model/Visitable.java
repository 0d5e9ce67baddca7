/*
 * Lets each list model return its view type through a TypeFactory overload.
 */
package com.talvotia.trip.model;

import com.talvotia.trip.type.TypeFactory;

public interface Visitable {
    int type(TypeFactory typeFactory);
}
