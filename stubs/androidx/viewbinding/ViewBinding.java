// Stand-in for androidx.viewbinding (the viewbinding library is not served by the Maven registry):
// the one interface that the generated binding classes implement.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
