/*
 * Single-value check plus Comparator; most validators here implement it for String.
 */
package com.evrovex.util.validator;

public interface Validator<T> extends Comparator<T> {

    boolean validate(T value);

}
