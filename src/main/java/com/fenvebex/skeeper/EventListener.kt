/*
 * Groups optional callbacks, one per kind of device event, such as battery, audio buffers,
 * settings, vital readings, gains, names, versions and errors. Each property starts null, so a
 * handler stays unset until a caller assigns it. Each property can hold one function at a time.
 */
package com.fenvebex.skeeper

class EventListener {
    var onBattery: ((battery: Battery) -> Unit)? = null
    var onAudioEvent: (( int32: ShortArray, uint32: ShortArray, uint32B: ShortArray) -> Unit)? = null
    /**
     * This second audio form adds a FloatArray of levels to three ShortArray buffers. It is a
     * separate property, so assigning one audio callback does not set the other.
     */
    var onAudioEvent2: ((speaker: ShortArray, earjack: ShortArray, pcm: ShortArray, levels: FloatArray) -> Unit)? = null
    var onSettings1: ((settings1: Settings1) -> Unit)? = null
    var onNotificationEvent: ((msgId: Int, isClose: Int) -> Unit)? = null
    var onVitalEvent: ((bpm: Int, dB: Int, regularity: Int, beatCount: Int, bufframe: Int) -> Unit)? = null
    var onFilter: ((info: FilterInfo) -> Unit)? = null
    var onPdmGain: ((info: PdmGainInfo) -> Unit)? = null
    var onHeadphoneGain: ((info: HeadphoneGainInfo) -> Unit)? = null
    var onUserDeviceName: ((name: String) -> Unit)? = null
    var onNVVersion: ((name: String) -> Unit)? = null
    var onAudioOutputSource: ((aos: AudioOutputSource) -> Unit)? = null
    var onTricon: ((triconState: Int) -> Unit)? = null
    var onSystemInfo: ((info: SystemInfo) -> Unit)? = null
    var onFrictionRemoval: ((isEnabled: Int) -> Unit)? = null
    var onError: ((info: ErrorInfo) -> Unit)? = null
    var onBatteryClose: ((length: Int) -> Unit)? = null
    var onProtocolVersion: ((protVer: String) -> Unit)? = null
}
