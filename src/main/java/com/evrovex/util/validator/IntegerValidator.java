/*
 * Integer helpers: null-tolerant equality, ordering, emptiness through Smack's StringUtils, and
 * whether text parses as a base-10 int.
 */
package com.evrovex.util.validator;

import org.jivesoftware.smack.util.StringUtils;

public class IntegerValidator implements NumericValidator<Integer> {

    @Override
    public final boolean compare(Integer value1, Integer value2) {
        return value1 == null ? value2 == null : value1.equals(value2);
    }

    @Override
    public final boolean isLessThan(Integer value1, Integer value2) {
        // Auto-unboxing makes a null argument throw NullPointerException.
        return value1 < value2;
    }

    @Override
    public final boolean isNotEmpty(String text) {
        return StringUtils.isNotEmpty(text);
    }

    @Override
    public final boolean isNumeric(String input) {
        // Null, empty text and values beyond the int range such as 2147483648 all raise
        // NumberFormatException, so they return false.
        try {
            Integer.parseInt(input);
            return true;
        } catch(NumberFormatException e){
            return false;
        }
    }

}
