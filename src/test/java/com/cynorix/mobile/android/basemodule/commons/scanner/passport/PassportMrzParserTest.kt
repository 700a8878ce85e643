package com.cynorix.mobile.android.basemodule.commons.scanner.passport

import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scanning a passport: the two machine-readable lines fill the traveller's details, and a misread number is not taken. */
@RunWith(RobolectricTestRunner::class)
class PassportMrzParserTest {

    private val nameLine = "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<"

    @Test
    fun theSpecimenPassportFillsEveryFieldAndABadCheckDigitIsDropped() {
        val scanned = PassportScannable()
        // OCR reads "<<" as a guillemet at times, and lower case.
        PassportMrzParser.parseMrzLines(listOf(nameLine, "l898902c36UTO7408122F1204159ZE184226B«<<<10"), scanned)
        assertEquals(
            PassportScannable("ANNA MARIA", "", "ERIKSSON", "Apr 15, 2012", "L898902C3", "UTO", "F", "Aug 12, 1974", "UTO"),
            scanned,
        )

        // A wrong check digit on the passport number drops the whole details line; one on a date blanks that date.
        val misread = PassportScannable()
        PassportMrzParser.parseMrzLines(listOf("L898902C35UTO7408122F1204159ZE184226B<<<<<10"), misread)
        assertEquals("", misread.passportNumber)
        PassportMrzParser.parseMrzLines(listOf("L898902C36UTO7408121F1204159ZE184226B<<<<<10"), misread)
        assertEquals(listOf("L898902C3", "", "Apr 15, 2012"), listOf(misread.passportNumber, misread.dateOfBirth, misread.expiry))
    }
}
