// Stand-in for the old support library's Fragment (com.android.support:support-fragment, which
// cannot join this build beside AndroidX). Glide 3 names it in its with(...) overloads; the app only
// calls Glide.with(Context), so nothing here is ever used at run time.
package android.support.v4.app;

public class Fragment {
}
