/*
 * Gives typed access to the views of the activity_day_confirmation layout through 50 public final
 * fields, set once in the constructor from views the concrete subclass has already found. Among
 * them are four parallel groups named reported, draft, not reported and skipped. Each group has a
 * header layout, a name TextView, a count TextView and a RecyclerView. Every static inflate and
 * bind factory ends in ViewDataBinding's inflateInternal or bind with this layout's id. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package inc.gb.cp20.repmobile2_3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import inc.gb.cp20.repmobile2_3.R;

public abstract class ActivityDayConfirmationBinding extends ViewDataBinding {

    /**
     * This is an AutoCompleteTextView, not a Spinner, so Spinner calls do not apply to it. The
     * Impl takes it from slot 6 and takes activityTypeTextInputLay from slot 5, just before it.
     */
    @NonNull
    public final AutoCompleteTextView activityTypeSpinner;

    @NonNull
    public final TextInputLayout activityTypeTextInputLay;

    @NonNull
    public final ImageView addSioButton;

    /**
     * Here this is a TextView, unlike the ImageView field of the same name in the add-JW binding,
     * so ImageView-specific calls on it will not compile.
     */
    @NonNull
    public final TextView backButton;

    /**
     * A CardView in slot 49, directly before doneBtn in slot 50, the highest slot the Impl uses.
     */
    @NonNull
    public final CardView bottomLayout;

    @NonNull
    public final LinearLayout brandExpandView;

    @NonNull
    public final ImageButton btnFilter;

    @NonNull
    public final RelativeLayout cloumnmain;

    @NonNull
    public final TextView delete;

    @NonNull
    public final Button doneBtn;

    @NonNull
    public final TextView draftCount;

    /**
     * draftCustomer, like notReportedCustomer and skippedCustomer, sits in the slot between its
     * group's header and name. In the reported group that position holds mainHeader instead (slot
     * 26, between the header at 25 and the name at 27).
     */
    @NonNull
    public final LinearLayout draftCustomer;

    @NonNull
    public final LinearLayout draftCustomerHeader;

    @NonNull
    public final TextView draftCustomerName;

    @NonNull
    public final RecyclerView draftCustomerRecyclerView;

    /**
     * Each expand image falls in the slot run of one group: expandImg at 29 among the reported
     * views, expandImgDraft at 35 among draft, expandImg2 at 41 among not reported, and expandImg3
     * at 47 among skipped.
     */
    @NonNull
    public final ImageView expandImg;

    @NonNull
    public final ImageView expandImg2;

    @NonNull
    public final ImageView expandImg3;

    @NonNull
    public final ImageView expandImgDraft;

    @NonNull
    public final LinearLayout mainHeader;

    /**
     * mainheading (a RelativeLayout in slot 1) and mainHeader (a LinearLayout in slot 26) differ
     * only in letter case, so check which one a change is meant for.
     */
    @NonNull
    public final RelativeLayout mainheading;

    @NonNull
    public final TextView modeOfTravelTV;

    @NonNull
    public final TextView notReportedCount;

    @NonNull
    public final LinearLayout notReportedCustomer;

    @NonNull
    public final LinearLayout notReportedCustomerHeader;

    @NonNull
    public final TextView notReportedCustomerName;

    @NonNull
    public final RecyclerView notReportedCustomerRecyclerView;

    @NonNull
    public final NestedScrollView parentScrollDayConfirmation;

    @NonNull
    public final LinearLayout radioButtonContainer;

    /**
     * radioGroup takes slot 20, directly before rdBtnOwn at 21 and rdBtnEnableTerritorySelection
     * at 22. Both buttons are RadioButtons, so confusing the two still compiles.
     */
    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton rdBtnEnableTerritorySelection;

    @NonNull
    public final RadioButton rdBtnOwn;

    @NonNull
    public final TextInputEditText remarkEdText;

    @NonNull
    public final TextInputLayout remarkTextInputLay;

    @NonNull
    public final TextView reportedCount;

    @NonNull
    public final LinearLayout reportedCustomerHeader;

    @NonNull
    public final TextView reportedCustomerName;

    @NonNull
    public final RecyclerView reportedCustomerRecyclerView;

    @NonNull
    public final CardView routeCard;

    @NonNull
    public final LinearLayout routeSequence;

    @NonNull
    public final TextView sequence;

    @NonNull
    public final TextView skippedCount;

    @NonNull
    public final LinearLayout skippedCustomer;

    @NonNull
    public final LinearLayout skippedCustomerHeader;

    @NonNull
    public final TextView skippedCustomerName;

    @NonNull
    public final RecyclerView skippedCustomerRecyclerView;

    @NonNull
    public final TextView townTV;

    @NonNull
    public final TextView tvBrandName;

    @NonNull
    public final TextView tvLable;

    /**
     * This is the last constructor parameter but uses slot 24, right after btnFilter at 23, so
     * field order says nothing about position in the layout.
     */
    @NonNull
    public final RecyclerView userRouteRecyclerView;

    /**
     * Parameters are sorted by view id, matching the field order, and the Impl must pass views in
     * exactly this sequence. Fifteen of them are TextViews, so a swapped pair still compiles but
     * binds the wrong view to a field.
     */
    protected ActivityDayConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount, AutoCompleteTextView activity_type_spinner, TextInputLayout activity_type_text_input_lay, ImageView add_sio_button, TextView back_button, CardView bottom_layout, LinearLayout brand_expand_view, ImageButton btn_filter, RelativeLayout cloumnmain, TextView delete, Button done_btn, TextView draft_count, LinearLayout draft_customer, LinearLayout draft_customer_header, TextView draft_customer_name, RecyclerView draft_customer_recycler_view, ImageView expand_img, ImageView expand_img2, ImageView expand_img3, ImageView expand_img_draft, LinearLayout main_header, RelativeLayout mainheading, TextView modeOfTravelTV, TextView not_reported_count, LinearLayout not_reported_customer, LinearLayout not_reported_customer_header, TextView not_reported_customer_name, RecyclerView not_reported_customer_recycler_view, NestedScrollView parent_scroll_day_confirmation, LinearLayout radio_button_Container, RadioGroup radioGroup, RadioButton rd_btn_enable_territory_selection, RadioButton rd_btn_own, TextInputEditText remark_ed_text, TextInputLayout remark_text_input_lay, TextView reported_count, LinearLayout reported_customer_header, TextView reported_customer_name, RecyclerView reported_customer_recycler_view, CardView route_card, LinearLayout route_sequence, TextView sequence, TextView skipped_count, LinearLayout skipped_customer, LinearLayout skipped_customer_header, TextView skipped_customer_name, RecyclerView skipped_customer_recycler_view, TextView towntv, TextView tvBrandName, TextView tvLable, RecyclerView user_route_recycler_view) {
        // The Impl passes 0 for _localFieldCount, as this layout binds no variables.
        super(_bindingComponent, _root, _localFieldCount);
        this.activityTypeSpinner = activity_type_spinner;
        this.activityTypeTextInputLay = activity_type_text_input_lay;
        this.addSioButton = add_sio_button;
        this.backButton = back_button;
        this.bottomLayout = bottom_layout;
        this.brandExpandView = brand_expand_view;
        this.btnFilter = btn_filter;
        this.cloumnmain = cloumnmain;
        this.delete = delete;
        this.doneBtn = done_btn;
        this.draftCount = draft_count;
        this.draftCustomer = draft_customer;
        this.draftCustomerHeader = draft_customer_header;
        this.draftCustomerName = draft_customer_name;
        this.draftCustomerRecyclerView = draft_customer_recycler_view;
        this.expandImg = expand_img;
        this.expandImg2 = expand_img2;
        this.expandImg3 = expand_img3;
        this.expandImgDraft = expand_img_draft;
        this.mainHeader = main_header;
        this.mainheading = mainheading;
        this.modeOfTravelTV = modeOfTravelTV;
        this.notReportedCount = not_reported_count;
        this.notReportedCustomer = not_reported_customer;
        this.notReportedCustomerHeader = not_reported_customer_header;
        this.notReportedCustomerName = not_reported_customer_name;
        this.notReportedCustomerRecyclerView = not_reported_customer_recycler_view;
        this.parentScrollDayConfirmation = parent_scroll_day_confirmation;
        this.radioButtonContainer = radio_button_Container;
        this.radioGroup = radioGroup;
        this.rdBtnEnableTerritorySelection = rd_btn_enable_territory_selection;
        this.rdBtnOwn = rd_btn_own;
        this.remarkEdText = remark_ed_text;
        this.remarkTextInputLay = remark_text_input_lay;
        this.reportedCount = reported_count;
        this.reportedCustomerHeader = reported_customer_header;
        this.reportedCustomerName = reported_customer_name;
        this.reportedCustomerRecyclerView = reported_customer_recycler_view;
        this.routeCard = route_card;
        this.routeSequence = route_sequence;
        this.sequence = sequence;
        this.skippedCount = skipped_count;
        this.skippedCustomer = skipped_customer;
        this.skippedCustomerHeader = skipped_customer_header;
        this.skippedCustomerName = skipped_customer_name;
        this.skippedCustomerRecyclerView = skipped_customer_recycler_view;
        this.townTV = towntv;
        this.tvBrandName = tvBrandName;
        this.tvLable = tvLable;
        this.userRouteRecyclerView = user_route_recycler_view;
    }

    @NonNull
    public static ActivityDayConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last stored, or
        // null if it was never set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDayConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters, and a null root supplies none.
        return ViewDataBinding.<ActivityDayConfirmationBinding>inflateInternal(inflater, R.layout.activity_day_confirmation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityDayConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // This routes to the overload below, so the result has no parent and no layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDayConfirmationBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        // There is no parent and nothing is attached; the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<ActivityDayConfirmationBinding>inflateInternal(inflater, R.layout.activity_day_confirmation, null, false, component);
    }

    public static ActivityDayConfirmationBinding bind(@NonNull View view) {
        // Use this for a view that was already inflated from activity_day_confirmation.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDayConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from activity_day_confirmation, because the
        // binding returned for a layout id is the class built for that layout.
        return (ActivityDayConfirmationBinding)bind(component, view, R.layout.activity_day_confirmation);
    }
}
