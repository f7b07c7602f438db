/*
 * Stand-in for the stethoscope's native DSP library libskeeper (JNI, loaded by
 * com.fenvebex.skeeper.NativeAudio with System.loadLibrary("skeeper")). It implements every native
 * method NativeAudio declares with simple signal processing at 8 kHz: linear upsampling, a noise
 * gate, RBJ biquad band filters (heart 20-200 Hz, lung 100-1000 Hz), an envelope beat tracker and
 * frame-level candidates for the auto gain. Built by the Maven build with gcc into target/native.
 */
#include <jni.h>
#include <math.h>

#define FS 8000.0f
#define MAX_FRAME 4096

/* Default input gain (INPUT_GAIN_HEART): a heart sound of amplitude 1/0.0001125 = 8889 is 1.0 */
#define DEFAULT_INPUT_GAIN 0.0001125f
/* Heart outputs are scaled so that AudioProcessing's speaker weight (42.583393) gives back the
   input level at the default input gain */
#define HEART_OUT (1.0f / (DEFAULT_INPUT_GAIN * 42.583393f))

/* ---------------------------------------------------------------- biquads */
typedef struct { float b0, b1, b2, a1, a2, z1, z2; } biquad;

static void bq_design(biquad *q, int highpass, float f0)
{
    float w = 2.0f * (float) M_PI * f0 / FS, c = cosf(w), alpha = sinf(w) / (2.0f * 0.7071f);
    float a0 = 1.0f + alpha;
    float k = highpass ? (1.0f + c) / 2.0f : (1.0f - c) / 2.0f;
    q->b0 = k / a0;
    q->b1 = (highpass ? -2.0f * k : 2.0f * k) / a0;
    q->b2 = k / a0;
    q->a1 = -2.0f * c / a0;
    q->a2 = (1.0f - alpha) / a0;
    q->z1 = q->z2 = 0.0f;
}

static float bq_run(biquad *q, float x)
{
    float y = q->b0 * x + q->z1;
    q->z1 = q->b1 * x - q->a1 * y + q->z2;
    q->z2 = q->b2 * x - q->a2 * y;
    return y;
}

static biquad heart_hp, heart_lp, lung_hp, lung_lp, only_hp, only_lp;
static float in_gain = DEFAULT_INPUT_GAIN, out_spl = 1.0f;

static void init_filters(void)
{
    bq_design(&heart_hp, 1, 20.0f);
    bq_design(&heart_lp, 0, 200.0f);
    bq_design(&lung_hp, 1, 100.0f);
    bq_design(&lung_lp, 0, 1000.0f);
    bq_design(&only_hp, 1, 20.0f);
    bq_design(&only_lp, 0, 200.0f);
}

static short to_short(float v)
{
    if (v > 32767.0f) return 32767;
    if (v < -32768.0f) return -32768;
    return (short) lrintf(v);
}

/* ---------------------------------------------------------------- beat tracker */
#define ENV_A 0.008f            /* envelope smoothing, about 15 ms */
#define PEAK_DECAY 0.9999375f   /* running peak falls with a 2 s time constant */
#define THR_MIN 0.02f           /* no beat below this envelope (input-gain units) */
#define REFRACTORY 3200         /* 0.4 s: the second heart sound of a beat is not a beat */
#define MAX_INTERVAL 16000      /* 2 s: a longer gap starts the intervals afresh */
#define STALE 24000             /* 3 s without a beat: no rate */
#define N_INTERVALS 8

static float env, peak;
static int armed = 1, beats, n_intervals, next_interval;
static long now, last_beat = -1;
static int intervals[N_INTERVALS];

static void clear_bpms(void)
{
    beats = 0;
    n_intervals = 0;
    next_interval = 0;
    last_beat = -1;
}

