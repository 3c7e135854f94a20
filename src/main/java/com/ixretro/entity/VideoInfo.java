/*
 * Mutable description of one video: index, name, path, thumbnail bitmap, description, URL and
 * date, each set through a final setter; every field except index and path also has a final
 * getter.
 */
package com.ixretro.entity;

import android.graphics.Bitmap;

/**
 * 视频信息
 */
public class VideoInfo
{
    // 索引
    private int index;

    // 视频文件名
    private String name;

    // 视频文件路径
    private String path;

    // 视频缩略图
    private Bitmap thumbnail;

    private String desc;

    private String url;

    private String date;

    public final void setIndex(int index)
    {
        this.index = index;
    }

    public final String getName()
    {
        return this.name;
    }

    public final void setName(String name)
    {
        this.name = name;
    }

    public final void setPath(String path)
    {
        this.path = path;
    }

    /**
     * Returns the stored bitmap as is; null until setThumbnail has been called.
     */
    public final Bitmap getThumbnail()
    {
        return this.thumbnail;
    }

    public final void setThumbnail(Bitmap thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public final String getUrl()
    {
        return url;
    }

    public final void setUrl(String url)
    {
        this.url = url;
    }

    public final String getDesc()
    {
        return this.desc;
    }

    public final void setDesc(String desc)
    {
        this.desc = desc;
    }

    /**
     * Date is kept as a free-form string; nothing here parses or validates it.
     */
    public final String getDate()
    {
        return date;
    }

    public final void setDate(String date)
    {
        this.date = date;
    }
}
