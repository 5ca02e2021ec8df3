/*
 * Password checks. validate only rejects null or empty text, while hasMinLength separately tests
 * for at least 8 characters, so a caller wanting both conditions must call both.
 */
package com.evrovex.util.validator;

import org.jivesoftware.smack.util.StringUtils;

public class PasswordValidator implements Comparator<String>, LengthValidator<String>, Validator<String> {

    private int minLength = 8;

    @Override
    public final boolean validate(String password) {
        return StringUtils.isNotEmpty(password);
    }

    @Override
    public final boolean compare(String value1, String value2) {
        return value1.equals(value2);
    }

    public static boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }

    /**
     * Like compare, this throws NullPointerException when value1 is null.
     */
    public static boolean isEqual(String value1, String value2) {
        return value1.equals(value2);
    }

    public final boolean hasMinLength(String text) {
        return text.length() >= minLength;
    }
}
