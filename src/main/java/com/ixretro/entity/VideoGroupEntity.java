/*
 * Named group with a folder string and its list of child entries.
 */
package com.ixretro.entity;

import java.util.List;

public class VideoGroupEntity {
    public String groupName;

    public String folder;

    public List<VideoChildEntity> children;
}
