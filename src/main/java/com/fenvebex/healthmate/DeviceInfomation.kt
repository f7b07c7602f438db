/*
 * Reads device facts from a Context on demand: OS release, model, the secure Android ID, the app's
 * own version name, data-partition storage, total RAM and Bluetooth LE support. Nothing is cached,
 * so each getter or function queries the platform again on every call. Storage results are whole
 * decimal gigabytes, while RAM comes back as a string of binary gigabytes cut to one decimal
 * place.
 */
package com.fenvebex.healthmate

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.provider.Settings

class DeviceInfomation (val context: Context){
    // OS 버전
    val deviceOs: String?
        get() = Build.VERSION.RELEASE.toString()

    // 폰 모델명
    val deviceModel: String
        get() = Build.MODEL

    // 고유 번호
    fun getDeviceId(): String {
        return Settings.Secure.getString(this.context.getContentResolver(), Settings.Secure.ANDROID_ID)
    }

    /**
     * Reading appVersion can throw NameNotFoundException from getPackageInfo, and the annotation
     * declares that for Java callers.
     */
    @get:Throws(PackageManager.NameNotFoundException::class)
    val appVersion: String
        get() {
            val packageInfo: PackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
            return packageInfo.versionName
        }

    // 기기 총 용량
    fun checkInternalStorageAllMemory(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Block size times total block count gives the partition size in bytes; integer division
        // by 10^9 truncates, so 63.9e9 bytes gives 63.
        val bytesAvailable: Long = stat.blockSizeLong * stat.blockCountLong
        return bytesAvailable / (1000 * 1000 * 1000)
    }

    // 기기 사용가능 용량
    fun checkInternalAvailableMemory(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Uses only the blocks available to the app, so the result can be below total minus used
        // space.
        val bytesAvailable: Long = stat.blockSizeLong * stat.availableBlocksLong
        return (bytesAvailable / (1000 * 1000 * 1000))
    }


    //RAM 총 메모리 구하는 함수
    fun getRamMemoryTotal(): String {
        var memoryStr : String = ""
        try {
            val mActivityManager : ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo : ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()
            mActivityManager.getMemoryInfo(memInfo)

            val avilMemory : Long= memInfo.totalMem
            // Bytes divided by 1048576 gives whole MiB, and dividing that by 1024 gives GiB; for
            // example 5,905,580,032 bytes becomes 5632 MiB and then "5.5".
            val availMem = avilMemory / 1048576
            memoryStr = (availMem.toDouble()/1024).toString()
            // 소수점 첫째 자리까지만 남김
            if(memoryStr.contains(".")){
                // Keeps the integer part plus only the first fraction digit, truncating rather
                // than rounding, so "7.6875" becomes "7.6".
                memoryStr = memoryStr.split(Regex("\\.")).dropLastWhile { it.isEmpty() }[0] + "." +
                        memoryStr.split(Regex("\\.")).dropLastWhile { it.isEmpty() }[1][0]
            }
        }catch (e: Exception){
            e.printStackTrace()
            // Any failure yields an empty string rather than a number.
            memoryStr = ""
        }
        return memoryStr
    }

    // BLE 지원 여부
    fun getBLEEnabled(): Boolean{
        var bleCompat = false
        try{
            bleCompat = context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
        }catch (e: Exception){
            e.printStackTrace()
        }
        return bleCompat
    }
}
