/*
 * Listens to app bar events on the patient edit screen. Each of its four callbacks only writes a
 * debug log and changes no state.
 */
package com.fenvebex.healthmate.activity

import com.fenvebex.healthmate.model.LLog
import com.fenvebex.healthmate.view.bar.AppBar

/**
 * 앱바 이벤트를 로그로만 남긴다.
 */
class EditPatientAppBarListener : AppBar.AppBarListener {

    override fun onHamburgerClick() {
        LLog.debug()
    }

    override fun onHomeClickByAppBar() {
        LLog.debug()
    }

    override fun onShareClick() {
        LLog.debug()
    }

    override fun onRefreshClick() {
        LLog.debug()
    }
}
