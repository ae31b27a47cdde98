/*
 * Gives typed access to the views of the activity_add_jw_contact_common layout through eight
 * public final fields, filled once in the constructor from views the concrete subclass has already
 * found. Every static inflate and bind factory ends in ViewDataBinding's inflateInternal or bind
 * with this layout's id. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(). Callers go through these factories, since the constructor
 * is protected and expects views that have already been located.
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import inc.gb.cp20.repmobile2_3.R;

public abstract class ActivityAddJwContactCommonBinding extends ViewDataBinding {

    @NonNull
    public final ImageView addJw;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final RelativeLayout iconLayout;

    @NonNull
    public final RecyclerView jwContactCommonList;

    @NonNull
    public final TextView nda;

    @NonNull
    public final TextView save;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * The view parameters must arrive in exactly this order. Several share a type (two ImageViews,
     * two RelativeLayouts, three TextViews), so a swapped pair in the subclass still compiles but
     * wires the wrong view to a field.
     */
    protected ActivityAddJwContactCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addJw, ImageView backButton, RelativeLayout iconLayout, RecyclerView jw_contact_common_list, TextView nda, TextView save,TextView title,RelativeLayout title_layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addJw = addJw;
        this.backButton = backButton;
        this.iconLayout = iconLayout;
        this.jwContactCommonList = jw_contact_common_list;
        this.nda = nda;
        this.save = save;
        this.title = title;
        this.titleLayout = title_layout;
    }

    @NonNull
    public static ActivityAddJwContactCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or
        // null if it was never set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddJwContactCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters, and a null root supplies none.
        return ViewDataBinding.<ActivityAddJwContactCommonBinding>inflateInternal(inflater, R.layout.activity_add_jw_contact_common, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddJwContactCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAddJwContactCommonBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
        // There is no parent and nothing is attached, so the returned root has no layout
        // parameters until the caller adds it to a container.
        return ViewDataBinding.<ActivityAddJwContactCommonBinding>inflateInternal(inflater, R.layout.activity_add_jw_contact_common, null, false, component);
    }

    public static ActivityAddJwContactCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddJwContactCommonBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
        // The cast holds only when the view came from activity_add_jw_contact_common, because the
        // binding returned for a layout id is the class built for that layout.
        return (ActivityAddJwContactCommonBinding)bind(component, view, R.layout.activity_add_jw_contact_common);
    }
}
