/*
 * Stand-in for libCodec's video decoder (VideoCodec natives): decodes the H.264 frames with jcodec's H264Decoder
 * and hands the picture to VideoCodec.onBmpColors as ARGB pixels.
 */
package standin;

import com.pelnerio.lib.VideoCodec;

import org.jcodec.codecs.h264.H264Decoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.nio.ByteBuffer;

@Implements(VideoCodec.class)
public class ShadowVideoCodec {

	@RealObject
	VideoCodec real;
	private H264Decoder decoder;
	private byte[][] buffer;

	@Implementation
	protected int nativeCodecOpen() {
		decoder = new H264Decoder();
		buffer = Picture.create(1920, 1088, ColorSpace.YUV420).getData();
		return 1;
	}

	@Implementation
	protected void nativeCodecClose(int handle) {
		decoder = null;
	}

	@Implementation
	protected void nativeDecode(int handle, byte[] data, int len, int flip) {
		Picture yuv;
		try {
			yuv = decoder.decodeFrame(ByteBuffer.wrap(data, 0, len), buffer);
		} catch (RuntimeException e) {
			return; // no SPS/PPS yet: wait for a key frame
		}
		if (yuv == null) {
			return;
		}
		int w = yuv.getCroppedWidth(), h = yuv.getCroppedHeight();
		Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
		ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
		byte[] p = rgb.getPlaneData(0);
		int[] argb = new int[w * h];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int i = (y * yuv.getWidth() + x) * 3;
				argb[y * w + x] = 0xff000000 | ((p[i] + 128) << 16) | ((p[i + 1] + 128) << 8) | (p[i + 2] + 128);
			}
		}
		real.onBmpColors(argb, w, h);
	}
}
