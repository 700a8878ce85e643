package com.cynorix.mobile.android.basemodule.commons.scanner.passport

import android.graphics.Bitmap
import com.cynorix.mobile.android.basemodule.commons.scanner.model.ImageScanStrategy
import com.cynorix.mobile.android.basemodule.commons.scanner.model.PassportScannable
import kk.b_2
import kk.c

class PassportScannerImageRecognitionStrategy : ImageScanStrategy<PassportScannable> {

    /**
     * One instance serves every scan, so fields set from an earlier image remain until a later
     * matching line overwrites them.
     */
    private val passportScannable = PassportScannable()

    override fun scanImage(bitmap: Bitmap, rotationDegrees: Int, completion: (PassportScannable) -> Unit) {

        val inputImage = ik.a_2.a(bitmap, rotationDegrees)
        val textRecognizer: c = b_2.a(mk.a_2.c)
        textRecognizer.a(inputImage)
            .addOnSuccessListener { resultText ->
                val scannedText = mutableListOf<String>()
                // Lines from every block go into one list in order; only lines whose d() contains
                // "<" and whose c() exceeds 0.7 are kept.
                resultText.b().map { it.c() }.map { textRecognitionLines ->
                    textRecognitionLines.filter { textRecognitionLine ->
                        textRecognitionLine.d().contains("<") && textRecognitionLine.c() > 0.7
                    }.map { textRecognitionLine ->
                        scannedText.add(textRecognitionLine.d())
                    }
                }

                PassportMrzParser.parseMrzLines(scannedText, passportScannable)
                completion.invoke(passportScannable)
            }
    }

    companion object
}