static void beat_step(float y)
{
    float thr;
    now++;
    env += (fabsf(y) - env) * ENV_A;
    peak *= PEAK_DECAY;
    if (env > peak) peak = env;
    thr = 0.5f * peak;
    if (thr < THR_MIN) thr = THR_MIN;
    if (!armed && env < 0.5f * thr) armed = 1;
    if (armed && env > thr && (last_beat < 0 || now - last_beat > REFRACTORY)) {
        beats++;
        if (last_beat >= 0 && now - last_beat <= MAX_INTERVAL) {
            intervals[next_interval] = (int) (now - last_beat);
            next_interval = (next_interval + 1) % N_INTERVALS;
            if (n_intervals < N_INTERVALS) n_intervals++;
        }
        last_beat = now;
        armed = 0;
    }
}

/* ---------------------------------------------------------------- noise gate */
static float ng_threshold = 200.0f, ng_hysteresis = 1.25893f, ng_floor = 0.06309f,
             ng_release = 0.3981f, ng_gain = 1.0f;
static float nr_out[MAX_FRAME];
static int nr_len;

/* ---------------------------------------------------------------- level candidates */
static int levels[4];

static void clear_levels(void)
{
    levels[0] = levels[1] = levels[2] = levels[3] = 0;
}

jint JNI_OnLoad(JavaVM *vm, void *reserved)
{
    init_filters();
    return JNI_VERSION_1_6;
}

/* Writes 100 samples at 8 kHz from the first 40 at 3.2 kHz of src (2.5 outputs per input) into
   the ring dst from offset on, interpolating linearly; the last input sample is kept for the next
   call so packets join smoothly. The second argument is not needed here. */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_Upsample3200To8K
  (JNIEnv *e, jclass c, jshortArray src, jint unused, jshortArray dst, jint offset)
{
    static short last;
    jshort in[40], out[100];
    jsize dst_len = (*e)->GetArrayLength(e, dst);
    int k;
    if ((*e)->GetArrayLength(e, src) < 40 || dst_len < 1) return;
    (*e)->GetShortArrayRegion(e, src, 0, 40, in);
    for (k = 0; k < 100; k++) {
        /* output k sits at input position ((k + 1) * 2 - 5) / 5, i.e. -0.6 .. 39 */
        int p = (k + 1) * 2 - 5, i = (p + 5) / 5 - 1, r = p - i * 5;
        float a = i < 0 ? last : in[i];
        out[k] = r == 0 ? (short) a : to_short(a + (in[i + 1] - a) * r / 5.0f);
    }
    last = in[39];
    for (k = 0; k < 100; k++) {
        jsize at = (jsize) (((long) offset + k) % dst_len);
        if (at < 0) at += dst_len;
        (*e)->SetShortArrayRegion(e, dst, at, 1, &out[k]);
    }
}

/* Gate below prenr_ns (frame RMS), opening above prenr_ns * echo_supression; a closing gate falls
   by prenr_gain_db a frame down to echo_supression_active. */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_InitNoiseRemoval
  (JNIEnv *e, jclass c, jfloat prenr_ns, jfloat echo_supression, jfloat echo_supression_active,
   jfloat prenr_gain_db)
{
    ng_threshold = prenr_ns;
    ng_hysteresis = echo_supression;
    ng_floor = echo_supression_active;
    ng_release = prenr_gain_db;
    ng_gain = 1.0f;
    nr_len = 0;
}

/* buf[0..n) in, gated frame out at buf[n..2n) */
JNIEXPORT jboolean JNICALL Java_com_fenvebex_skeeper_NativeAudio_ProcessSamples
  (JNIEnv *e, jclass c, jshort n, jfloatArray buf)
{
    float in[MAX_FRAME], sum = 0.0f, rms, target, from = ng_gain;
    int i;
    if (n <= 0 || n > MAX_FRAME || (*e)->GetArrayLength(e, buf) < 2 * n) return JNI_FALSE;
    (*e)->GetFloatArrayRegion(e, buf, 0, n, in);
    for (i = 0; i < n; i++) sum += in[i] * in[i];
    rms = sqrtf(sum / n);
    if (rms >= ng_threshold * ng_hysteresis) target = 1.0f;
    else if (rms < ng_threshold) target = fmaxf(ng_gain * ng_release, ng_floor);
    else target = ng_gain;
    for (i = 0; i < n; i++) nr_out[i] = in[i] * (from + (target - from) * (i + 1) / n);
    ng_gain = target;
    nr_len = n;
    (*e)->SetFloatArrayRegion(e, buf, n, n, nr_out);
    return JNI_TRUE;
}

