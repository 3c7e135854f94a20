package com.tutk.IOTC;

import com.android.codec.avc.FFmpegDecoder;

/**
 * Releases the decode thread's decoder off that thread, under the camera's decoder lock.
 */
final class DecoderReleaseRunnable implements Runnable {

	final VideoDecodeThread thread;
	private final long decoderHandle;

	DecoderReleaseRunnable(VideoDecodeThread thread, long decoderHandle) {
		this.thread = thread;
		this.decoderHandle = decoderHandle;
	}

	@Override
	public final void run() {
		synchronized (thread.camera.decoderLock) {
			FFmpegDecoder.release(decoderHandle);
		}
	}
}
