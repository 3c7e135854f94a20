/*
 * Stand-in for TinyPinyin's Pinyin entry point under the short name "c" that the app's calls use
 * ("c.a(c.a().a(dict))"); it hands on to the real Pinyin of TinyPinyin 2.0.3.
 */
package com.github.promeg.pinyinhelper;

public final class c {
    private c() {
    }

    /** Pinyin.newConfig(). */
    public static Config a() {
        return new Config(Pinyin.newConfig());
    }

    /** Pinyin.init(config). */
    public static void a(Config config) {
        Pinyin.init(config.config);
    }

    public static final class Config {
        Pinyin.Config config;

        Config(Pinyin.Config config) {
            this.config = config;
        }

        /** with(dict): one more dictionary of words and their pinyin. */
        public Config a(PinyinDict dict) {
            config = config.with(dict);
            return this;
        }
    }
}
