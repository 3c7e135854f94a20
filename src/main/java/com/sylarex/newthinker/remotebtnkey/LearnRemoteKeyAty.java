package com.sylarex.newthinker.remotebtnkey;

import com.sylarex.newthinker.widget.progress.ProgressTool;
import com.gl.RcStateInfo;

/**
 * Learning state of a remote's key that LearnCancelClickListener cancels: the remote's state,
 * which names its host, and the dialog shown while the host learns.
 */
public class LearnRemoteKeyAty {
    RcStateInfo deviceInfo;
    ProgressTool progressTool;
}
