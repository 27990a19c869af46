/*
 * Stand-in for libCodec's GSM 06.10 codec (AudioCodec natives). GSM has no served package, so this codec is plain:
 * each 33-byte frame holds 160 samples of 16-bit PCM as 33 evenly spaced 8-bit samples (960 bytes of PCM <-> 99
 * bytes for the 3 frames the app codes at a time); decoding repeats each sample. AAC is not stood in for.
 */
package standin;

import com.pelnerio.lib.AudioCodec;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AudioCodec.class)
public class ShadowAudioCodec {

	static final int FRAME = 33, SAMPLES = 160;

	static void encode(byte[] pcm, byte[] out, int frames) {
		for (int f = 0; f < frames; f++) {
			for (int i = 0; i < FRAME; i++) {
				int sample = f * SAMPLES + i * SAMPLES / FRAME;
				out[f * FRAME + i] = pcm[2 * sample + 1];
			}
		}
	}

	static void decode(byte[] gsm, byte[] pcm, int frames) {
		for (int f = 0; f < frames; f++) {
			for (int s = 0; s < SAMPLES; s++) {
				pcm[2 * (f * SAMPLES + s)] = 0;
				pcm[2 * (f * SAMPLES + s) + 1] = gsm[f * FRAME + s * FRAME / SAMPLES];
			}
		}
	}

	@Implementation
	protected int nativeCreateGsm() {
		return 1;
	}

	@Implementation
	protected void nativeGsmEncode(int handle, byte[] indata, byte[] outdata, int nFrames) {
		encode(indata, outdata, nFrames);
	}

	@Implementation
	protected void nativeGsmDecode(int handle, byte[] indata, byte[] outdata, int nFrames) {
		decode(indata, outdata, nFrames);
	}
}
