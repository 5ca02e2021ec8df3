/*
 * Pairwise equality contract that Validator, LengthValidator and NumericValidator all extend.
 */
package com.evrovex.util.validator;

public interface Comparator<T> {

    boolean compare(T value1, T value2);

}
