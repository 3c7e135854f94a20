/*
 * Builds a word-to-pinyin dictionary from a text asset whose path the subclass supplies. The
 * constructor takes the application context, reads the asset line by line into one HashMap, and
 * mapping() hands that same map to PinyinMapDict.
 */
package com.github.promeg.tinypinyin.android.asset.lexicons;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Pinyin dictionary loaded from an asset file where each line holds
 * "pin'yin word", separated by whitespace.
 */
public abstract class AssetLexiconDict extends PinyinMapDict {
    final Context appContext;
    final Map<String, String[]> pinyinMap;

    /**
     * Called from the superclass constructor, so an override runs before the subclass's own fields
     * are assigned and must not rely on them.
     */
    protected abstract String getAssetPath();

    public AssetLexiconDict(Context context) {
        this.appContext = context.getApplicationContext();
        this.pinyinMap = new HashMap();
        loadDictionary();
    }

    @Override // com.github.promeg.pinyinhelper.PinyinMapDict
    public final Map<String, String[]> mapping() {
        return this.pinyinMap;
    }

    private void loadDictionary() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(this.appContext.getAssets().open(getAssetPath())));
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                // A line "chong'qing 重庆" becomes key "重庆" with value {"chong", "qing"}; lines
                // without exactly two fields are skipped, and a repeated word keeps its last line.
                String[] parts = line.split("\\s+");
                if (parts != null && parts.length == 2) {
                    this.pinyinMap.put(parts[1], parts[0].split("'"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
