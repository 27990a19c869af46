/*
 * Stand-in for libAVIContainer (AVIContainer natives): writes a real AVI file (RIFF AVI, one H.264 video stream,
 * a '00dc' chunk per frame and an idx1 index with key frames flagged) at the path given; closeAVI finishes it.
 */
package standin;

import com.fenvoVel.util.AVIContainer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@Implements(AVIContainer.class)
public class ShadowAVIContainer {

	private static final int KEYFRAME = 0x10;
	private RandomAccessFile file;
	private ByteArrayOutputStream index;
	private int frames, maxFrame, width, height, fps;
	private long moviStart;

	@Implementation
	protected int constructor() {
		return 1;
	}

	@Implementation
	protected int destructor(int handle) {
		return 0;
	}

	@Implementation
	protected int openAVI(int handle, String fileName, int width, int height, int frameRate) {
		try {
			file = new RandomAccessFile(fileName, "rw");
			file.setLength(0);
			this.width = width;
			this.height = height;
			this.fps = frameRate > 0 ? frameRate : 25;
			frames = 0;
			maxFrame = 0;
			index = new ByteArrayOutputStream();
			file.write(headers());
			moviStart = file.getFilePointer() - 4; // the 'movi' fourcc
			return 0;
		} catch (IOException e) {
			file = null;
			return -1;
		}
	}

	@Implementation
	protected void writeFrame(int handle, byte[] data, int len, boolean isKey) {
		if (file == null) {
			return;
		}
		try {
			long offset = file.getFilePointer() - moviStart;
			file.write(le(8).put("00dc".getBytes()).putInt(len).array());
			file.write(data, 0, len);
			if ((len & 1) != 0) {
				file.write(0);
			}
			index.write(le(16).put("00dc".getBytes()).putInt(isKey ? KEYFRAME : 0).putInt((int) offset).putInt(len).array());
			frames++;
			maxFrame = Math.max(maxFrame, len);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Implementation
	protected void closeAVI(int handle) {
		if (file == null) {
			return;
		}
		try {
			long moviEnd = file.getFilePointer();
			byte[] idx = index.toByteArray();
			file.write(le(8).put("idx1".getBytes()).putInt(idx.length).array());
			file.write(idx);
			long end = file.getFilePointer();
			// the headers again with the frame counts, then the RIFF and movi sizes
			file.seek(0);
			file.write(headers(), 0, (int) (moviStart - 8));
			file.seek(4);
			file.write(le(4).putInt((int) (end - 8)).array());
			file.seek(moviStart - 4);
			file.write(le(4).putInt((int) (moviEnd - moviStart)).array());
			file.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		file = null;
	}

	@Implementation
	protected boolean isOpen(int handle) {
		return file != null;
	}

	private static ByteBuffer le(int size) {
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	// RIFF 'AVI ' LIST hdrl (avih, LIST strl (strh, strf)) LIST movi
	private byte[] headers() {
		ByteBuffer b = le(224);
		b.put("RIFF".getBytes()).putInt(0).put("AVI ".getBytes());
		b.put("LIST".getBytes()).putInt(192).put("hdrl".getBytes());
		b.put("avih".getBytes()).putInt(56);
		b.putInt(1000000 / fps).putInt(0).putInt(0).putInt(KEYFRAME).putInt(frames).putInt(0).putInt(1)
				.putInt(maxFrame).putInt(width).putInt(height).putInt(0).putInt(0).putInt(0).putInt(0);
		b.put("LIST".getBytes()).putInt(116).put("strl".getBytes());
		b.put("strh".getBytes()).putInt(56);
		b.put("vids".getBytes()).put("H264".getBytes()).putInt(0).putShort((short) 0).putShort((short) 0).putInt(0)
				.putInt(1).putInt(fps).putInt(0).putInt(frames).putInt(maxFrame).putInt(-1).putInt(0)
				.putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
		b.put("strf".getBytes()).putInt(40);
		b.putInt(40).putInt(width).putInt(height).putShort((short) 1).putShort((short) 24).put("H264".getBytes())
				.putInt(width * height * 3).putInt(0).putInt(0).putInt(0).putInt(0);
		b.put("LIST".getBytes()).putInt(4).put("movi".getBytes());
		return b.array();
	}
}
