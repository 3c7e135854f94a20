/*
 * Stand-in for the indexed list library's entity: the text a list item is indexed by, and where the
 * layout puts that text's pinyin.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldPinyinIndexBy(String pinyin);
}
