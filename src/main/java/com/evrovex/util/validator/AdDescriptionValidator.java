/*
 * Accepts a description whose length is between 2 and 500 characters inclusive; null fails, and
 * compare always returns false.
 */
package com.evrovex.util.validator;

public class AdDescriptionValidator implements Validator<String> {

    private int minLength = 2, maxLength = 500;

    @Override
    public final boolean validate(String description) {
        return description != null
                && (description.length() >= minLength && description.length() <= maxLength);
    }

    @Override
    public final boolean compare(String name, String description) {
        return false;
    }
}
