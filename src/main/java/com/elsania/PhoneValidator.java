/*
 * Checks a phone number with libphonenumber, parsing it with the country as the default region. It
 * returns the library's general validity result, which must also hold for that region when a
 * country is given.
 */
package com.elsania;

import android.util.Log;

import anywheresoftware.b4a.BA;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

@BA.Author("FOO")
@BA.Version(1.00f)
@BA.ShortName("PhoneValidator")
public class PhoneValidator {

    /**
     * The library's shared PhoneNumberUtil instance, used for parsing and every check below.
     */
    private PhoneNumberUtil phoneUtil  = PhoneNumberUtil.getInstance();

    public boolean Validate(String number,String country) {
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parseAndKeepRawInput(number, country);
            boolean isPossible = phoneUtil.isPossibleNumber(phoneNumber);
            boolean isValid = phoneUtil.isValidNumber(phoneNumber);
            PhoneNumberUtil.PhoneNumberType phoneType = phoneUtil.getNumberType(phoneNumber);

            // An empty country skips the region check, so the result rests on general validity
            // alone.
            if (!country.isEmpty())
                isValid = isValid & phoneUtil.isValidNumberForRegion(phoneNumber, country);

            return isValid;
        } catch (Exception e) {
            // A parse failure or any other exception is logged under the "B4A" tag and reported as
            // an invalid number rather than thrown.
            Log.w("B4A", Log.getStackTraceString(e));
            return false;
        }
    }
}
