/*
 * Adds nothing beyond Comparator; PasswordValidator implements it.
 */
package com.evrovex.util.validator;

public interface LengthValidator<T> extends Comparator<T> {


}
