/*
 * Rates a heart-rate reading against age- and sex-banded thresholds, estimates a heart age, gives
 * a normal heart-rate range, and scales audio samples into graph levels for heart and lung sounds.
 * The heart chain runs getBeatMinArray to pick a threshold row, getBPMCreteriaIndex7 to place the
 * rate in it, getBeatMinGNBIndex to fold that into three bands, getTotalReviewTextIndex to combine
 * it with three regularity bands into 0..8, and getHeartRating to fold that into 0..2. Every
 * member sits in the companion object, and the tables are only read.
 */
package com.fenvebex.healthmate.model

import kotlin.math.sqrt

class RatingUtil {

    companion object {

        /**
         * Lower bounds of the seven adult age bands; band i runs from BasisAges[i] to just below
         * BasisAges[i+1], and the last band has no upper limit.
         */
        private val BasisAges : List<Int> =             listOf(10,18,26,36,46,56,65)
        /**
         * With an Int regularity, 69 or less counts as bad, 70..79 as neutral, and 80 or more as
         * good.
         */
        private val REGULARITY_CRITERIA_BAD = 69.5f
        private val REGULARITY_CRITERIA_GOOD = 79.5f
        /**
         * Regularity at which heart age gets no adjustment; each point below it adds 0.1 year.
         */
        private val HA_REGUL_BASE = 90

        /**
         * Each row holds seven ascending heart-rate thresholds, and callers read indexes 1, 4 and
         * 5, so every row must keep seven entries.
         */
        private val maCondAgeFemale7 : List<List<Int>> = listOf(
            // index0 年齢10から
            listOf(60,70,80,85,90,95,100),
            // index1 年齢18から
            listOf(54,61,66,70,74,79,84),
            // index2 年齢26から
            listOf(54,60,65,69,73,77,82),
            // index3 年齢36から
            listOf(54,60,65,70,74,79,84),
            // index4 年齢46から
            listOf(54,61,66,70,74,78,83),
            // index5 年齢56から
            listOf(54,60,65,69,74,78,83),
            // index6 年齢65から
            listOf(54,60,65,69,73,77,84)
        )

        private val maCondAgeMale7 : List<List<Int>>  = listOf(
            // index0 年齢10から
            listOf(55,65,70,75,85,85,95),
            // index1 年齢18から
            listOf(49,56,62,66,70,74,81),
            // index2 年齢26から
            listOf(49,56,62,66,70,74,81),
            // index3 年齢36から
            listOf(50,57,63,67,71,76,82),
            // index4 年齢46から
            listOf(50,58,64,68,72,77,83),
            // index5 年齢56から
            listOf(51,57,62,68,72,76,81),
            // index6 年齢65から
            listOf(50,56,62,66,70,74,79)
        )

        /**
         * Used for any age below 10, whatever the sex.
         */
        private val maCondAgeChild : List<Int> = listOf(60,62,64,88,90,92,96)

        fun getHeartRating(HR : Int, reg : Int, isMale : Boolean, age : Int) : Int{
            var textIndex = getTotalReviewTextIndex(HR,reg,isMale,age)
            // Text indexes 0, 1 and 3 give 0, indexes 2, 5 and 7 give 1, and indexes 4, 6 and 8
            // give 2.
            when(textIndex){
                1,
                3,
                0->{
                    return 0
                }
                2,5,7->{
                    return 1
                }
            }
            return 2
        }

        fun getHeartAge(bpm : Int, regularityV : Int, isMale : Boolean, age : Int) : Int{
            var heartAgeIndex = age.toFloat()
            var bpmArray = getBeatMinArray(isMale,age)
            // Stays 7 when bpm exceeds every threshold; the search starts at index 1, so bpm at or
            // below row[1] also stops at 1.
            var bpmIndex = bpmArray.size
            for(i in 1 until bpmArray.size){
                if (bpm <= bpmArray[i]) {
                    bpmIndex = i
                    break
                }
            }
            // Shifts the found index into -4..2. Example: female, age 30, bpm 70 gives i=4, so -1.
            bpmIndex = bpmIndex - 1 -4
            // Continuing the example with regularity 90: 30 - 1 + (70 - 75) * 0.1 + 0 + 0.05 =
            // 28.55.
            heartAgeIndex += bpmIndex + (bpm - ((bpmArray[4].toFloat() + bpmArray[5].toFloat())  * 0.5f) ) * 0.1f + (HA_REGUL_BASE - regularityV)  * 0.1f + 0.05f
            heartAgeIndex *= 10
            // 28.55 becomes 285 tenths, then 28.5, and the return truncates toward zero to 28.
            heartAgeIndex = heartAgeIndex.toInt() * 0.1f

            return heartAgeIndex.toInt()
        }

        /**
         * Returns row[1] and row[4]; for a female aged 30 that is [60, 73].
         */
        fun getHBRange(isMale : Boolean, age : Int) : List<Int>{
            var bpmArray = getBeatMinArray(isMale,age)
            //a1
            var bpmLowerNum = bpmArray[1]
            //a4
            var bpmHighNum = bpmArray[4]
            return listOf(bpmLowerNum,bpmHighNum)
        }


        //TotalReviewTextIndex
        //BPMの計算 index 3回 regularity 0-2 -- 3-5 -- 6-8 の計算結果index。
        fun getTotalReviewTextIndex(HR : Int, reg : Int, isMale : Boolean, age : Int):Int {
            val bpmIndex = getBeatMinGNBIndex(HR,isMale,age)

            var regIndex = 0
            if(reg <= REGULARITY_CRITERIA_BAD){
                regIndex = 2
            }else if(reg <= REGULARITY_CRITERIA_GOOD){
                regIndex = 1
            }
            // Example: HR 70 for a female aged 30 gives band 0, and regularity 75 gives 1, so the
            // result is 1. The range is 0..8.
            return regIndex + bpmIndex * 3
        }

        //BPMの計算 Good Neutral Bad　の計算結果index。
        fun getBeatMinGNBIndex(HR: Int, isMale : Boolean, age : Int): Int {
            val bpmIndex7 = getBPMCreteriaIndex7(HR,isMale,age)
            // -1, meaning HR is below row[0], falls to else and is treated like 6.
            when (bpmIndex7) {
                0, 1, 2, 3 -> {
                    return 0
                }
                4, 5 -> {
                    return 1
                }
                6 -> {
                    return 2
                }
                else -> return 2
            }
        }

        //bpmIndex7 年代と性別によってデータを取得し、bpm値以下で一番大きい値のindexが返ってくる
        fun getBPMCreteriaIndex7(HR: Int, isMale: Boolean, age: Int): Int {
            var bpmArray = getBeatMinArray(isMale, age)
            // Finds the first threshold strictly above HR and returns the index before it, giving
            // -1..6. Example: HR 70 in [54,60,65,69,73,77,82] stops at 73, index 4, so it returns
            // 3.
            var bpmIndex = bpmArray.size
            for (i in 0 until bpmArray.size) {
                if (HR < bpmArray[i]) {
                    bpmIndex = i
                    break
                }
            }
            return bpmIndex - 1
        }

        //所有の分類で一番近い年齢分類の年代リストを返す
        fun getBeatMinArray(isMale: Boolean, age: Int): List<Int> {
            // Ages below 10, including negative ones, take the child list.
            if (age >= BasisAges[0]) {//child対応
                // Defaults to 7, so ages 65 and over take the last row. Age 30 stops at 36 (i=3)
                // and takes row 2.
                var ageIndex = BasisAges.size
                for (i in 1 until BasisAges.size) {
                    if (age < BasisAges[i]) {//＜で成人の値を取るif HRA==ageの場合、if分かりやすく＞＝も含める
                        ageIndex = i
                        break
                    }
                }
                return when (isMale) {
                    // 0 - 6
                    true -> maCondAgeMale7[ageIndex - 1]
                    else -> maCondAgeFemale7[ageIndex - 1]
                }
            } else {
                return maCondAgeChild
            }
        }



        //グラフから心拍レベルを計算する
        fun calcHeartLevel(audioData: List<Float>, height: Float): Float {
            var maxDb: Float = 0f
            var minDb: Float = 1f

            // Because of the else-if, a sample that raises maxDb is not compared with minDb. minDb
            // starts at 1, so it only moves for samples below 1.
            for (i in audioData.indices) {
                //尖頭値計算
                if (audioData[i] > maxDb) {
                    maxDb = audioData[i]
                } else if (audioData[i] < minDb) {
                    minDb = audioData[i]
                }
            }
            //マイナスの最大値とプラスの最大値を比べて大きいほうに変更
            if(-minDb > maxDb) maxDb = minDb //こちらのほうが大きい絶対値
            maxDb *= 1f

            //音量低めを急激に見えるように増幅
            if (-30f < maxDb && maxDb < 30f) {
                // The cube stays small near zero and reaches about ±30 at ±30, so it joins the
                // unchanged 30..240 band. Beyond ±240, x * 0.2 ± 192 gives ±240 at ±240.
                maxDb = maxDb * maxDb * maxDb * 0.0011111111f
            } else if (-240f < maxDb && maxDb < 240f) {
            } else if (maxDb < 0f) {
                maxDb = maxDb * 0.2f - 192f
            } else {
                maxDb = maxDb * 0.2f + 192f
            }

            //グラフ増幅
            maxDb = maxDb * (0.0017094017f * height) * 0.5f * 2f / height

            return maxDb
        }

        /**
         * Each Short is squared as an Int before it is added. An empty list gives 0/0, which is
         * NaN.
         */
        fun calcLevel(audioData: List<Short>): Float{
            var sum = 0f
            for(i in audioData){
                sum += i*i
            }
            // Root-mean-square amplitude relative to full Short scale.
            return sqrt(sum/audioData.size) / 32767f
        }
        fun calcLevel2(audioData: List<Short>): Float{
            var sum = 0f
            for(i in audioData){
                sum += i*i
            }
            // Mean square, not its root, divided by both constants.
            return sum/audioData.size /32767f /260f
        }



        //肺Levelは260を境に変換する
        fun calcLungLevel(lungLevelFromRepo : Float,height : Float) : Float{
            var lungLevel = lungLevelFromRepo * 0.45f
            if(lungLevel < 20f) {
                //有効範囲0-20
                //その低い音も見え化
                lungLevel = lungLevel * 5f /20f
            }else if(lungLevel < 260f) lungLevel = (lungLevel - 260f) * -395f / -240f + 400f //20から260までを5から400に変換
            else{ //260以上の時
                // Above 260, each 2140 units adds 185, so 2400 maps to 585.
                lungLevel = (lungLevel - 260) * 185f / 2140f + 400f //スケール圧縮
            }
            // height cancels, so this multiplies by about 0.00239, and 46.15 becomes about 0.11.
            lungLevel = lungLevel * (0.0017094017f * height * 0.7f) * 2f / height
            return lungLevel
        }

        //年齢別の呼吸数範囲内なら0、範囲外なら1を返す
        fun getLungRating(rpmTimes : Int, isMale : Boolean, age : Int) : Int{
            var min:Int
            var max:Int

            // Ages of 1 or less, including negative ones, use 30..60; 13..18 uses 12..16.
            if (age <= 1) {
                max = 60
                min = 30
            } else if (age in 2..3) {
                min = 24
                max = 40
            } else if (age in 4..12) {
                //男女の区別いらない
                min = 22
                max = 34
            } else if (age <= 18) {
                //男女の区別いらない
                min = 12
                max = 16
            }else{// 19歳以上
                min = 12
                max = 20
            }

            // Both bounds are inclusive. Example: age 10 at 20 breaths gives 1.
            return if(min <= rpmTimes && rpmTimes <= max) 0 else 1
        }

    }
}
