/*
 * Deferred job posted by RecordButtonClickListener that restarts the activity's recognizer when
 * the handler runs it.
 */
package com.sylarex.newthinker.voice;

final class RecordRestartTask implements Runnable{

	final RecordButtonClickListener outer;

	RecordRestartTask(RecordButtonClickListener recordButtonClickListener) {
		outer = recordButtonClickListener;
	}
	
	@Override
	public final void run() {
		outer.activity.restartRecognizer();
	}
}
