/*
 * Declares the native audio processing entry points, which are backed by the skeeper library, plus
 * a pure-Java soft clipper for 16-bit sample values.
 */
package com.fenvebex.skeeper;

public class NativeAudio {
	static {
		// Runs once when the class is first initialized, so the library is loaded before any
		// native method can be called.
		System.loadLibrary("skeeper");
	}
    public static native void Upsample3200To8K(short[] pcm_buffer_8k, int Target_8k_Offset, short[] pcm_buffer, int offset);
    public static native void InitNoiseRemoval(float prenr_ns,float echo_supression,float echo_supression_active,float prenr_gain_db);
	public static native void GetNRBuffer(float[] out4096);
	public static native void InsertLvCandi(short[] enabled);
	public static native void ClearBPMs();
	public static native void SetInputGainDefault(boolean enabled);
	public static native void SetInputGain(float gain,float ospl);
	public static native long GetAutoGain();
	public static native void InitBiquadOtherParam();
	public static native void ApplyBiquadItoF(short[] pcm_in, float gain, float[] pcm_out);
	public static native void ApplyBiquadOnly(short[] pcm);
	public static native void ApplyBiquadPost(float[] in, short[] out);
	public static native boolean ProcessSamples(short out, float[] longbuffer_out);
	public static native void BTReset(int beatmin,int beatmax);
	public static native int getBeatMin(int arg);
	public static native float getHR(int arg);
	public static native int ApplyBiquadGetHB(short[] pcm, float[] arg0, boolean arg1);
	public static native int ApplyBiquadGetHBAlt(short[] pcm_in,float[] offset,float[] pcm_out);

	/**
	 * Below the limit the gain is 1.5 near zero and falls as the input grows: 16384 maps to about
	 * 22528.
	 */
	public static float compressor(float x)
	{
		//hard limit outside the 16-bit range
		if(x>32767.0f)
			return 32767.0f;
		// The cubic's slope is zero at 32767, so the clamp meets the curve at its peak and the
		// output stays continuous.
		if(x<-32767.0f)
			return -32767.0f;

		//cubic soft clipping, maps 0 to 0 and +-32767 to +-32767
		return (3.0f/2.0f) * x - 4.656897e-10f*x*x*x;
	}
}
