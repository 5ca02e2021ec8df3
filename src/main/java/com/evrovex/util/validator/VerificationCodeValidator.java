/*
 * Accepts any non-null, non-empty code with no format or length limit beyond that; compare always
 * returns false.
 */
package com.evrovex.util.validator;

public class VerificationCodeValidator implements Validator<String> {

    @Override
    public final boolean validate(String verificationCode) {
        return verificationCode != null && verificationCode.length() > 0;
    }

    @Override
    public final boolean compare(String verificationCode1, String verificationCode2) {
        return false;
    }

}