/* The last gated frame, at the start of out */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_GetNRBuffer
  (JNIEnv *e, jclass c, jfloatArray out)
{
    jsize n = (*e)->GetArrayLength(e, out);
    (*e)->SetFloatArrayRegion(e, out, 0, n < nr_len ? n : nr_len, nr_out);
}

/* Keeps the four highest frame levels (RMS / 128, 0..255) */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_InsertLvCandi
  (JNIEnv *e, jclass c, jshortArray frame)
{
    jshort in[MAX_FRAME];
    jsize n = (*e)->GetArrayLength(e, frame);
    double sum = 0.0;
    int i, level;
    if (n <= 0) return;
    if (n > MAX_FRAME) n = MAX_FRAME;
    (*e)->GetShortArrayRegion(e, frame, 0, n, in);
    for (i = 0; i < n; i++) sum += (double) in[i] * in[i];
    level = (int) (sqrt(sum / n) / 128.0);
    if (level > 255) level = 255;
    for (i = 0; i < 4; i++) {
        if (level > levels[i]) {
            int t = levels[i];
            levels[i] = level;
            level = t;
        }
    }
}

/* The four levels packed 10 bits apart, highest in the low bits */
JNIEXPORT jlong JNICALL Java_com_fenvebex_skeeper_NativeAudio_GetAutoGain
  (JNIEnv *e, jclass c)
{
    return (jlong) levels[0] | (jlong) levels[1] << 10 | (jlong) levels[2] << 20
        | (jlong) levels[3] << 30;
}

JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_ClearBPMs
  (JNIEnv *e, jclass c)
{
    clear_bpms();
}

JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_SetInputGainDefault
  (JNIEnv *e, jclass c, jboolean enabled)
{
    if (enabled) {
        in_gain = DEFAULT_INPUT_GAIN;
        out_spl = 1.0f;
    }
}

/* Input scale of the heart path. The callers pass the auto gain both inside gain and as ospl, so
   it is applied once, through gain; ospl is only kept. */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_SetInputGain
  (JNIEnv *e, jclass c, jfloat gain, jfloat ospl)
{
    in_gain = gain;
    out_spl = ospl;
}

JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_InitBiquadOtherParam
  (JNIEnv *e, jclass c)
{
    init_filters();
}

/* Lung band: int16 in, filtered float out times gain */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_ApplyBiquadItoF
  (JNIEnv *e, jclass c, jshortArray pcm_in, jfloat gain, jfloatArray pcm_out)
{
    jshort in[MAX_FRAME];
    float out[MAX_FRAME];
    jsize n = (*e)->GetArrayLength(e, pcm_in), m = (*e)->GetArrayLength(e, pcm_out);
    int i;
    if (m < n) n = m;
    if (n > MAX_FRAME) n = MAX_FRAME;
    (*e)->GetShortArrayRegion(e, pcm_in, 0, n, in);
    for (i = 0; i < n; i++) out[i] = bq_run(&lung_lp, bq_run(&lung_hp, in[i])) * gain;
    (*e)->SetFloatArrayRegion(e, pcm_out, 0, n, out);
}

/* Heart band in place, int16 */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_ApplyBiquadOnly
  (JNIEnv *e, jclass c, jshortArray pcm)
{
    jshort buf[MAX_FRAME];
    jsize n = (*e)->GetArrayLength(e, pcm);
    int i;
    if (n > MAX_FRAME) n = MAX_FRAME;
    (*e)->GetShortArrayRegion(e, pcm, 0, n, buf);
    for (i = 0; i < n; i++) buf[i] = to_short(bq_run(&only_lp, bq_run(&only_hp, buf[i])));
    (*e)->SetShortArrayRegion(e, pcm, 0, n, buf);
}

