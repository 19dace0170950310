// Stand-in for the old support library's FragmentActivity (see Fragment beside it). Glide 3 checks
// a context with instanceof FragmentActivity; no activity of the app is one, so Glide takes its
// plain Activity path.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
