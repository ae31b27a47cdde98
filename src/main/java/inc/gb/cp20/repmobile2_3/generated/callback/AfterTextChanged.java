/*
 * Forwards each after-text-changed event to one shared listener, together with the source id fixed
 * at construction, so a single listener can tell many watched fields apart.
 */
package inc.gb.cp20.repmobile2_3.generated.callback;

public final class AfterTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
    final int mSourceId;
    final Listener mListener;
    public AfterTextChanged(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void afterTextChanged(android.text.Editable arg0) {
        // The Editable is passed on exactly as it was received.
        mListener._internalCallbackAfterTextChanged(mSourceId, arg0);
    }
    public static interface Listener {
        public void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0);
    }
}
