/*
 * Two sets of four booleans, one named ctrl and one named state, each numbered one to four;
 * PlugHandle.plugCtrl sends one of these, and PlugTimerInfo nests one as its timer state.
 */
package com.gl;

public final class PlugCtrlState {
    
    public PlugCtrlState(
            boolean plug_ctrl_one,
            boolean plug_ctrl_two,
            boolean plug_ctrl_three,
            boolean plug_ctrl_four,
            boolean plug_one_state,
            boolean plug_two_state,
            boolean plug_three_state,
            boolean plug_four_state)
    {
        // The constructor takes all eight flags positionally, the four ctrl flags first and then
        // the four states, so swapping the two groups compiles cleanly but sends different values.
        this.mPlugCtrlOne = plug_ctrl_one;
        this.mPlugCtrlTwo = plug_ctrl_two;
        this.mPlugCtrlThree = plug_ctrl_three;
        this.mPlugCtrlFour = plug_ctrl_four;
        this.mPlugOneState = plug_one_state;
        this.mPlugTwoState = plug_two_state;
        this.mPlugThreeState = plug_three_state;
        this.mPlugFourState = plug_four_state;
    }

    public final boolean getPlugCtrlOne() {
        return mPlugCtrlOne;
    }

    public final boolean getPlugCtrlTwo() {
        return mPlugCtrlTwo;
    }

    public final boolean getPlugCtrlThree() {
        return mPlugCtrlThree;
    }

    public final boolean getPlugCtrlFour() {
        return mPlugCtrlFour;
    }

    public final boolean getPlugOneState() {
        return mPlugOneState;
    }

    public final boolean getPlugTwoState() {
        return mPlugTwoState;
    }

    public final boolean getPlugThreeState() {
        return mPlugThreeState;
    }

    public final boolean getPlugFourState() {
        return mPlugFourState;
    }

    /**
     * The ctrl flag and the state flag of the same plug number are separate fields; setting one
     * never changes the other.
     */
    public boolean mPlugCtrlOne;

    public boolean mPlugCtrlTwo;

    public boolean mPlugCtrlThree;

    public boolean mPlugCtrlFour;

    public boolean mPlugOneState;

    public boolean mPlugTwoState;

    public boolean mPlugThreeState;

    public boolean mPlugFourState;
}
