/*
 * Declares a class with no fields, constructors or methods beyond the default ones.
 */
package com.talvotia.trip.base.basebean;

public class EmptyBean {
}
