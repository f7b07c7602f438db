/*
 * Gathers helpers with no state: conversions between px, dp and sp, date formatting,
 * vector-to-bitmap rendering, debug printing, file and WAV output, and version comparison. Every
 * date method builds its own SimpleDateFormat, so no formatter is shared between threads. For WAV
 * output, makeWaveHeader gives a 44-byte header for 8000 Hz mono 16-bit data, and saveFile writes
 * bytes or little-endian samples into the app's files directory.
 */
package com.fenvebex.healthmate.model

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.core.content.ContextCompat
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object Util {

    /**
     * Divides by physical xdpi over 160 rather than the logical density, then rounds; at an xdpi
     * of 320, 30 px gives 15 dp.
     */
    fun pxToDp1(context: Context, px: Int): Int {
        return Math.round(px / (context.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    fun dpToPx1(context: Context, dp: Int): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT))
    }

    /**
     * Uses the logical density and truncates, so it matches dpToPx1 only when xdpi over 160 equals
     * the density.
     */
    fun dpToPx2(context: Context, dp: Int): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), displayMetrics).toInt()
    }

    /**
     * Follows the user's font scale as well as density, truncating the result.
     */
    fun spToPx2(context: Context, sp: Int): Int {
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), displayMetrics).toInt()

    }

    fun dateToMyDateStringFileName(date: Long): String {
        // Fixed-width fields with no separators, so names sort by time as plain text.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(date)
    }

    fun dateToMyDateStringFileName2(date: Date): String {
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
        return sdf.format(date)
    }

    fun dateToMyDateString2(date: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return sdf.format(date)
    }


    fun dateToMyDateString(date: Date): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return sdf.format(date)
    }

    /**
     * 日時をyyyy/MM/dd HH:mm:ss 形式で返す
     */
    fun dateLongToShareString(dateLong: Long): String {
        val date = Date(dateLong)
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }

    fun dateLongToMyDateString(dateLong: Long): String {
        val date = Date(dateLong)
        val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
        return sdf.format(date)
    }

    fun dateLongToHtmlDateString(dateLong: Long): String {
        val date = Date(dateLong)
        // Locale.ENGLISH keeps day and month names in English whatever the device locale.
        val sdf = SimpleDateFormat("EEEE, MMM d, yyyy", Locale.ENGLISH)
        return sdf.format(date)
    }

    fun dateLongToHtmlTimeString(dateLong: Long): String {
        val date = Date(dateLong)
        val sdf = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        return sdf.format(date)
    }

    fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap {
        // A missing resource makes the !! throw, and a drawable with no intrinsic size reports -1,
        // which createBitmap rejects.
        var drawable = ContextCompat.getDrawable(context, drawableId)

        val bitmap = Bitmap.createBitmap(
            drawable!!.intrinsicWidth,
            drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable!!.setBounds(0, 0, canvas.width, canvas.height)
        drawable!!.draw(canvas)

        return bitmap
    }

    fun getRandom(range:Float, start:Float) : Float {
        // Math.random lies in [0, 1), so start 60 and range 20 give values from 60 up to, but not
        // including, 80.
        return start + (Math.random() * range).toFloat()
    }

    fun printArray(title: String, values: ShortArray?) {
        if (values == null) {
            LLog.debug("$title:values:null")
            return
        }
        LLog.debug("$title:values.size:" + values.size)
        val b = StringBuilder()
        // The range is inclusive, so 33 values are printed and a shorter array throws; %04X shows
        // a negative Short as its 16-bit pattern, -1 as FFFF.
        for (i in 0..32) {
            val s = String.format("0x%04X ", values[i])
            b.append(s)
        }
        LLog.debug("$title:values:$b")
    }

    fun saveFile(activity: Activity, title:String, index: Int, ext: String, data: ShortArray)
    {
        val bb = ByteArray(data.size * 2)
        // Each sample becomes two bytes, low byte first: 0x1234 is written as 34 12.
        ByteBuffer.wrap(bb).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(data)

        saveFile(activity, title, index, ext, bb)
    }

    fun saveFile(activity: Activity, title:String, index: Int, ext: String, data: ByteArray)
    {
        val path = activity.filesDir.absolutePath
        // Any existing file with this name in filesDir is replaced.
        var fname = "${title}-${index}.$ext"
        var fos : FileOutputStream? = null
        try {
            fos = FileOutputStream("$path/$fname")
            fos.write(data)

        } catch (error: IOException) {
            LLog.debug("IOException:${error.toString()}")
        }
        finally {
            fos?.close()
        }
    }

    fun makeWaveHeader(totalAudioLen: Int): ByteArray {

        val longSampleRate: Long = 8000
        val channels = 1
        // 16 bits times 8000 Hz times one channel, over 8, gives 16000 bytes per second.
        val byteRate = 16L * longSampleRate * channels / 8

        val header = ByteArray(44)

        header[0] = 'R'.code.toByte() // RIFF
        header[1] = 'I'.code.toByte()
        header[2] = 'F'.code.toByte()
        header[3] = 'F'.code.toByte()

        // The RIFF size leaves out the tag and this field, so it is the data length plus the other
        // 36 header bytes; 1000 data bytes give 1036, stored as 0C 04 00 00.
        header[4] = (totalAudioLen + 36 and 0xff).toByte()
        header[5] = (totalAudioLen + 36 shr 8 and 0xff).toByte()
        header[6] = (totalAudioLen + 36 shr 16 and 0xff).toByte()
        header[7] = (totalAudioLen + 36 shr 24 and 0xff).toByte()

        LLog.debug("${totalAudioLen}: ")
        LLog.debug("0:" + header[4].toString(16))
        LLog.debug("1:" + header[5].toString(16))
        LLog.debug("2:" + header[6].toString(16))
        LLog.debug("3:" + header[7].toString(16))

        header[8] = 'W'.code.toByte() // WAVE
        header[9] = 'A'.code.toByte()
        header[10] = 'V'.code.toByte()
        header[11] = 'E'.code.toByte()
        header[12] = 'f'.code.toByte() // 'fmt ' チャンク
        header[13] = 'm'.code.toByte()
        header[14] = 't'.code.toByte()
        header[15] = ' '.code.toByte()
        header[16] = 16 // 4 bytes: size of 'fmt ' チャンク
        header[17] = 0
        header[18] = 0
        header[19] = 0
        header[20] = 1 // PCM フォーマット
        header[21] = 0
        header[22] = channels.toByte() // モノラル
        header[23] = 0
        // These bytes are fixed rather than taken from longSampleRate, so changing that value
        // alone changes only the byte rate.
        header[24] = 64 // サンプルレート in Hz
        header[25] = 31
        header[26] = 0
        header[27] = 0
        header[28] = (byteRate and 0xff).toByte() // 1秒間のデータバイト数
        header[29] = byteRate.shr(8).and(0xFF).toByte()
        header[30] = byteRate.shr(16).and(0xFF).toByte()
        header[31] = byteRate.shr(24).and(0xFF).toByte()
        // Block align is channels times 2 bytes; it is fixed at 2, as the bit depth is fixed at
        // 16.
        header[32] = 2 // ブロックアライン
        header[33] = 0
        header[34] = 16 // ビット深度
        header[35] = 0
        header[36] = 'd'.code.toByte() // 'data' チャンク
        header[37] = 'a'.code.toByte()
        header[38] = 't'.code.toByte()
        header[39] = 'a'.code.toByte()

        // totalAudioLen must be a byte count, twice the number of 16-bit samples.
        header[40] = (totalAudioLen and 0xff).toByte()
        header[41] = (totalAudioLen shr 8 and 0xff).toByte()
        header[42] = (totalAudioLen shr 16 and 0xff).toByte()
        header[43] = (totalAudioLen shr 24 and 0xff).toByte()

        return header
    }

    /**
     * 相手のバージョンが自分のバージョンより新しいかどうかを判定する
     */
    fun checkIsNewVersion(newVer:String, appVer:String): Boolean {
        val newArray = newVer.split(".")
        val appArray = appVer.split(".")

        val isNewVersion: Boolean = try {
            // The three parts are compared in order, and the first that differs decides.
            // 1.2.4 against 1.2.3 gives true, and 1.2.3 against itself gives false.
            (0..2).map { newArray[it].toInt().compareTo(appArray[it].toInt()) }.firstOrNull { it != 0 }?.let { it > 0 } ?: false
        } catch (e: Exception) {
            // Fewer than three parts or a part that is not a number, such as 1.2 or 1.2.x, counts
            // as a newer version.
            true
        }

        return isNewVersion
    }

}
