/*
 * Orders SortModel items by their sort-letter string, with "@" first, "#" last and everything else
 * in String.compareTo order.
 */
package com.sylarex.newthinker.sortlist;

import com.sylarex.newthinker.been.SortModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        SortModel mo1 = (SortModel) o1;
        SortModel mo2 = (SortModel) o2;

        if (mo1.getSortLetters().equals(mo2.getSortLetters())) {
            return 0;
        }
        // Checking for "@" before "#" keeps the two special values consistent: "@" against "#"
        // gives -1 and "#" against "@" gives 1. For example, "#" against "Z" gives 1, while "B"
        // against "C" falls through to compareTo and gives -1.
        if (mo1.getSortLetters().equals("@") || mo2.getSortLetters().equals("#")) {
            return -1;
        } else if (mo1.getSortLetters().equals("#") || mo2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return mo1.getSortLetters().compareTo(mo2.getSortLetters());
        }
    }
}
