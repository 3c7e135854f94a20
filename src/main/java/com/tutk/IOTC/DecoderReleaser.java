package com.tutk.IOTC;

import com.android.codec.avc.FFmpegDecoder;

/**
 * Releases the receive thread's decoder off that thread, under the same lock its creation took.
 */
final class DecoderReleaser implements Runnable {

	final VideoReceiveThread thread;
	private final long decoderHandle;

	DecoderReleaser(VideoReceiveThread thread, long decoderHandle) {
		this.thread = thread;
		this.decoderHandle = decoderHandle;
	}

	@Override
	public final void run() {
		synchronized (thread.camera.connectionLock) {
			FFmpegDecoder.release(decoderHandle);
		}
	}
}
