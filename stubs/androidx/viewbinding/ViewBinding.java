/*
 * Stand-in for androidx.databinding:viewbinding, which no registry here serves; written from this
 * project's binding classes, which implement it.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A class that holds the views of an inflated layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    @NonNull
    View getRoot();
}
