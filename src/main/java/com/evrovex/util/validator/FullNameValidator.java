/*
 * Accepts 3 to 30 ASCII letters or whitespace characters across the whole string; null fails and
 * compare always returns false.
 */
package com.evrovex.util.validator;

public class FullNameValidator implements Validator<String> {

    @Override
    public final boolean validate(String fullName) {
        return fullName != null && fullName.matches("^[a-zA-Z\\s]{3,30}"); // 3 to 30 characters
    }

    @Override
    public final boolean compare(String name, String name2) {
        return false;
    }
}
