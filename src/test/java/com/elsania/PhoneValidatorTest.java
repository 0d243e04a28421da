/*
 * Robolectric checks of PhoneValidator.Validate for region "CL". A spaced international mobile
 * number and the same number without its country code must both pass, while a four-digit string
 * and plain words must fail.
 */
package com.elsania;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneValidatorTest {
    private final PhoneValidator validator = new PhoneValidator();

    @Test
    public void acceptsAValidMobileNumberOfTheRegion() {
        assertTrue(validator.Validate("+56 9 6123 4567", "CL"));
        assertTrue(validator.Validate("961234567", "CL"));
    }

    @Test
    public void rejectsNumbersThatAreTooShortOrNotNumbers() {
        assertFalse(validator.Validate("1234", "CL"));
        assertFalse(validator.Validate("not a number", "CL"));
    }
}
