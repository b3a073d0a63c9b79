// Stand-in for androidx.databinding:viewbinding (the view-binding runtime that the Android Gradle plugin ships,
// not served here): the interface that the binding classes in databinding/ implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
