package com.fenvebex.skeeper

/**
 * Copies a frame into the shared pcmFrame (AudioProcessing.kt), which keeps its size: a shorter
 * frame is zero-filled.
 */
fun setPcmFrame(frame: ShortArray) {
    pcmFrame.fill(0)
    frame.copyInto(pcmFrame, 0, 0, minOf(frame.size, pcmFrame.size))
}
