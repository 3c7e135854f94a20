/*
 * getMusicResource loads a category; getMusicResourceMore loads its next page; results arrive
 * through the listener.
 */
package com.garrafen.support.jdplay.resource;

import com.garrafen.support.jdplay.api.data.resource.BCategory;

public interface IJdMusicResourceModel {
    int getMusicResource(BCategory category, IJdMusicResourceListener listener);

    int getMusicResourceMore(IJdMusicResourceListener listener);
}
