/*
 * Keeps two boolean flags in the private SharedPreferences file skeeper: whether the intro is on
 * its first run, and the assist choice made at login. Each public getter and setter goes through
 * the two private helpers, which reopen the file on every call.
 */
package com.fenvebex.healthmate.db

import android.content.Context
import android.content.Context.MODE_PRIVATE
import com.fenvebex.healthmate.App

object PreferencesHelper {
    private const val NAME = "skeeper"
    const val KEY_FIRST_RUN = "key_first_run"

    const val KEY_IS_ASSIST = "key_is_assist"

    // 인트로 처음 실행 여부
    fun getFirstRun(context: Context): Boolean {
        // Defaults to true, so the app counts as on its first run until false is written.
        return getBoolean(context, KEY_FIRST_RUN, true)
    }

    fun setFirstRun(context: Context, value: Boolean) {
        return setBoolean(context, KEY_FIRST_RUN, value)
    }


    // 최초 선택 Type 로그인 때
    fun getIsAssist(context: Context): App.UserType {
        val value = getBoolean(context, KEY_IS_ASSIST, false)
        // A stored true maps to USER, and a stored false or a missing key maps to MANAGER.
        return if(value) App.UserType.USER else App.UserType.MANAGER
    }

    fun setIsAssist(context: Context, value: Boolean){
        return setBoolean(context, KEY_IS_ASSIST, value)
    }


    private fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
        val pre = context.getSharedPreferences(NAME, MODE_PRIVATE)
        return pre.getBoolean(key, defValue)
    }

    private fun setBoolean(context: Context, key: String, value: Boolean) {
        val pre = context.getSharedPreferences(NAME, MODE_PRIVATE)
        val editor = pre.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously and blocks the caller until the value is saved. Its success
        // result is ignored.
        editor.commit()
    }

}
