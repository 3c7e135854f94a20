/*
 * Lookup tables from the ordinals of the library enums DiscoverType and GlDevType to small case
 * numbers: MY_HOME 1 and OTHER_HOME 2; THINKER 1, THINKER_PRO 2 and THINKER_MINI 3. Every other
 * constant stays 0. Each assignment catches NoSuchFieldError, so a constant missing from the
 * library at run time leaves its slot at 0 instead of failing class initialization.
 */
package com.sylarex.newthinker.config;

import com.gl.DiscoverType;
import com.gl.GlDevType;

final class DiscoverTypeMapping {
        static final int[] $SwitchMap$com$gl$DiscoverType = new int[DiscoverType.values().length];
        static final int[] $SwitchMap$com$gl$GlDevType;

        static {
            try {
                $SwitchMap$com$gl$DiscoverType[DiscoverType.MY_HOME.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                $SwitchMap$com$gl$DiscoverType[DiscoverType.OTHER_HOME.ordinal()] = 2;
            } catch (NoSuchFieldError e2) {
            }
            $SwitchMap$com$gl$GlDevType = new int[GlDevType.values().length];
            try {
                $SwitchMap$com$gl$GlDevType[GlDevType.THINKER.ordinal()] = 1;
            } catch (NoSuchFieldError e3) {
            }
            try {
                $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_PRO.ordinal()] = 2;
            } catch (NoSuchFieldError e4) {
            }
            try {
                $SwitchMap$com$gl$GlDevType[GlDevType.THINKER_MINI.ordinal()] = 3;
            } catch (NoSuchFieldError e5) {
            }
        }
    }
