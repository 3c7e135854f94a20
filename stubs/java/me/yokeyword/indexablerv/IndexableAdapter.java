/*
 * Stand-in for the indexed list library's adapter, with its listeners (OnItemContentClickListener:
 * item clicked, IndexCallback: data ready, OnItemTitleClickListener: title listener). setDatas
 * sorts the items by the pinyin of their index text (TinyPinyin) and groups them under their first
 * letter, '#' for the rest; the app's subclass makes and binds the title and item views.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    /** Told which item was clicked. */
    public interface OnItemContentClickListener<T> {
        void onItemClick(T entity);
    }

    /** Told when setDatas has sorted the data. */
    public interface IndexCallback<T> {
        void onFinished();
    }

    /** A listener for the title rows. */
    public interface OnItemTitleClickListener {
    }

    final List<T> items = new ArrayList<>();
    final List<String> letters = new ArrayList<>();
    OnItemContentClickListener<T> contentClickListener;
    OnItemTitleClickListener titleClickListener;
    IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        List<Object[]> sorted = new ArrayList<>();
        if (datas != null) {
            for (T entity : datas) {
                String text = entity.getFieldIndexBy() == null ? "" : entity.getFieldIndexBy().trim();
                String pinyin = Pinyin.toPinyin(text, "").toUpperCase();
                entity.setFieldPinyinIndexBy(pinyin);
                sorted.add(new Object[]{letterOf(pinyin), pinyin, entity});
            }
        }
        Collections.sort(sorted, (x, y) -> {
            int byLetter = compareLetters((String) x[0], (String) y[0]);
            return byLetter != 0 ? byLetter : ((String) x[1]).compareTo((String) y[1]);
        });
        items.clear();
        letters.clear();
        for (Object[] row : sorted) {
            items.add((T) row[2]);
            letters.add((String) row[0]);
        }
        if (layout != null) {
            layout.rebuild();
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        contentClickListener = listener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        titleClickListener = listener;
    }

    static String letterOf(String pinyin) {
        char first = pinyin.isEmpty() ? '#' : pinyin.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /** Letters in alphabetical order, '#' last. */
    static int compareLetters(String x, String y) {
        if (x.equals(y)) {
            return 0;
        }
        if (x.equals("#")) {
            return 1;
        }
        return y.equals("#") ? -1 : x.compareTo(y);
    }
}
