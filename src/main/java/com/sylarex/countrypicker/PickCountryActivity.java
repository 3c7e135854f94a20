/*
 * Shows a country picker: a letter-grouped list of all countries with a header of popular ones,
 * plus a search pane laid over it. onCreate reads two asset files into CountryEntity lists, taking
 * names in the language of the device's first locale, and hands the full list to CountryAdapter.
 * When indexing finishes, ReloadCallback passes the same list to the search fragment and hides the
 * progress view. The search fragment starts hidden, text from the search view goes to
 * SearchQueryListener, and the back key hides the pane again before it lets the screen close.
 */
package com.sylarex.countrypicker;

import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.yokeyword.indexablerv.IndexableLayout;
import me.yokeyword.indexablerv.SimpleHeaderAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickCountryActivity extends AppCompatActivity {
    private SearchView searchView;

    /**
     * The fragment, progressLayout and countries are package-private because ReloadCallback reads
     * them directly.
     */
    SearchFragment searchFragment;

    FrameLayout progressLayout;

    List<CountryEntity> countries;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_country);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // The fragment is declared in the layout, so this lookup works only after setContentView.
        this.searchFragment = (SearchFragment) this.getSupportFragmentManager().findFragmentById(R.id.search_fragment);

        IndexableLayout indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        searchView = (SearchView) findViewById(R.id.searchview);

        progressLayout = (FrameLayout) findViewById(R.id.progress);

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        // set up pinyin conversion with the city lexicon
        Pinyin.init(Pinyin.newConfig()
                .with(CnCityDict.getInstance(this)));

        // set Adapter
        indexableLayout.setOverlayStyle_Center();
        CountryAdapter adapter = new CountryAdapter(this);
        indexableLayout.setAdapter(adapter);

        // set Datas
        countries = loadCountries();
        // ReloadCallback.onFinished runs once the library has indexed the list; only then does the
        // search fragment receive the countries and the progress view disappear.
        adapter.setDatas(countries, new ReloadCallback(this));
        indexableLayout.showAllLetter();
        // Taps on a country row go to CountryPickListener and taps on a group header go to
        // CountryIndexListener.
        adapter.setOnItemContentClickListener(new CountryPickListener(this));
        adapter.setOnItemTitleClickListener(new CountryIndexListener(this));

        //set index header
        indexHeader = new SimpleHeaderAdapter<>(adapter, "↑", getString(R.string.text_hot), loadHotCountries());
        // The hot countries appear above the letter groups under the index entry "↑" with the
        // text_hot title. They are loaded separately from hot.json and are not part of the list
        // given to the search fragment.
        indexableLayout.addHeaderAdapter(indexHeader);
        // The search pane starts hidden; onKeyDown uses isHidden to decide what the back key does.
        getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    private SimpleHeaderAdapter indexHeader;

    /**
     * Reads the whole code.json asset into one string and parses it as a JSON array of objects
     * with locale, code and the names "zh", "tw" and "en". On an IO or JSON error, the entries
     * parsed so far are returned, so a bad entry midway cuts the list short instead of failing the
     * screen.
     */
    private List<CountryEntity> loadCountries() {
        List<CountryEntity> countries = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("code.json")));
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine drops the line breaks, which is harmless here because JSON treats newlines
            // between tokens as whitespace.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            JSONArray array = new JSONArray(builder.toString());
            Locale locale;
            // From Android N on, the first entry of the user's locale list is used; older versions
            // have a single default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            // For example, Chinese in Taiwan gives "zh-TW" and English in the US gives "en-US". A
            // locale with no country gives "zh-", which matches no case and falls back to English.
            String language = locale.getLanguage() + "-" + locale.getCountry();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String localeCode = object.getString("locale");
                int code = object.getInt("code");
                // Entries with an empty locale are skipped and never appear in the list.
                if (!TextUtils.isEmpty(localeCode)) {
                    // The flag drawable is found by name: locale "US" looks up flag_us, and
                    // getIdentifier returns 0 when no such drawable exists.
                    int flagId = this.getResources().getIdentifier("flag_" + localeCode.toLowerCase(), "drawable", this.getPackageName());
                    CountryEntity entity = new CountryEntity();
                    // Only the name source differs between the branches: "zh" for zh-CN, "tw" for
                    // zh-HK and zh-TW, and "en" otherwise. A missing name key throws, and loading
                    // stops at that entry.
                    switch (language) {
                        case "zh-CN":
                            entity.setName(object.getString("zh"));
                            entity.setFlag(flagId);
                            entity.setLocale(localeCode);
                            entity.setCode(code);
                            countries.add(entity);
                            break;
                        case "zh-HK":
                        case "zh-TW":
                            entity.setName(object.getString("tw"));
                            entity.setFlag(flagId);
                            entity.setLocale(localeCode);
                            entity.setCode(code);
                            countries.add(entity);
                            break;
                        default:
                            entity.setName(object.getString("en"));
                            entity.setFlag(flagId);
                            entity.setLocale(localeCode);
                            entity.setCode(code);
                            countries.add(entity);
                            break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return countries;
    }

    /**
     * Uses the same parsing and locale rules as loadCountries, applied to hot.json, so any change
     * to the asset format has to be made in both methods.
     */
    private List<CountryEntity> loadHotCountries() {
        List<CountryEntity> hotList = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("hot.json")));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            JSONArray array = new JSONArray(builder.toString());
            Locale locale;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LocaleList.getDefault().get(0);
            } else {
                locale = Locale.getDefault();
            }
            String language = locale.getLanguage() + "-" + locale.getCountry();
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                String localeCode = object.getString("locale");
                int code = object.getInt("code");
                if (!TextUtils.isEmpty(localeCode)) {
                    int flagId = this.getResources().getIdentifier("flag_" + localeCode.toLowerCase(), "drawable", this.getPackageName());
                    CountryEntity entity = new CountryEntity();
                    switch (language) {
                        case "zh-CN":
                            entity.setName(object.getString("zh"));
                            entity.setFlag(flagId);
                            entity.setLocale(localeCode);
                            entity.setCode(code);
                            hotList.add(entity);
                            break;
                        case "zh-HK":
                        case "zh-TW":
                            entity.setName(object.getString("tw"));
                            entity.setFlag(flagId);
                            entity.setLocale(localeCode);
                            entity.setCode(code);
                            hotList.add(entity);
                            break;
                        default:
                            entity.setName(object.getString("en"));
                            entity.setFlag(flagId);
                            entity.setLocale(localeCode);
                            entity.setCode(code);
                            hotList.add(entity);
                            break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hotList;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If search is showing, back hides it and is consumed; otherwise back leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.e("PickCountryActivity", "onKeyDown");
            if (!searchFragment.isHidden()) {
                Log.e("PickCountryActivity", "onKeyDown: isHidden");
                // Clears the search text without submitting it, then hides the pane.
                searchView.setQuery(null, false);
                getSupportFragmentManager().beginTransaction().hide(searchFragment).commit();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
