/*
 * Public string fields describing one child entry within a video group.
 */
package com.ixretro.entity;

public class VideoChildEntity {
    public String title;

    public String id;

    public String path;

    public String file;

    public String type;

    public String last;
}
