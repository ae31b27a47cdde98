/*
 * The constructor builds a vertical pair of FrameLayouts, header above content, and fills each
 * from its layout attribute. The open state is held only in the content frame's visibility:
 * isOpened reads it, and show and hide write it. Callers holding getContentLayout can therefore
 * change the state too. The header's click listener flips the state first and then notifies the
 * matching listener.
 */
package inc.gb.cp20.repmobile2_3.exapndable_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import inc.gb.cp20.repmobile2_3.R;

/**
 * A header with a content part under it. The layouts come from the attributes el_headerLayout
 * and el_contentLayout. A tap on the header opens or closes the content; the listeners are told
 * the new state (onExpand(true) after opening, onCollapse(false) after closing). show() and
 * hide() set the state from code and tell no listener. The content starts closed.
 */
public class ExpandableLayout extends LinearLayout {

    private final FrameLayout headerLayout;
    private final FrameLayout contentLayout;
    private OnExpandListener onExpandListener;
    private OnCollapseListener onCollapseListener;

    public interface OnExpandListener {
        boolean onExpand(boolean expanded);
    }

    public interface OnCollapseListener {
        boolean onCollapse(boolean expanded);
    }

    public ExpandableLayout(Context context) {
        // Null attrs means no attributes, so both ids read as 0 and both frames stay empty until
        // views are added through the getters.
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerLayout = new FrameLayout(context);
        contentLayout = new FrameLayout(context);
        // The header is added first, so it sits on top in the vertical order. Both frames fill the
        // width and wrap their content's height.
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);
        int headerId = a.getResourceId(R.styleable.ExpandableLayout_el_headerLayout, 0);
        int contentId = a.getResourceId(R.styleable.ExpandableLayout_el_contentLayout, 0);
        // Both ids are read before recycle, because the TypedArray must not be used afterwards.
        a.recycle();
        LayoutInflater inflater = LayoutInflater.from(context);
        // An id of 0 means the attribute was absent. With attachToRoot true, the inflated root
        // goes inside the frame.
        if (headerId != 0) {
            inflater.inflate(headerId, headerLayout, true);
        }
        if (contentId != 0) {
            inflater.inflate(contentId, contentLayout, true);
        }
        // GONE also takes the content out of layout, so a closed view is only as tall as its
        // header.
        contentLayout.setVisibility(GONE);

        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpened()) {
                    hide();
                    if (onCollapseListener != null) {
                        onCollapseListener.onCollapse(false);
                    }
                } else {
                    show();
                    if (onExpandListener != null) {
                        onExpandListener.onExpand(true);
                    }
                }
            }
        });
    }

    public FrameLayout getHeaderLayout() {
        return headerLayout;
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * INVISIBLE counts as closed too. A tap on the header then shows the content instead of hiding
     * it.
     */
    private boolean isOpened() {
        return contentLayout.getVisibility() == VISIBLE;
    }

    public void show() {
        contentLayout.setVisibility(VISIBLE);
    }

    public void hide() {
        contentLayout.setVisibility(GONE);
    }

    public void setOnExpandListener(OnExpandListener listener) {
        onExpandListener = listener;
    }

    public void setOnCollpseListener(OnCollapseListener listener) {
        onCollapseListener = listener;
    }
}
