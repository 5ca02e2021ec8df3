/*
 * Accepts +88, then one of the listed three-digit codes, then eight more digits: 14 characters in
 * total, e.g. +8801712345678. Null fails.
 */
package com.evrovex.util.validator;

public class PhoneNumberValidator implements Validator<String> {

    @Override
    public final boolean validate(String phone) {
        return phone != null && phone.matches("^\\+88(011|017|018|019|015|016)\\d{8}$"); // +88 followed by 11 digits
    }

    @Override
    public final boolean compare(String phone1, String phone2) {
        return phone1.equals(phone2);
    }

}
