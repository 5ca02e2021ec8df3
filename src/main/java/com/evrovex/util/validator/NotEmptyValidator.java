/*
 * Accepts any non-null string of length one or more, whitespace included; compare is plain equals.
 */
package com.evrovex.util.validator;

public class NotEmptyValidator implements Validator<String> {

    @Override
    public final boolean validate(String name) {
        return isNotEmpty(name);
    }

    @Override
    public final boolean compare(String value1, String value2) {
        // Throws NullPointerException when value1 is null.
        return value1.equals(value2);
    }

    public static boolean isNotEmpty(String text) {
        return text != null && text.length() > 0;
    }
}