/* Float samples back to int16, limited */
JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_ApplyBiquadPost
  (JNIEnv *e, jclass c, jfloatArray in, jshortArray out)
{
    float f[MAX_FRAME];
    jshort s[MAX_FRAME];
    jsize n = (*e)->GetArrayLength(e, in), m = (*e)->GetArrayLength(e, out);
    int i;
    if (m < n) n = m;
    if (n > MAX_FRAME) n = MAX_FRAME;
    (*e)->GetFloatArrayRegion(e, in, 0, n, f);
    for (i = 0; i < n; i++) s[i] = to_short(f[i]);
    (*e)->SetShortArrayRegion(e, out, 0, n, s);
}

JNIEXPORT void JNICALL Java_com_fenvebex_skeeper_NativeAudio_BTReset
  (JNIEnv *e, jclass c, jint beatmin, jint beatmax)
{
    env = peak = 0.0f;
    armed = 1;
    now = 0;
    clear_bpms();
    clear_levels();
}

/* Beats per minute from the median of the last beat intervals; 0 without a recent beat */
JNIEXPORT jint JNICALL Java_com_fenvebex_skeeper_NativeAudio_getBeatMin
  (JNIEnv *e, jclass c, jint arg)
{
    int s[N_INTERVALS], i, j;
    if (n_intervals == 0 || now - last_beat > STALE) return 0;
    for (i = 0; i < n_intervals; i++) {
        int v = intervals[i];
        for (j = i; j > 0 && s[j - 1] > v; j--) s[j] = s[j - 1];
        s[j] = v;
    }
    return (jint) lrintf(60.0f * FS / s[n_intervals / 2]);
}

/* Regularity 0..100: 100 less twice the intervals' coefficient of variation in percent */
JNIEXPORT jfloat JNICALL Java_com_fenvebex_skeeper_NativeAudio_getHR
  (JNIEnv *e, jclass c, jint arg)
{
    float mean = 0.0f, var = 0.0f, r;
    int i;
    if (n_intervals < 2) return 0.0f;
    for (i = 0; i < n_intervals; i++) mean += intervals[i];
    mean /= n_intervals;
    for (i = 0; i < n_intervals; i++) var += (intervals[i] - mean) * (intervals[i] - mean);
    r = 100.0f - 200.0f * sqrtf(var / n_intervals) / mean;
    return r < 0.0f ? 0.0f : r;
}

/* Heart band of pcm * input gain into both outputs; tracks beats; returns the beat count */
static jint heart_filter(JNIEnv *e, jshortArray pcm_in, jfloatArray out1, jfloatArray out2,
                         int track)
{
    jshort in[MAX_FRAME];
    float out[MAX_FRAME];
    jsize n = (*e)->GetArrayLength(e, pcm_in), m = (*e)->GetArrayLength(e, out1);
    int i;
    if (m < n) n = m;
    if (out2 != NULL && (m = (*e)->GetArrayLength(e, out2)) < n) n = m;
    if (n > MAX_FRAME) n = MAX_FRAME;
    (*e)->GetShortArrayRegion(e, pcm_in, 0, n, in);
    for (i = 0; i < n; i++) {
        float y = bq_run(&heart_lp, bq_run(&heart_hp, in[i] * in_gain));
        if (track) beat_step(y);
        out[i] = y * HEART_OUT;
    }
    (*e)->SetFloatArrayRegion(e, out1, 0, n, out);
    if (out2 != NULL) (*e)->SetFloatArrayRegion(e, out2, 0, n, out);
    return beats;
}

JNIEXPORT jint JNICALL Java_com_fenvebex_skeeper_NativeAudio_ApplyBiquadGetHB
  (JNIEnv *e, jclass c, jshortArray pcm, jfloatArray out, jboolean track)
{
    return heart_filter(e, pcm, out, NULL, track);
}

JNIEXPORT jint JNICALL Java_com_fenvebex_skeeper_NativeAudio_ApplyBiquadGetHBAlt
  (JNIEnv *e, jclass c, jshortArray pcm_in, jfloatArray offset, jfloatArray pcm_out)
{
    return heart_filter(e, pcm_in, offset, pcm_out, 1);
}
