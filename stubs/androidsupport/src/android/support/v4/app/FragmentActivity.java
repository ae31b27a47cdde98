// A stand-in for android.support.v4.app.FragmentActivity of the Android support library (the app uses
// androidx instead). Glide 3 names this class in its with(...) overloads and tests contexts against it
// with instanceof; no activity of the app is one, so it only has to exist.
package android.support.v4.app;

public class FragmentActivity extends android.app.Activity {
}
