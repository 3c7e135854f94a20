/*
 * Stand-in for the EZ SDK's constants: talk-back capability, PTZ commands and actions, video levels.
 */
package com.videogo.openapi;

public class EZConstants {

    public enum EZTalkbackCapability {
        EZTalkbackNoSupport, EZTalkbackFullDuplex, EZTalkbackHalfDuplex
    }

    public enum EZPTZCommand {
        EZPTZCommandLeft, EZPTZCommandRight, EZPTZCommandUp, EZPTZCommandDown
    }

    public enum EZPTZAction {
        EZPTZActionSTART, EZPTZActionSTOP
    }

    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET, VIDEO_LEVEL_BALANCED, VIDEO_LEVEL_HD;

        public int getVideoLevel() {
            return ordinal();
        }
    }
}
