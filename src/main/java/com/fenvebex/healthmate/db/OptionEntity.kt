package com.fenvebex.healthmate.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "options")
data class OptionEntity(
    @PrimaryKey val idx: Int,
    @ColumnInfo(name="graphMode")
    var graphMode: Int = 0,

    @ColumnInfo(name="recordSortOrder")         // 녹음 리스트 정렬(0 최신순, 1 과거 빠른)
    var recordSortOrder: Int? = 0,

    @ColumnInfo(name="showIntro")               // 인트로 보기
    var showIntro: Int = 1,

    @ColumnInfo(name="autoSoundLevel")               // 자동 볼륨 조절 0 off, 1 on
    var autoSoundLevel: Int = 1,

    @ColumnInfo(name="favorite_device_id")
    var favoridDeviceId:String? = null,

){
    /**
     * Any nonzero value counts as true, not only the default 1.
     */
    fun showIntroToBool() = showIntro != 0
}
