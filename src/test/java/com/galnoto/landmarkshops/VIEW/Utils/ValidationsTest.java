/*
 * Asserts how the Validations helpers judge sample strings: a blank or null field fails, an e-mail
 * cut off after the at sign fails, and the digit and mixed-case checks each need their kind of
 * character present.
 */
package com.galnoto.landmarkshops.VIEW.Utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The form rules of sign-in, sign-up and the account forms. */
@RunWith(RobolectricTestRunner.class)
public class ValidationsTest {

    @Test
    public void formRules() {
        assertTrue(Validations.isValidField("x"));
        assertFalse(Validations.isValidField("   "));
        assertFalse(Validations.isValidField(null));
        assertTrue(Validations.isValidEmail("jane.doe@example.test"));
        assertFalse(Validations.isValidEmail("jane.doe@"));
        assertTrue(Validations.isNumberAvailable("abc1"));
        assertFalse(Validations.isNumberAvailable("abcd"));
        assertTrue(Validations.isLowerUpperAvailable("aB"));
        // A digit does not stand in for the missing upper-case letter.
        assertFalse(Validations.isLowerUpperAvailable("ab1"));
    }
}
