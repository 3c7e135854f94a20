/*
 * Stand-in for the support library's DividerItemDecoration under the short name "aw" that the
 * app's calls use; it hands on to the real DividerItemDecoration of recyclerview-v7.
 */
package android.support.v7.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class aw extends DividerItemDecoration {

    public aw(Context context) {
        super(context, VERTICAL);
    }

    /** Sets the drawable drawn between rows. */
    public void a(Drawable drawable) {
        setDrawable(drawable);
    }
}
