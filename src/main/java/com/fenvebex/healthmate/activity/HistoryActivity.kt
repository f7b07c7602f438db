/*
 * Base activity for history screens that replays the recorded PCM in App.bufferPcm. startPlay
 * creates a ClientPlayer, then feeds the samples to Response.handlerRawPCM from a background
 * coroutine. onDestroy cancels the scope, which stops the feed at its next isActive check.
 */
package com.fenvebex.healthmate.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenvebex.healthmate.App
import com.fenvebex.healthmate.ClientPlayer
import com.fenvebex.skeeper.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

open class HistoryActivity : AppCompatActivity() {

    protected lateinit var player: ClientPlayer

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * 播放 bufferPcm 中的录音数据
     */
    fun startPlay(mode: Int) {
        player = ClientPlayer(this)
        player.create(null, mode, if (App.heasetPluggedIn) 1 else 0)
        coroutineScope.launch {
            //发送数据
            App.bufferPcm?.apply {
                val length = this.size
                val bufferPcm = App.bufferPcm!!
                var i = 0
                while (i < bufferPcm.size && isActive) {
                    // Chunks are 1000 samples, and the last one is clipped to the end of the
                    // buffer. For example, 2500 samples are sent as 0..999, 1000..1999 and
                    // 2000..2499, with a 100 ms sleep after each.
                    var j = i + 1000 - 1
                    if (bufferPcm.size <= j) {
                        j = bufferPcm.size - 1
                    }
                    Response.handlerRawPCM(bufferPcm.slice(i..j).toShortArray())
                    i += 1000
                    Thread.sleep(100)
                }
            }
        }
    }

}
