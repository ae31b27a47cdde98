/*
 * Fills the startup-screen content views from a TBDMSG and routes two clicks to the handlers
 * object. Each setter stores its value, ORs a bit into mDirtyFlags (0x1 message, 0x2 handlers, 0x4
 * full refresh) and requests a rebind. executeBindings later takes and clears those bits under the
 * lock. When 0x1 or 0x4 is set, it copies SUBJECT, CRDDATE and MESSAGES into text views, each
 * visible only if its string is non-empty. The click listeners are attached only on a full refresh
 * and read mHandlers and mTbdmsg when clicked, so a change of handlers needs no view update.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import inc.gb.cp20.repmobile2_3.R;
import inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenAdapter;
import inc.gb.cp20.repmobile2_3.generated.callback.OnClickListener;
import inc.gb.cp20.repmobile2_3.notification.TBDMSG;

/**
 * Implements OnClickListener.Listener so that the two listener objects can call back into
 * _internalCallbackOnClick with their ids.
 */
public class StartupscreenContentBindingImpl extends StartupscreenContentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 6 through 15 of the bindings array. Slots 0 through 5 are the
        // views this class writes to; they are found through their tags, which the constructor
        // later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topbar, 6);
        sViewsWithIds.put(R.id.imgBack, 7);
        sViewsWithIds.put(R.id.text_fromusername, 8);
        sViewsWithIds.put(R.id.scrollBar, 9);
        sViewsWithIds.put(R.id.non_html_content_layout, 10);
        sViewsWithIds.put(R.id.html_content_layout, 11);
        sViewsWithIds.put(R.id.notif_webview, 12);
        sViewsWithIds.put(R.id.button_container, 13);
        sViewsWithIds.put(R.id.seperator, 14);
        sViewsWithIds.put(R.id.forward_btn, 15);
    }
    /**
     * Both listeners are built once in the constructor, with ids 2 and 1. The id picks the branch
     * taken in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public StartupscreenContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 16 entries, one for each
        // index 0 through 15 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StartupscreenContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false. Each cast must match the view type at that index, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (inc.gb.cp20.repmobile2_3.appStartupScreen.ReadMoreTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.webkit.WebView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[9]
            , (android.view.View) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // Clears the lookup tags that the views carried for mapBindings, now that the views have
        // been mapped.
        this.activityDateTimeText.setTag(null);
        this.activityDetailText.setTag(null);
        this.activityHeaderText.setTag(null);
        this.contentImageview.setTag(null);
        this.retryrelative.setTag(null);
        this.startupscreenMaincontainer.setTag(null);
        // Stores this binding on the root view, which is how bind and DataBindingUtil.getBinding
        // find it again.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings fills every view and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A full refresh already covers the message work because
                // the 0x5 mask includes 0x4, and 0x4 is the only bit that attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from a setter or invalidateAll call until the next executeBindings, which
            // resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an unknown id, so the caller can tell that the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 3: tbdmsg, 1: handlers
        if (3 == variableId) {
            // The cast throws ClassCastException if the value given for id 3 is not a TBDMSG; null
            // passes through.
            setTbdmsg((inc.gb.cp20.repmobile2_3.notification.TBDMSG) variable);
        }
        else if (1 == variableId) {
            setHandlers((inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenAdapter.MyClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTbdmsg(@Nullable inc.gb.cp20.repmobile2_3.notification.TBDMSG Tbdmsg) {
        // The value is stored before the flag is set, so any rebind that sees the flag also reads
        // the new message.
        this.mTbdmsg = Tbdmsg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenAdapter.MyClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 is never tested in executeBindings, because handlers are read at click time.
            // This only marks the bindings as pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A setter that runs during the rest of
            // this method sets new bits, which trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the message once into a local, so every field below comes from the same message
        // even if setTbdmsg runs meanwhile.
        TBDMSG tbdmsg = mTbdmsg;
        java.lang.String tbdmsgMESSAGES = null;
        java.lang.String tbdmsgCRDDATE = null;
        java.lang.String tbdmsgSUBJECT = null;
        java.lang.String tbdmsgCONTENTTYPE = null;
        boolean tbdmsgMESSAGESNotNull = false;
        boolean tbdmsgCRDDATENotNull = false;
        boolean tbdmsgSUBJECTNotNull = false;
        boolean tbdmsgCONTENTTYPENotNull = false;

        // 0x5 means the message changed (0x1) or a full refresh is due (0x4). A change to handlers
        // alone skips all text work.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null message all four strings stay null, so the header, date and detail
                // texts are cleared and set to GONE.
                if (tbdmsg != null) {
                    // read tbdmsg.MESSAGES
                    tbdmsgMESSAGES = tbdmsg.getMESSAGES();
                    // read tbdmsg.CRDDATE
                    tbdmsgCRDDATE = tbdmsg.getCRDDATE();
                    // read tbdmsg.SUBJECT
                    tbdmsgSUBJECT = tbdmsg.getSUBJECT();
                    // read tbdmsg.CONTENTTYPE
                    tbdmsgCONTENTTYPE = tbdmsg.getCONTENTTYPE();
                }

            tbdmsgMESSAGESNotNull = (tbdmsgMESSAGES) != (null);
            tbdmsgCRDDATENotNull = (tbdmsgCRDDATE) != (null);
            tbdmsgSUBJECTNotNull = (tbdmsgSUBJECT) != (null);
            tbdmsgCONTENTTYPENotNull = (tbdmsgCONTENTTYPE) != (null);
            // These bits record which strings are non-null, so the length checks below run only
            // for those. For example, SUBJECT "Hi" sets 0x40 and a null SUBJECT sets 0x20.
            if((dirtyFlags & 0x5L) != 0) {
                if(tbdmsgMESSAGESNotNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tbdmsgCRDDATENotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tbdmsgSUBJECTNotNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(tbdmsgCONTENTTYPENotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        boolean tbdmsgCONTENTTYPENotEmpty = false;
        boolean tbdmsgCRDDATENotEmpty = false;
        boolean tbdmsgSUBJECTNotEmpty = false;
        boolean tbdmsgMESSAGESNotEmpty = false;
        if ((dirtyFlags & 0x400L) != 0) {
            // Non-empty means a length above 0. For example, "ab" gives 2 > 0, which is true, and
            // "" gives false.
            tbdmsgCONTENTTYPENotEmpty = ((tbdmsgCONTENTTYPE != null) ? tbdmsgCONTENTTYPE.length() : 0) > (0);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            tbdmsgCRDDATENotEmpty = ((tbdmsgCRDDATE != null) ? tbdmsgCRDDATE.length() : 0) > (0);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            tbdmsgSUBJECTNotEmpty = ((tbdmsgSUBJECT != null) ? tbdmsgSUBJECT.length() : 0) > (0);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            tbdmsgMESSAGESNotEmpty = ((tbdmsgMESSAGES != null) ? tbdmsgMESSAGES.length() : 0) > (0);
        }
        boolean showSubject = false;
        boolean showCrddate = false;
        boolean hasContentType = false;
        boolean showMessages = false;
        int activityHeaderTextVisibility = 0;
        int activityDateTimeTextVisibility = 0;
        int activityDetailTextTrimLines = 0;
        int activityDetailTextVisibility = 0;
        if ((dirtyFlags & 0x5L) != 0) {
            // a value counts only if it is non-null and not empty
            showSubject = ((tbdmsgSUBJECTNotNull) ? (tbdmsgSUBJECTNotEmpty) : (false));
            showCrddate = ((tbdmsgCRDDATENotNull) ? (tbdmsgCRDDATENotEmpty) : (false));
            hasContentType = ((tbdmsgCONTENTTYPENotNull) ? (tbdmsgCONTENTTYPENotEmpty) : (false));
            showMessages = ((tbdmsgMESSAGESNotNull) ? (tbdmsgMESSAGESNotEmpty) : (false));
            if((dirtyFlags & 0x5L) != 0) {
                if(showSubject) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showCrddate) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(hasContentType) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(showMessages) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Example: SUBJECT "Hi" gives VISIBLE, while an empty or null SUBJECT gives GONE, so
            // the header takes no space.
            activityHeaderTextVisibility = ((showSubject) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            activityDateTimeTextVisibility = ((showCrddate) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // A non-empty CONTENTTYPE limits the detail text to 2 trimmed lines; otherwise the
            // limit is 500.
            activityDetailTextTrimLines = ((hasContentType) ? (2) : (500));
            activityDetailTextVisibility = ((showMessages) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.activityDateTimeText, tbdmsgCRDDATE);
            this.activityDateTimeText.setVisibility(activityDateTimeTextVisibility);
            // The detail text is set through TBDMSG.setText from the whole message rather than
            // from one string field.
            TBDMSG.setText(this.activityDetailText, tbdmsg);
            this.activityDetailText.setVisibility(activityDetailTextVisibility);
            this.activityDetailText.setTrimLines(activityDetailTextTrimLines);
            TextViewBindingAdapter.setText(this.activityHeaderText, tbdmsgSUBJECT);
            this.activityHeaderText.setVisibility(activityHeaderTextVisibility);
            // The visibility of the image and of the retry layout is decided by
            // TBDMSG.setVisibility from the whole message, not by the flags computed above.
            TBDMSG.setVisibility(this.contentImageview, tbdmsg);
            TBDMSG.setVisibility(this.retryrelative, tbdmsg);
        }
        // Listeners are attached only on a full refresh. Because they read mHandlers when clicked,
        // later setHandlers calls need no reattachment.
        if ((dirtyFlags & 0x4L) != 0) {
            this.contentImageview.setOnClickListener(mCallback1);
            this.retryrelative.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener: 1 comes from the content image and 2
        // from retryrelative.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // tbdmsg
                inc.gb.cp20.repmobile2_3.notification.TBDMSG tbdmsg = mTbdmsg;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenAdapter.MyClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                // A click that happens before setHandlers, or after handlers were set to null, is
                // ignored.
                if (handlersJavaLangObjectNull) {




                    // Passes the clicked view and the message current at click time, which may be
                    // null.
                    handlers.onImageClicked(callbackArg_0, tbdmsg);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // tbdmsg
                inc.gb.cp20.repmobile2_3.notification.TBDMSG tbdmsg = mTbdmsg;
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                inc.gb.cp20.repmobile2_3.appStartupScreen.StartupScreenAdapter.MyClickHandlers handlers = mHandlers;



                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {




                    // Same as case 1, but the retryrelative click goes to onFabClicked.
                    handlers.onFabClicked(callbackArg_0, tbdmsg);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, nothing observable is registered, so there is never a field
        // change to handle.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
