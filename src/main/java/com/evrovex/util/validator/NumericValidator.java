/*
 * Comparator plus ordering and string checks; IntegerValidator implements it for Integer.
 */
package com.evrovex.util.validator;

public interface NumericValidator<T> extends Comparator<T> {

    boolean isLessThan(T value1, T value2);

    boolean isNotEmpty(String value1);

    boolean isNumeric(String value1);
}
